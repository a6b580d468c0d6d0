/*
 * Turns a KeepAliveDiagnosticsSnapshot into five lines of readable text. buildReport first passes
 * the snapshot through SnapshotSanitizer, so counts and timestamps are at least 0 and reasons are
 * collapsed and capped. It then picks the most recent recovery event from four timestamp/reason
 * pairs. Reason codes become short labels through describeReason, and timestamps go through an
 * injected formatter, which formatSnapshot fixes to a month-day-time pattern. Lines are joined
 * with '\n', and the last line has no trailing newline.
 */
package com.example.locationtrackingdemo.diagnostics

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 把保活诊断快照格式化为人可读的一段说明文字。
 *
 * 这里只做「快照 → 诊断语言」的纯映射，不读任何系统状态。
 */
internal object KeepAliveDiagnosticsFormatter {

    /**
     * Tie-break order when recovery events share a timestamp: failure beats accepted, accepted
     * beats attempt, and attempt beats scheduled.
     */
    private const val RECOVERY_SCHEDULED_PRIORITY = 0
    private const val RECOVERY_ATTEMPT_PRIORITY = 1
    private const val RECOVERY_ACCEPTED_PRIORITY = 2
    private const val RECOVERY_FAILURE_PRIORITY = 3

    /**
     * One candidate for the "最近恢复" line; priority matters only when timestamps are equal.
     */
    internal data class RecoveryDisplay(
        val timestampMillis: Long,
        val reason: String,
        val status: String,
        val priority: Int,
    )

    @JvmStatic
    fun formatSnapshot(snapshot: KeepAliveDiagnosticsSnapshot): String =
        buildReport(snapshot) { timestampMillis ->
            SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA).format(Date(timestampMillis))
        }

    internal fun buildReport(
        snapshot: KeepAliveDiagnosticsSnapshot,
        timestampFormatter: (Long) -> String,
    ): String {
        // Sanitizing first turns negative timestamps into 0, so the zero checks below and the <= 0
        // filter in findLatestRecovery treat them as absent.
        val normalized = SnapshotSanitizer.sanitizeSnapshot(snapshot)
        // Runs on the sanitized copy, so the reasons it picks are already collapsed and capped.
        val latestRecovery = normalized.findLatestRecovery()

        return buildString {
            append("保活：服务创建 ${normalized.serviceCreateCount} / ")
            append("粘性恢复 ${normalized.stickyRestartCount} / ")
            append("销毁回调 ${normalized.serviceDestroyCount}")
            append('\n')
            append("恢复任务：计划 ${normalized.recoveryScheduledCount} / ")
            append("尝试 ${normalized.recoveryAttemptCount} / ")
            append("受理 ${normalized.recoveryAcceptedCount} / ")
            append("失败 ${normalized.recoveryFailureCount}")
            append('\n')
            append("最近恢复：")
            // null only when all four recovery timestamps are 0.
            if (latestRecovery == null) {
                append("暂无")
            } else {
                append(latestRecovery.status)
                append(" · ")
                append(describeReason(latestRecovery.reason))
                append(" · ")
                append(timestampFormatter(latestRecovery.timestampMillis))
            }
            append('\n')
            append("最近划卡：")
            // A 0 timestamp means no task removal was recorded; the removal count is printed only
            // next to a real timestamp.
            if (normalized.lastTaskRemovedAtMillis == 0L) {
                append("暂无")
            } else {
                append(timestampFormatter(normalized.lastTaskRemovedAtMillis))
                append(" · ")
                // An empty reason becomes "未标注来源"; an unknown code prints unchanged.
                append(describeReason(normalized.lastTaskRemovedReason))
                append("（共 ${normalized.taskRemovedCount} 次）")
            }
            append('\n')
            append("最近失败：")
            if (normalized.lastRecoveryFailureAtMillis == 0L) {
                append("暂无")
            } else {
                append(describeReason(normalized.lastRecoveryFailureReason))
                append(" · ")
                // An empty message, including a whitespace-only one that the sanitizer collapsed
                // to "", prints a fixed fallback.
                append(normalized.lastRecoveryFailureMessage.ifEmpty { "未提供失败原因" })
                append(" · ")
                append(timestampFormatter(normalized.lastRecoveryFailureAtMillis))
            }
        }
    }

    /** 在计划、尝试、受理、失败四类恢复事件中找出最近一次；时间相同时取优先级更高者。 */
    private fun KeepAliveDiagnosticsSnapshot.findLatestRecovery(): RecoveryDisplay? {
        var best: RecoveryDisplay? = null

        fun keepLatest(timestampMillis: Long, reasonText: String, statusText: String, priority: Int) {
            // Non-positive timestamps are skipped, so an event that was never recorded cannot win.
            if (timestampMillis <= 0L) return
            val current = best
            // Example: scheduled at 1000 and failure at 1000 gives failure, since 3 > 0. An
            // attempt at 1001 would beat both whatever its priority, because a later time always
            // wins.
            if (current == null ||
                timestampMillis > current.timestampMillis ||
                timestampMillis == current.timestampMillis && priority > current.priority
            ) {
                best = RecoveryDisplay(
                    timestampMillis = timestampMillis,
                    reason = reasonText,
                    status = statusText,
                    priority = priority,
                )
            }
        }

        keepLatest(
            timestampMillis = lastRecoveryScheduledAtMillis,
            reasonText = lastRecoveryScheduledReason,
            statusText = "已计划",
            priority = RECOVERY_SCHEDULED_PRIORITY,
        )
        keepLatest(
            timestampMillis = lastRecoveryAttemptAtMillis,
            reasonText = lastRecoveryAttemptReason,
            statusText = "尝试中",
            priority = RECOVERY_ATTEMPT_PRIORITY,
        )
        keepLatest(
            timestampMillis = lastRecoveryAcceptedAtMillis,
            reasonText = lastRecoveryAcceptedReason,
            statusText = "已受理",
            priority = RECOVERY_ACCEPTED_PRIORITY,
        )
        keepLatest(
            timestampMillis = lastRecoveryFailureAtMillis,
            reasonText = lastRecoveryFailureReason,
            statusText = "失败",
            priority = RECOVERY_FAILURE_PRIORITY,
        )

        return best
    }

    /** 把内部原因码翻译为面向用户的简短说明，未知原因码原样返回。 */
    private fun describeReason(reason: String): String = when (reason) {
        "task_removed",
        "recent_swipe",
        "job_task_removed",
        -> "划卡恢复"
        "sticky",
        "start_sticky",
        -> "系统粘性恢复"
        "boot",
        "boot_completed",
        -> "开机恢复"
        "package_replaced",
        -> "应用更新恢复"
        "user",
        -> "用户启动"
        "app_resume",
        -> "打开应用恢复"
        "periodic",
        "job_periodic",
        -> "定期检查"
        "framework_heartbeat",
        -> "系统定位回调"
        "" -> "未标注来源"
        else -> reason
    }
}
