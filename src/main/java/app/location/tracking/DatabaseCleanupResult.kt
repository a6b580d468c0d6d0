package app.location.tracking

data class DatabaseCleanupResult(
    val uploadedDeleted: Int,
    val discardedDeleted: Int,
    val rejectedDeleted: Int,
    val trackCapacityDeleted: Int,
    val pendingDeleted: Int,
    val trackCapacityOverflow: Int,
    val remainingTrackPoints: Int,
    val remainingRejectedSamples: Int,
    val walCheckpoint: WalCheckpoint?
) {
    /**
     * Sums only the deletion counts; trackCapacityOverflow and the remaining counts are not part of
     * the total.
     */
    val totalDeleted: Int
        get() = uploadedDeleted + trackCapacityDeleted + pendingDeleted + discardedDeleted + rejectedDeleted
}
