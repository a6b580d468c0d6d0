/*
 * Sealed result of a config update: success with a default message, or rejection naming the
 * invalid field and its reason.
 */
package com.example.locationtracking.sdk

sealed class TrackingConfigUpdateResult {

    data class Success(
        val message: String = "配置已更新"
    ) : TrackingConfigUpdateResult()

    data class Invalid(
        val field: String,
        val reason: String
    ) : TrackingConfigUpdateResult()
}
