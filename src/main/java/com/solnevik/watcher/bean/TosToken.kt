package com.solnevik.watcher.bean

import java.util.Date

/**
 * The generated toString prints every field, SecretAccessKey and SessionToken included.
 */
data class TosToken(
    val CurrentTime: Date,
    val ExpiredTime: Date,
    val AccessKeyId: String,
    val SecretAccessKey: String,
    val SessionToken: String,
    val Region: String,
    val Endpoint: String,
    val BucketName: String,
    val Host: String
)
