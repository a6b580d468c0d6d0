/*
 * Holds one media entry's dimensions, path, type, duration and sizes; the GIF and video checks
 * test substrings of mimeType.
 */
package media.entry

class MediaItem(
    val width: Int,
    val height: Int,
    val isOriginal: Boolean,
    val path: String,
    val mimeType: String,
    val duration: Long,
    val size: Long,
    val compressedSize: Long,
) {
    val isGif: Boolean get() = mimeType.contains("gif")
    val isVideo: Boolean get() = mimeType.contains("video")
}
