/*
 * Shows a grid of screenshot thumbnails in which an entry with id 0 stands for the add tile rather
 * than a stored bitmap.
 */
package com.solnevik.watcher.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.Screenshot
import com.solnevik.watcher.databinding.ItemScreenshotBinding

/**
 * 截图Item适配器
 */
class ScreenshotsAdapter :
    BaseQuickAdapter<Screenshot, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Screenshot?) {
        item ?: return
        ItemScreenshotBinding.bind(holder.itemView).run {
            // 区分已有位图,和添加项
            if (item.id == 0) {
                ivScreenshot.setImageResource(R.drawable.ic_avatar_default_add)
                ivScreenshot.scaleType = ImageView.ScaleType.CENTER_INSIDE
                ivDelete.visibility = View.GONE
            } else {
                // Each branch sets the image, scale type and delete visibility, so recycled views
                // never keep the other kind's state.
                ivScreenshot.setImageBitmap(item.bitmap)
                ivScreenshot.scaleType = ImageView.ScaleType.CENTER_CROP
                ivDelete.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_screenshot, parent)
    }

}
