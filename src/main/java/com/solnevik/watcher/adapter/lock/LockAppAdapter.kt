/*
 * Shows a list of AppUsage records as rows with an app icon and a selection marker, plus an
 * optional single placeholder row when the list is empty. Two binders are registered by view type,
 * and the type is chosen from whether the whole list is empty, not from the row's position. When
 * the placeholder is on, the item count reports one row for an empty list, so the empty binder is
 * bound with no item.
 */
package com.solnevik.watcher.adapter.lock

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.AppUsage

class LockAppAdapter(
    private val selectionMode: Boolean = true,
    private val showEmptyPlaceholder: Boolean = true,
    private var selectionLimit: Int? = null
) : BaseMultiItemAdapter<AppUsage>() {

    private val appBinder = object : BaseMultiItemAdapter.OnMultiItemAdapterListener<AppUsage, QuickViewHolder> {
        override fun onBind(holder: QuickViewHolder, position: Int, item: AppUsage?) {
            item ?: return
            with(ImageLoader) {
                holder.getView<ImageView>(R.id.iv_image).loadImage(item.icon)
            }
            val selectedView = holder.getView<View>(R.id.tv_selected)
            selectedView.isVisible = selectionMode
            selectedView.isSelected = item.isSelected
            // Unselected apps are disabled once the number of selected apps reaches the limit
            val limitReached = selectionMode &&
                !item.isSelected &&
                selectionLimit?.let { limit ->
                    items.count { it.isSelected } >= limit
                } == true
            // For example, with a limit of 3 and three items selected, each unselected marker is
            // disabled, while the selected ones stay enabled so they can still be cleared; a null
            // limit disables nothing.
            selectedView.isEnabled = !limitReached
        }

        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
            QuickViewHolder(R.layout.item_lock_list_app, parent)
    }

    init {
        addItemType(TYPE_APP, appBinder)
        addItemType(TYPE_EMPTY, EmptyItemBinder())
        // Every row of a non-empty list is an app row.
        onItemViewType { _, _ ->
            if (items.isEmpty()) TYPE_EMPTY else TYPE_APP
        }
    }

    override fun getItemCount(items: List<AppUsage>): Int {
        // An empty list gives one placeholder row when showEmptyPlaceholder is true, and zero rows
        // otherwise.
        return if (!showEmptyPlaceholder) items.size else if (items.isEmpty()) 1 else items.size
    }

    /**
     * Only stores the limit; rows pick it up when they are next bound.
     */
    fun setSelectionLimit(limit: Int?) {
        selectionLimit = limit
    }

    private class EmptyItemBinder : BaseMultiItemAdapter.OnMultiItemAdapterListener<AppUsage, QuickViewHolder> {
        override fun onBind(holder: QuickViewHolder, position: Int, item: AppUsage?) {
            // Both binders inflate the same layout, and this binder reads its iv_image as a
            // LottieAnimationView.
            holder.getView<View>(R.id.tv_selected).setGone()
            holder.getView<LottieAnimationView>(R.id.iv_image).playAnimation()
            // Consumes clicks on the placeholder item
            holder.itemView.setDebouncedClick { }
        }

        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
            QuickViewHolder(R.layout.item_lock_list_app, parent)
    }

    companion object {
        const val TYPE_APP = 0
        const val TYPE_EMPTY = 1
    }
}
