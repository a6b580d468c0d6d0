/*
 * Lists share targets, each shown as an icon and a localised name taken from the Platform entry.
 */
package com.solnevik.watcher.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.share.Platform
import com.solnevik.watcher.databinding.ItemRlvSharePlatformBinding

/**
 * 分享平台列表Adapter
 */
class SharePlatformListAdapter : BaseQuickAdapter<Platform, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Platform?) {
        item ?: return
        ItemRlvSharePlatformBinding.bind(holder.itemView).run {
            ivPlatformIcon.setImageResource(item.icon)
            // name is a string resource id, resolved through the adapter's context.
            tvPlatformName.text = context.getString(item.name)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_rlv_share_platform, parent)
    }

}
