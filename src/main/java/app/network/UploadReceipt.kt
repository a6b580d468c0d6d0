package app.network

/**
 * The backend's count of points accepted in a batch: newly inserted ones plus duplicates of
 * points it already had.
 */
data class UploadReceipt(
    val accepted: Int,
    val inserted: Int,
    val duplicates: Int
) {
    /** Every one of the [expected] points sent was accepted, each either inserted or a duplicate. */
    fun isComplete(expected: Int): Boolean = accepted == expected && inserted + duplicates == accepted
}
