package app.util

import android.view.View

object ViewTouchUtils {

    /**
     * Whether the window point ([x], [y]), as an activity's touch event reports it, lies outside
     * [view].
     */
    fun isOutsideView(view: View, x: Float, y: Float): Boolean {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val left = location[0]
        val top = location[1]
        return x < left || x > left + view.width || y < top || y > top + view.height
    }
}
