/*
 * Extension functions wrap a caller's BaseQuickAdapter listener in a ThrottledClickListener, so
 * clicks that arrive within the interval are dropped before they reach it. Each function returns
 * the adapter for chaining. The child variant registers for one view id through
 * addOnItemChildClickListener, and the item variant goes through setOnItemClickListener.
 */
package app.recycler

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * 带防误触的点击监听
 *
 * 使用方式：
 * ```
 * adapter.setDebouncedChildClickListener(R.id.btn_open, { adapter, view, position ->
 *      // 间隔时间内的重复点击会被忽略
 * })
 * ```
 * @param id 局部点击的布局 id, see [BaseQuickAdapter.addOnItemChildClickListener]
 * @param intervalMillis 点击之间的间隔，默认 500 ms
 */
fun <T : Any, VH : RecyclerView.ViewHolder> BaseQuickAdapter<T, VH>.setDebouncedChildClickListener(
    @IdRes id: Int,
    intervalMillis: Long = 500L,
    block: BaseQuickAdapter.OnItemChildClickListener<T>
): BaseQuickAdapter<T, VH> {
    // A new listener is built on every call, so each registered id keeps its own last-click time
    // and different ids never throttle each other.
    return addOnItemChildClickListener(id, object : ThrottledClickListener<T>(intervalMillis) {
        override fun onDebouncedItemClick(adapter: BaseQuickAdapter<T, *>, v: View, position: Int) {
            block.onItemClick(adapter, v, position)
        }
    })
}

/**
 * 带防误触的点击监听
 *
 * see [setDebouncedChildClickListener]
 *
 * @param intervalMillis 点击之间的间隔，默认 500 ms
 */
fun <T : Any, VH : RecyclerView.ViewHolder> BaseQuickAdapter<T, VH>.setDebouncedItemClickListener(
    intervalMillis: Long = 500L,
    block: BaseQuickAdapter.OnItemClickListener<T>
): BaseQuickAdapter<T, VH> {
    return setOnItemClickListener(object : ThrottledClickListener<T>(intervalMillis) {
        override fun onDebouncedItemClick(adapter: BaseQuickAdapter<T, *>, v: View, position: Int) {
            block.onClick(adapter, v, position)
        }
    })
}
