/*
 * An abstract click listener that serves as both the item and the child click listener of
 * BaseQuickAdapter. Both entry points share one lastClickTime and pass accepted clicks to
 * onDebouncedItemClick.
 */
package app.recycler

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

// Ignores a click that comes within intervalMillis of the last accepted one.
abstract class ThrottledClickListener<T : Any>(private val intervalMillis: Long) :
    BaseQuickAdapter.OnItemClickListener<T>, BaseQuickAdapter.OnItemChildClickListener<T> {

    /**
     * Starts at 0, so the first click is always accepted.
     */
    private var lastClickTime = 0L

    abstract fun onDebouncedItemClick(adapter: BaseQuickAdapter<T, *>, v: View, position: Int)


    override fun onItemClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        val current = System.currentTimeMillis()
        val diff = current - lastClickTime
        // With interval 500 and last accepted click at 1000, a click at 1300 gives diff 300 and is
        // dropped, while one at 1600 passes. A negative diff from a clock moved back is accepted.
        if (diff < intervalMillis && diff >= 0) return
        lastClickTime = current
        onDebouncedItemClick(adapter, view, position)
    }

    override fun onClick(adapter: BaseQuickAdapter<T, *>, v: View, position: Int) {
        val current = System.currentTimeMillis()
        val diff = current - lastClickTime
        if (diff < intervalMillis && diff >= 0) return
        lastClickTime = current
        onDebouncedItemClick(adapter, v, position)
    }
}
