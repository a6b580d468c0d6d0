/*
 * View helpers for RecyclerView items: one makes a staggered-grid holder span all columns, the
 * other inflates a layout for a parent.
 */
package app.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

fun RecyclerView.ViewHolder.makeFullSpan() {
    val lp = this.itemView.layoutParams
    if (lp is StaggeredGridLayoutManager.LayoutParams) {
        lp.isFullSpan = true
    }
}

fun ViewGroup.inflateView(@LayoutRes layoutId: Int): View {
    // attachToRoot is false, so the RecyclerView adds the view itself while the parent's layout
    // params still apply.
    return LayoutInflater.from(context).inflate(layoutId, this, false)
}
