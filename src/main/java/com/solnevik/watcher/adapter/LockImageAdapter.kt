package com.solnevik.watcher.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.view.shape.ShapedFrameLayout
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.lock.LockImage
import com.solnevik.watcher.databinding.ItemLockImageBinding

class LockImageAdapter : BaseQuickAdapter<LockImage, QuickViewHolder>() {

    /**
     * -1 means no tile is selected; the value is compared with the bound adapter position.
     */
    var selectedPosition = -1

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: LockImage?) {
        item ?: return
        val binding = ItemLockImageBinding.bind(holder.itemView)
        // The add tile is never stroked and never shows delete, whatever selectedPosition is.
        if (item.id == -1) { // 添加按钮
            binding.ivIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
            ImageLoader.load(binding.ivIcon, R.drawable.ic_avatar_default_add)
            binding.ivDelete.visibility = View.GONE
            updateStroke(binding.flStroke, false)
        } else if (item.id == 0) {
            binding.ivIcon.scaleType = ImageView.ScaleType.CENTER_CROP
            ImageLoader.load(binding.ivIcon, item.image)
            val isSelected = position == selectedPosition
            updateStroke(binding.flStroke, isSelected)
            binding.ivDelete.visibility = if (isSelected) View.VISIBLE else View.GONE
        } else {
            ImageLoader.load(binding.ivTinyimg, item.tinyimg)
            binding.ivIcon.scaleType = ImageView.ScaleType.CENTER_CROP
            ImageLoader.load(binding.ivIcon, item.image)
            val isSelected = position == selectedPosition
            updateStroke(binding.flStroke, isSelected)
            binding.ivDelete.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_lock_image, parent)
    }

    /**
     * Unselected tiles keep a white stroke instead of having the stroke removed.
     */
    fun updateStroke(view: ShapedFrameLayout, selected: Boolean) {
        view.shapeBuilder()
            .setStrokeColor(context.getColor(if (selected) R.color.appPrimary else R.color.colorWhite))
            .update()
    }
}
