package mc

import android.os.SystemClock
import android.view.View

/**
 * Click listener that reports a click as filtered when it comes within [interval] ms of the last
 * one that went through.
 */
abstract class DebouncedClickListener(private val interval: Long = 500L) : View.OnClickListener {

    private var lastClickTime = 0L

    final override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        val filtered = lastClickTime != 0L && now - lastClickTime < interval
        if (!filtered) lastClickTime = now
        onClick(v, filtered)
    }

    abstract fun onClick(view: View, isFiltered: Boolean)
}
