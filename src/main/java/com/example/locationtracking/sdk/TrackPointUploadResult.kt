/*
 * Sealed result of a track point upload: success, a retryable failure with an optional retry delay
 * in milliseconds, or a permanent failure.
 */
package com.example.locationtracking.sdk

sealed class TrackPointUploadResult {

    object Success : TrackPointUploadResult()

    data class RetryableFailure(
        val message: String? = null,
        val retryAfterMillis: Long? = null
    ) : TrackPointUploadResult()

    data class PermanentFailure(
        val message: String? = null
    ) : TrackPointUploadResult()
}
