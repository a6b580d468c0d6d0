/*
 * Renders a DiagnosticsSupportReportData as plain text in a fixed order: a header with time,
 * version and device, then intent and permissions, key times, runtime state, and the keep-alive
 * summary. Text values are trimmed, have whitespace runs collapsed, and are capped before
 * printing. Null or empty values get placeholder words. formatReport supplies a full timestamp
 * pattern, while buildReport accepts any formatter, so output with a controlled time format can be
 * produced.
 */
package com.example.locationtrackingdemo.diagnostics

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object DiagnosticsSupportReportFormatter {
    /**
     * Applied with take, so it counts UTF-16 chars, after whitespace is collapsed.
     */
    private const val MAX_TEXT_LENGTH = 200
    /**
     * Matches any whitespace run, newlines included, so a multi-line value stays on one report
     * line.
     */
    private val WHITESPACE = Regex("\\s+")

    @JvmStatic
    fun formatReport(data: DiagnosticsSupportReportData): String =
        buildReport(data) { timestampMillis ->
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(Date(timestampMillis))
        }

    fun buildReport(
        data: DiagnosticsSupportReportData,
        timestampFormatter: (Long) -> String,
    ): String = buildString {
        appendLine("Android 定位诊断报告")
        appendLine("生成时间：${formatTimestamp(data.generatedAtMillis, timestampFormatter)}")
        // A negative version code prints as 0.
        appendLine(
            "应用版本：${formatTextOrUnknown(data.appVersionName)} (${data.appVersionCode.coerceAtLeast(0L)})",
        )
        appendLine("设备品牌：${formatTextOrUnknown(data.brand)}")
        appendLine("设备型号：${formatTextOrUnknown(data.model)}")
        appendLine("Android API：${data.apiLevel.coerceAtLeast(0)}")
        appendLine()
        appendLine("运行意图与权限")
        appendLine("期望持续跟踪：${formatYesNo(data.desiredRunning)}")
        appendLine("进程内正在跟踪：${formatTriState(data.inProcessTracking)}")
        appendLine("精确位置权限：${formatPermission(data.hasFineLocation)}")
        appendLine("后台位置权限：${formatPermission(data.hasBackgroundLocation)}")
        appendLine("活动识别权限：${formatPermission(data.hasActivityRecognition)}")
        appendLine("电池优化豁免：${if (data.ignoresBatteryOptimizations) "已豁免" else "未豁免"}")
        appendLine()
        appendLine("关键时间")
        appendLine("最后启动：${formatTimestamp(data.lastStartMillis, timestampFormatter)}")
        appendLine("最后后台定位：${formatTimestamp(data.lastBackgroundLocationMillis, timestampFormatter)}")
        appendLine()
        appendLine("当前运行时")
        appendLine("状态：${formatOptionalText(data.runtimeState)}")
        appendLine("地点状态：${formatOptionalText(data.runtimePlaceState)}")
        appendLine("采样策略：${formatOptionalText(data.runtimeProfile)}")
        appendLine("会话：${formatOptionalText(data.runtimeSession)}")
        appendLine()
        appendLine("保活诊断")
        // The keep-alive summary already spans several lines; it is only trimmed, and replaced
        // with "无" when empty.
        appendLine(data.keepAliveSummary.trim().ifEmpty { "无" })
    }

    /**
     * A zero or negative timestamp means "not recorded" and prints "无" without calling the
     * formatter.
     */
    private fun formatTimestamp(timestampMillis: Long, formatTimestamp: (Long) -> String): String =
        if (timestampMillis > 0L) formatTimestamp(timestampMillis) else "无"

    private fun formatOptionalText(value: String?): String =
        normalizeText(value).ifEmpty { "无" }

    private fun formatTextOrUnknown(value: String?): String =
        normalizeText(value).ifEmpty { "未知" }

    /**
     * Example: "  a\n  b " becomes "a b"; null becomes "", which callers turn into "无" or "未知".
     */
    private fun normalizeText(value: String?): String =
        (value ?: "").trim().replace(WHITESPACE, " ").take(MAX_TEXT_LENGTH)

    /**
     * null separates "no session" from "a session that is not running".
     */
    private fun formatTriState(value: Boolean?): String =
        when (value) {
            true -> "是"
            false -> "否"
            null -> "未知"
        }

    private fun formatYesNo(value: Boolean): String = if (value) "是" else "否"

    private fun formatPermission(granted: Boolean): String = if (granted) "已授权" else "未授权"

}
