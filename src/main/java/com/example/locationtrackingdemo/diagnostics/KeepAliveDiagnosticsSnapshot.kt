/*
 * Holds a point-in-time record of keep-alive diagnostics for a service: counts of create, destroy,
 * sticky-restart, task-removed and recovery events, plus the time and reason of each kind's latest
 * occurrence.
 */
package com.example.locationtrackingdemo.diagnostics

/**
 * Every property is read-only, and a no-argument instance has all counters and times at zero;
 * changes come through the generated copy(), which leaves the original unchanged. Only recovery
 * failure also keeps a message beside its reason.
 */
data class KeepAliveDiagnosticsSnapshot(
    val serviceCreateCount: Long = 0L,
    val serviceDestroyCount: Long = 0L,
    val stickyRestartCount: Long = 0L,
    val taskRemovedCount: Long = 0L,
    val recoveryScheduledCount: Long = 0L,
    val recoveryAttemptCount: Long = 0L,
    val recoveryAcceptedCount: Long = 0L,
    val recoveryFailureCount: Long = 0L,
    val lastServiceCreatedAtMillis: Long = 0L,
    val lastServiceCreatedReason: String = "",
    val lastServiceDestroyedAtMillis: Long = 0L,
    val lastServiceDestroyedReason: String = "",
    val lastStickyRestartAtMillis: Long = 0L,
    val lastStickyRestartReason: String = "",
    val lastTaskRemovedAtMillis: Long = 0L,
    val lastTaskRemovedReason: String = "",
    val lastRecoveryScheduledAtMillis: Long = 0L,
    val lastRecoveryScheduledReason: String = "",
    val lastRecoveryAttemptAtMillis: Long = 0L,
    val lastRecoveryAttemptReason: String = "",
    val lastRecoveryAcceptedAtMillis: Long = 0L,
    val lastRecoveryAcceptedReason: String = "",
    val lastRecoveryFailureAtMillis: Long = 0L,
    val lastRecoveryFailureReason: String = "",
    val lastRecoveryFailureMessage: String = "",
)
