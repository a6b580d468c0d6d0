/*
 * Records keep-alive and recovery events in a private SharedPreferences file and reads them back
 * as one snapshot. Each public record method supplies its own count, timestamp and reason keys to
 * writeRecord, which writes all three in one editor under a process-wide lock. snapshot takes the
 * same lock, reads every key with zero or empty defaults, and passes the result through
 * SnapshotSanitizer. Storage errors on either path are swallowed, so callers never get an
 * exception from this class.
 */
package com.example.locationtrackingdemo.diagnostics

import android.content.Context
import android.content.SharedPreferences

/**
 * Persists counters, timestamps and reasons for keep-alive lifecycle callbacks and recovery outcomes.
 */
internal class KeepAliveDiagnostics @JvmOverloads constructor(
    context: Context,
    private val clock: () -> Long = { System.currentTimeMillis() },
) {

    // Opened from the application context so the preferences never keep the caller's context;
    // every instance works on this same file.
    private val preferences: SharedPreferences = context.applicationContext.getSharedPreferences(
        KEEP_ALIVE_DIAGNOSTICS_PREFS_NAME,
        Context.MODE_PRIVATE,
    )

    // Each record method reads its default now from the injected clock at call time. A caller may
    // pass an explicit time instead; writeRecord stores a negative value as 0.
    fun recordServiceCreated(reason: String? = null, now: Long = clock()) =
        writeRecord(
            countKey = SERVICE_CREATE_COUNT_KEY,
            lastAtKey = LAST_SERVICE_CREATED_AT_KEY,
            reasonKey = LAST_SERVICE_CREATED_REASON_KEY,
            reason = reason,
            now = now,
        )

    fun recordServiceDestroyed(reason: String? = null, now: Long = clock()) =
        writeRecord(
            countKey = SERVICE_DESTROY_COUNT_KEY,
            lastAtKey = LAST_SERVICE_DESTROYED_AT_KEY,
            reasonKey = LAST_SERVICE_DESTROYED_REASON_KEY,
            reason = reason,
            now = now,
        )

    fun recordStickyRestart(reason: String? = null, now: Long = clock()) =
        writeRecord(
            countKey = STICKY_RESTART_COUNT_KEY,
            lastAtKey = LAST_STICKY_RESTART_AT_KEY,
            reasonKey = LAST_STICKY_RESTART_REASON_KEY,
            reason = reason,
            now = now,
        )

    fun recordTaskRemoved(reason: String? = null, now: Long = clock()) =
        writeRecord(
            countKey = TASK_REMOVED_COUNT_KEY,
            lastAtKey = LAST_TASK_REMOVED_AT_KEY,
            reasonKey = LAST_TASK_REMOVED_REASON_KEY,
            reason = reason,
            now = now,
        )

    fun recordRecoveryScheduled(reason: String? = null, now: Long = clock()) =
        writeRecord(
            countKey = RECOVERY_SCHEDULED_COUNT_KEY,
            lastAtKey = LAST_RECOVERY_SCHEDULED_AT_KEY,
            reasonKey = LAST_RECOVERY_SCHEDULED_REASON_KEY,
            reason = reason,
            now = now,
        )

    fun recordRecoveryAttempt(reason: String? = null, now: Long = clock()) =
        writeRecord(
            countKey = RECOVERY_ATTEMPT_COUNT_KEY,
            lastAtKey = LAST_RECOVERY_ATTEMPT_AT_KEY,
            reasonKey = LAST_RECOVERY_ATTEMPT_REASON_KEY,
            reason = reason,
            now = now,
        )

    fun recordRecoveryAccepted(reason: String? = null, now: Long = clock()) =
        writeRecord(
            countKey = RECOVERY_ACCEPTED_COUNT_KEY,
            lastAtKey = LAST_RECOVERY_ACCEPTED_AT_KEY,
            reasonKey = LAST_RECOVERY_ACCEPTED_REASON_KEY,
            reason = reason,
            now = now,
        )

    // This is the only record method that writes a message key. The message goes through
    // truncateLong here, while the reason goes through truncateShort inside writeRecord. A null
    // message is stored as an empty string and replaces any earlier failure message.
    fun recordRecoveryFailure(reason: String? = null, message: String? = null, now: Long = clock()) =
        writeRecord(
            countKey = RECOVERY_FAILURE_COUNT_KEY,
            lastAtKey = LAST_RECOVERY_FAILURE_AT_KEY,
            reasonKey = LAST_RECOVERY_FAILURE_REASON_KEY,
            reason = reason,
            now = now,
            messageKey = LAST_RECOVERY_FAILURE_MESSAGE_KEY,
            message = with(SnapshotSanitizer) { message.truncateLong() },
        )

    // Holding the lock keeps a record from landing between two of these reads, so the counts,
    // times and reasons in one snapshot all come from the same set of records.
    fun snapshot(): KeepAliveDiagnosticsSnapshot = synchronized(lock) {
        with(SnapshotSanitizer) {
            // Unset keys read as 0 or an empty string, so before any record exists all counts and
            // times are 0 and all reasons are empty when sanitizeSnapshot runs.
            KeepAliveDiagnosticsSnapshot(
                serviceCreateCount = readLong(SERVICE_CREATE_COUNT_KEY),
                serviceDestroyCount = readLong(SERVICE_DESTROY_COUNT_KEY),
                stickyRestartCount = readLong(STICKY_RESTART_COUNT_KEY),
                taskRemovedCount = readLong(TASK_REMOVED_COUNT_KEY),
                recoveryScheduledCount = readLong(RECOVERY_SCHEDULED_COUNT_KEY),
                recoveryAttemptCount = readLong(RECOVERY_ATTEMPT_COUNT_KEY),
                recoveryAcceptedCount = readLong(RECOVERY_ACCEPTED_COUNT_KEY),
                recoveryFailureCount = readLong(RECOVERY_FAILURE_COUNT_KEY),
                lastServiceCreatedAtMillis = readLong(LAST_SERVICE_CREATED_AT_KEY),
                lastServiceCreatedReason = readString(LAST_SERVICE_CREATED_REASON_KEY),
                lastServiceDestroyedAtMillis = readLong(LAST_SERVICE_DESTROYED_AT_KEY),
                lastServiceDestroyedReason = readString(LAST_SERVICE_DESTROYED_REASON_KEY),
                lastStickyRestartAtMillis = readLong(LAST_STICKY_RESTART_AT_KEY),
                lastStickyRestartReason = readString(LAST_STICKY_RESTART_REASON_KEY),
                lastTaskRemovedAtMillis = readLong(LAST_TASK_REMOVED_AT_KEY),
                lastTaskRemovedReason = readString(LAST_TASK_REMOVED_REASON_KEY),
                lastRecoveryScheduledAtMillis = readLong(LAST_RECOVERY_SCHEDULED_AT_KEY),
                lastRecoveryScheduledReason = readString(LAST_RECOVERY_SCHEDULED_REASON_KEY),
                lastRecoveryAttemptAtMillis = readLong(LAST_RECOVERY_ATTEMPT_AT_KEY),
                lastRecoveryAttemptReason = readString(LAST_RECOVERY_ATTEMPT_REASON_KEY),
                lastRecoveryAcceptedAtMillis = readLong(LAST_RECOVERY_ACCEPTED_AT_KEY),
                lastRecoveryAcceptedReason = readString(LAST_RECOVERY_ACCEPTED_REASON_KEY),
                lastRecoveryFailureAtMillis = readLong(LAST_RECOVERY_FAILURE_AT_KEY),
                lastRecoveryFailureReason = readString(LAST_RECOVERY_FAILURE_REASON_KEY),
                lastRecoveryFailureMessage = readString(LAST_RECOVERY_FAILURE_MESSAGE_KEY),
            ).let { sanitizeSnapshot(it) }
        }
    }

    /**
     * Increments the counter and stores the latest timestamp and reason, plus an optional message.
     * Storage failures are ignored.
     */
    private fun writeRecord(
        countKey: String,
        lastAtKey: String,
        reasonKey: String,
        reason: String?,
        now: Long,
        messageKey: String? = null,
        message: String? = null,
    ) {
        // The old count is read and the new one written under one lock. Without it, two concurrent
        // calls, even from separate instances, could both read 4 and both write the same next
        // value, losing one event.
        synchronized(lock) {
            try {
                val editor = preferences.edit()
                // The new count is whatever SnapshotSanitizer.nextTimestamp returns for the stored
                // count, which reads as 0 when the key is unset or unreadable.
                editor
                    .putLong(
                        countKey,
                        SnapshotSanitizer.nextTimestamp(readLong(countKey)),
                    )
                    .putLong(
                        lastAtKey,
                        now.coerceAtLeast(0L),
                    )
                    .putString(reasonKey, with(SnapshotSanitizer) { reason.truncateShort() })
                // Only runs when a message key is given, so record methods without one leave any
                // stored message untouched.
                if (messageKey != null) {
                    editor.putString(messageKey, message.orEmpty())
                }
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the next readLong in this process sees the new count before the
                // disk write ends.
                editor.apply()
            } catch (ignored: RuntimeException) {
            }
        }
    }

    // A missing key gives 0. A key holding another type makes getLong throw ClassCastException,
    // which also becomes 0.
    private fun readLong(key: String): Long = try {
        preferences.getLong(key, 0L)
    } catch (ignored: RuntimeException) {
        0L
    }

    // A missing key, a stored null or a read failure all become an empty string, so snapshot
    // string fields are never null.
    private fun readString(key: String): String = try {
        preferences.getString(key, "").orEmpty()
    } catch (ignored: RuntimeException) {
        ""
    }

    private companion object {
        /**
         * Lives in the companion object so every instance, including the ones receivers create per
         * broadcast, shares one lock.
         */
        val lock = Any()

        /**
         * These names are the stored keys; renaming one makes previously stored values read back
         * as 0 or empty.
         */
        const val KEEP_ALIVE_DIAGNOSTICS_PREFS_NAME = "keep_alive_diagnostics"
        const val SERVICE_CREATE_COUNT_KEY = "service_create_count"
        const val SERVICE_DESTROY_COUNT_KEY = "service_destroy_count"
        const val STICKY_RESTART_COUNT_KEY = "sticky_restart_count"
        const val TASK_REMOVED_COUNT_KEY = "task_removed_count"
        const val RECOVERY_SCHEDULED_COUNT_KEY = "recovery_scheduled_count"
        const val RECOVERY_ATTEMPT_COUNT_KEY = "recovery_attempt_count"
        const val RECOVERY_ACCEPTED_COUNT_KEY = "recovery_accepted_count"
        const val RECOVERY_FAILURE_COUNT_KEY = "recovery_failure_count"
        const val LAST_SERVICE_CREATED_AT_KEY = "last_service_created_at"
        const val LAST_SERVICE_CREATED_REASON_KEY = "last_service_created_reason"
        const val LAST_SERVICE_DESTROYED_AT_KEY = "last_service_destroyed_at"
        const val LAST_SERVICE_DESTROYED_REASON_KEY = "last_service_destroyed_reason"
        const val LAST_STICKY_RESTART_AT_KEY = "last_sticky_restart_at"
        const val LAST_STICKY_RESTART_REASON_KEY = "last_sticky_restart_reason"
        const val LAST_TASK_REMOVED_AT_KEY = "last_task_removed_at"
        const val LAST_TASK_REMOVED_REASON_KEY = "last_task_removed_reason"
        const val LAST_RECOVERY_SCHEDULED_AT_KEY = "last_recovery_scheduled_at"
        const val LAST_RECOVERY_SCHEDULED_REASON_KEY = "last_recovery_scheduled_reason"
        const val LAST_RECOVERY_ATTEMPT_AT_KEY = "last_recovery_attempt_at"
        const val LAST_RECOVERY_ATTEMPT_REASON_KEY = "last_recovery_attempt_reason"
        const val LAST_RECOVERY_ACCEPTED_AT_KEY = "last_recovery_accepted_at"
        const val LAST_RECOVERY_ACCEPTED_REASON_KEY = "last_recovery_accepted_reason"
        const val LAST_RECOVERY_FAILURE_AT_KEY = "last_recovery_failure_at"
        const val LAST_RECOVERY_FAILURE_REASON_KEY = "last_recovery_failure_reason"
        const val LAST_RECOVERY_FAILURE_MESSAGE_KEY = "last_recovery_failure_message"
    }
}
