package media.entry

class MediaItem(
    val id: Int,
    val position: Int,
    val isFavorite: Boolean,
    val path: String,
    val mineType: String,
    val dateModified: Long,
    val dateTaken: Long,
    val size: Long,
) {
    /**
     * Substring match, so any MIME type that contains "gif" anywhere counts.
     */
    val isGif: Boolean get() = mineType.contains("gif")
    val isVideo: Boolean get() = mineType.contains("video")
}
