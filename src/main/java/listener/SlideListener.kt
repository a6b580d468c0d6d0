package listener

/**
 * Told the sheet's slide offset in pixels while it moves (positive when it moves down).
 */
fun interface SlideListener {
    fun onSlide(slideOffset: Float)
}
