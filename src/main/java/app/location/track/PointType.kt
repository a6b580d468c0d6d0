package app.location.track

/**
 * Kind of a track point: an ordinary fix, or the fix marking arrival at / leaving a place.
 * `protocolValue` is the integer stored and sent; `rawValue` the string form.
 */
enum class PointType(val rawValue: String, val protocolValue: Int) {
    NORMAL("normal", 0),
    ARRIVAL("arrival", 1),
    LEAVE("leave", 2)
}
