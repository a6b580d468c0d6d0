/*
 * Helpers shared by the controller: reportRejection sends zero-coordinate rejections to
 * diagnostics and everything else to onFailure, and parseTimestamp picks a fix time from the SDK's
 * epoch value or, failing that, its fully parsed text time.
 */
package baidulocation

import com.example.locationtracking.sdk.provider.LocationProviderPlugin
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

const val LOCATION_SERVICE_NAME = "com.baidu.location.f"

private val DATE_PATTERNS = arrayOf("yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss")

fun LocationProviderPlugin.Callback.reportRejection(
    rejection: String?,
    message: String,
    coordinateRejected: Boolean,
) {
    if (coordinateRejected && rejection == "invalid_coordinate") {
        onDiagnostic("event=coordinate_rejected $message")
    } else {
        onFailure(message)
    }
}

const val MAX_TIMESTAMP_SKEW_MS = 60_000L

fun parseTimestamp(
    timeStamp: Long,
    text: String?,
    nowMs: Long,
): Long? {
    // With now at 1_000_000, a timeStamp of 1_050_000 passes, while 1_070_000 falls back to the
    // text.
    if (timeStamp > 0L && timeStamp <= nowMs + MAX_TIMESTAMP_SKEW_MS) {
        return timeStamp
    }
    val value = text?.trim().orEmpty()
    if (value.isEmpty()) {
        return null
    }
    return DATE_PATTERNS.firstNotNullOfOrNull { pattern ->
        val position = ParsePosition(0)
        SimpleDateFormat(pattern, Locale.US)
            .apply { isLenient = false }
            .parse(value, position)
            ?.time
            ?.takeIf { position.index == value.length && it > 0L && it <= nowMs + MAX_TIMESTAMP_SKEW_MS }
    }
}
