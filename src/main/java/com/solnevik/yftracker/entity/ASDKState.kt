package com.solnevik.yftracker.entity

/**
 * The outcome of one log upload: the SLS result code, request id, message, sizes, and whether an
 * STS token was bound.
 */
data class ASDKState(
    val resultCode: Int,
    val reqId: String?,
    val errorMessage: String?,
    val logBytes: Int,
    val compressedBytes: Int,
    val tokenBound: Boolean
)
