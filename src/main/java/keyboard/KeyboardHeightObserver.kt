package keyboard

/**
 * Told by [KeyboardHeightProvider] each time the soft keyboard's height changes (0 when hidden).
 */
interface KeyboardHeightObserver {
    fun onKeyboardHeightChanged(height: Int, orientation: Int)

    fun onKeyboardSizeChanged(height: Int, width: Int, isPortrait: Boolean)
}
