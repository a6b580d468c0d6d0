package oaid

/** Told the device's OAID, or why it could not be read. */
interface OaidCallback {
    fun onOAIDGetComplete(result: String)

    fun onOAIDGetError(error: Exception)
}
