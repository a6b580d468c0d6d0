package com.solnevik.watcher.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R

class ImageAdapter : BaseQuickAdapter<String, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        // Null items are skipped, so a recycled view keeps showing its previous image.
        item ?: return
        ImageLoader.load(holder.getView<ImageView>(R.id.iv_image), item)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // The layout must contain R.id.iv_image for the bind lookup.
        return QuickViewHolder(R.layout.item_lock_list_app, parent)
    }
}
