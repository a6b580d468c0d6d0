package app.location.track

/**
 * Upload state of a stored point; `storedValue` is the integer kept in the database
 * (UPLOADED and DISCARDED are the terminal ones).
 */
enum class UploadStatus(val storedValue: Int) {
    PENDING(0),
    UPLOADING(1),
    UPLOADED(2),
    DISCARDED(3);

    companion object {
        @JvmStatic
        fun fromRawValue(storedValue: Int): UploadStatus? = entries.firstOrNull { it.storedValue == storedValue }
    }
}
