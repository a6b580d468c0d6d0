/*
 * Turns two optional text values into the work and alarm intervals in seconds, falling back
 * separately for each one to 900 or 600.
 */
package com.solnevik.watcher.widget.report

data class KeepAliveIntervals(
    val workSeconds: Long = 900,
    val alarmSeconds: Long = 600,
) {
    companion object {
        fun fromStrings(workValue: String?, alarmValue: String?): KeepAliveIntervals =
            KeepAliveIntervals(
                workSeconds = parseSeconds(workValue, default = 900),
                alarmSeconds = parseSeconds(alarmValue, default = 600),
            )

        /** 非正数或无法解析时取默认值，否则限定在默认值与一天之间。 */
        private fun parseSeconds(value: String?, default: Long): Long {
            // Example: an alarm value of "300" becomes 600, and "100000" becomes 86400.
            val parsed = value?.trim()?.toLongOrNull()?.takeIf { it > 0L } ?: return default
            return parsed.coerceIn(default, 24 * 60 * 60L)
        }
    }
}
