package com.solnevik.watcher.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.ext.setCompoundDrawableRes
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.permission.PermissionItem
import com.solnevik.watcher.databinding.ItemPermissionTypeBinding

class PermissionListAdapter : BaseQuickAdapter<PermissionItem, QuickViewHolder>() {

    /**
     * Starts at 0, so the first row shows the finger and frame before any selection is made.
     */
    var selectedPosition = 0

    var goSetupMode = false

    /**
     * Returns -1 when every item is completed or the list is empty.
     */
    fun getFirstIncompletePosition(): Int {
        items.forEachIndexed { index, item ->
            if (!item.completed) {
                return index
            }
        }
        return -1
    }

    /**
     * compoundDrawableTintList is set directly below instead of through the compat helper, which
     * this lint check flags.
     */
    @SuppressLint("UseCompatTextViewDrawableApis")
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PermissionItem?) {
        item ?: return
        val binding = ItemPermissionTypeBinding.bind(holder.itemView)
        binding.ivIcon.setImageResource(item.icon)
        binding.tvTitle.text = context.getString(item.title)
        binding.tvDesc.text = context.getString(item.desc)
        val completed = item.completed
        // Completed wins over goSetupMode, and goSetupMode replaces the item's own button text.
        binding.tvSettings.text = context
            .getString(if (completed) R.string.done else if (goSetupMode) R.string.go_setup else item.btnText)
        binding.tvSettings.setBackgroundColor(
            ContextCompat.getColor(context, if (completed) R.color.color_08000000 else R.color.colorBrand)
        )
        binding.tvSettings.setTextColor(
            ContextCompat.getColor(
                context,
                if (completed) R.color.appSecondary else R.color.appPrimary
            )
        )
        binding.tvSettings.compoundDrawableTintList = context.getColorStateList(
            if (completed) R.color.appSecondary else R.color.appPrimary
        )
        // Completed rows get a check icon at the start; the rest get a forward arrow at the end.
        if (completed) {
            binding.tvSettings.setCompoundDrawableRes(Gravity.START, R.drawable.ic_permission_completed)
        } else {
            binding.tvSettings.setCompoundDrawableRes(Gravity.END, R.drawable.ic_common_forward_span_click)
        }
        // This is only read during bind, so after changing selectedPosition both the old and new
        // rows must be rebound.
        binding.ivFinger.isVisible = selectedPosition == position
        binding.flFrame.isVisible = selectedPosition == position
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_permission_type, parent)
    }
}
