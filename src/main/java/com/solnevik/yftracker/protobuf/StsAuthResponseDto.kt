package com.solnevik.yftracker.protobuf

/**
 * The STS token for the SLS upload, read from the server's JSON; the enable flags switch the
 * activation report and event upload.
 */
data class StsAuthResponseDto(
    val project: String? = null,
    val log_store: String? = null,
    val endpoint: String? = null,
    val sts_access_key_id: String? = null,
    val sts_access_key_secret: String? = null,
    val sts_token: String? = null,
    val activeEnable: Boolean = true,
    val eventEnable: Boolean = true
)
