package ui.drawablestate

/**
 * The constructor value is not stored; fromValue maps the same integers back to these objects.
 */
sealed class DrawableState(value: Int) {
    data object NONE : DrawableState(0)
    data object PRESSED : DrawableState(1)
    data object SELECTED : DrawableState(2)
    data object CHECKED : DrawableState(3)

    /** The matching android.R.attr state, or 0 for [NONE]. */
    val drawableState: Int
        get() = when (this) {
            PRESSED -> android.R.attr.state_pressed
            SELECTED -> android.R.attr.state_selected
            CHECKED -> android.R.attr.state_checked
            else -> 0
        }

    companion object {
        /**
         * Create an instance from its integer value.
         *
         * It doesn't throw exceptions.
         *
         * @param value integer value of a state
         * @return matching state or default [NONE]
         */
        fun fromValue(value: Int): DrawableState = when (value) {
            // Only 1 to 3 map to a state; 0, negatives and larger values all yield NONE.
            1 -> PRESSED
            2 -> SELECTED
            3 -> CHECKED
            else -> NONE
        }
    }
}
