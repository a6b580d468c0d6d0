package app.tracking2

/**
 * Where a fix lies relative to a visit: its [zone], its distance from the centre and the
 * distance left beyond its accuracy circle ([margin]), in metres.
 */
class PlaceClassification(
    val zone: Zone,
    val distance: Double,
    val margin: Double
) {
    enum class Zone { INSIDE, UNCERTAIN, OUTSIDE }
}
