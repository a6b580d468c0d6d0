package app.location.track

/**
 * Where a location sample came from; `rawValue` is the stored string form read back by
 * [fromRawValue].
 */
enum class SampleSource(val rawValue: String) {
    STANDARD("standard"),
    VISIT("visit"),
    SYNTHETIC_PERIODIC("synthetic_periodic");

    companion object {
        @JvmStatic
        fun fromRawValue(rawValue: String?): SampleSource? = entries.firstOrNull { it.rawValue == rawValue }
    }
}
