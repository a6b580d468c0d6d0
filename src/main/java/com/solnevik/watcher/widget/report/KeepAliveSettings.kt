/*
 * Merges remote key/value settings with intervals that were already parsed. The intervals are
 * copied through unchanged, the three switches are read by flag parsing, and the wake lock timeout
 * is clamped in seconds and then converted to milliseconds.
 */
package com.solnevik.watcher.widget.report

/**
 * 远端下发的保活配置：上报间隔秒数 + 三项后台机制开关。
 *
 * - 开关取值为 `false`、`0` 或 `0.0`（忽略大小写与首尾空白）时关闭，其余情况（含缺省）均为开启。
 * - `reportWakeLockTimeoutSeconds`：WakeLock 超时秒数，限定在 15~300s 之间，默认 120s。
 */
data class KeepAliveSettings(
    val alarmSeconds: Long = 600,
    val workSeconds: Long = 900,
    val alarmEnabled: Boolean = true,
    val workEnabled: Boolean = true,
    val wakeLockEnabled: Boolean = true,
    val wakeLockTimeoutMillis: Long = 120_000,
) {
    companion object {
        fun fromRemoteValues(
            values: Map<String, Any>,
            intervals: KeepAliveIntervals = KeepAliveIntervals(),
        ): KeepAliveSettings = KeepAliveSettings(
            alarmSeconds = intervals.alarmSeconds,
            workSeconds = intervals.workSeconds,
            alarmEnabled = parseBooleanFlag(values, "reportAlarmEnabled"),
            workEnabled = parseBooleanFlag(values, "reportWorkEnabled"),
            wakeLockEnabled = parseBooleanFlag(values, "reportWakeLockEnabled"),
            wakeLockTimeoutMillis = parseClampedLong(
                values,
                "reportWakeLockTimeoutSeconds",
                120L,
                15L,
                300L,
            ) * 1000L,
        )

        private fun parseBooleanFlag(values: Map<String, Any>, key: String): Boolean {
            // A missing key gives null, which matches none of the off values, so the switch stays
            // on. " FALSE " turns it off, while "no" or "off" leave it on.
            val raw = values[key]?.toString()?.trim()?.lowercase()
            return raw != "false" && raw != "0" && raw != "0.0"
        }

        private fun parseClampedLong(
            values: Map<String, Any>, key: String, default: Long, min: Long, max: Long,
        ): Long {
            val value = values[key]?.toString()?.toDoubleOrNull()
            if (value == null || value.isInfinite() || value.isNaN() || value <= 0) return default
            // Fractions are truncated after clamping: 20.9 gives 20, 0.5 gives 15 and 1000 gives
            // 300, and the caller then multiplies by 1000.
            return value.coerceIn(min.toDouble(), max.toDouble()).toLong()
        }
    }
}
