package app.protocol

/**
 * Identity of a track point for de-duplication: its second and the exact bits of its coordinates.
 */
internal data class DedupKey(
    val cluster: Long,
    val latBits: Long,
    val lngBits: Long
)
