/*
 * Pairs a tracking-state JSON string with the Long time it was saved.
 */
package app.location.tracking

data class TrackingStateSnapshotRecord(
    val json: String,
    val savedAt: Long
)
