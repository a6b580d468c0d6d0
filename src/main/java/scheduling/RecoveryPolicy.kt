package scheduling

/** Decisions of the recovery job: what started it and whether tracking can be brought back. */
object RecoveryPolicy {
    /** Ids of the jobs TrackingRecoveryScheduler books. */
    const val PERIODIC_JOB_ID = 1280262913
    const val TASK_REMOVED_JOB_ID = 1280262914

    /** The start-reason category of a recovery job (see LocationTrackingSdkEnvironment.startReason). */
    fun reasonForJob(jobId: Int): String = when (jobId) {
        PERIODIC_JOB_ID -> "job_periodic"
        TASK_REMOVED_JOB_ID -> "job_task_removed"
        else -> "job_unknown"
    }

    /** Recovery runs in the background, so it needs both foreground and background location. */
    fun canRecover(
        desiredRunning: Boolean,
        hasForegroundLocation: Boolean,
        hasBackgroundLocation: Boolean,
    ): Boolean = desiredRunning && hasForegroundLocation && hasBackgroundLocation
}
