package app.location.tracking

/**
 * Row counts of the track store: all track points, those pending, uploading and uploaded, and
 * the rejected samples.
 */
data class StoreCounts(
    val totalCount: Int,
    val pendingCount: Int,
    val uploadingCount: Int,
    val uploadedCount: Int,
    val rejectedCount: Int
)
