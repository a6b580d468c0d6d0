/*
 * Records a vacuum attempt: whether it was tried and finished, the reclaimable bytes and a reason.
 */
package app.location.tracking

data class DatabaseVacuumResult(
    val attempted: Boolean,
    val completed: Boolean,
    val reclaimableBytes: Long,
    val reason: String
)
