package app.location.tracking

/**
 * The row of `PRAGMA wal_checkpoint`: busy flag, WAL frames, frames checkpointed.
 */
data class WalCheckpoint(
    val busy: Int,
    val log: Int,
    val checkpointed: Int
)
