package app.location.tracking

data class DatabaseCleanupResult(
    val uploadedDeleted: Int,
    val discardedDeleted: Int,
    val rejectedDeleted: Int,
    val quotaTerminalDeleted: Int,
    val pendingEvicted: Int,
    val unuploadedOverCap: Int,
    val remainingTrackPoints: Int,
    val remainingRejectedSamples: Int,
    val checkpoint: DatabaseCleanupCheckpoint?
) {
    /**
     * Sums only the deletion counts; unuploadedOverCap and the remaining counts are not part of
     * the total.
     */
    val totalDeleted: Int
        get() = uploadedDeleted + quotaTerminalDeleted + pendingEvicted + discardedDeleted + rejectedDeleted
}
