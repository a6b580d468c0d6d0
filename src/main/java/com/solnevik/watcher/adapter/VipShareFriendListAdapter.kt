/*
 * Shows a list of friends, using FriendInfoDiffCallback to compute changes between lists. Each row
 * shows the friend's name, an avatar loaded through ImageLoader, and a stroke frame that is
 * visible only when the friend is selected. A partial bind whose first payload is
 * "SELECTED_CHANGED" only toggles that frame and leaves the name and avatar as they are. Any other
 * payload, or no payload at all, goes to the base implementation.
 */
package com.solnevik.watcher.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseDifferAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.databinding.ItemVipShareFriendListBinding
import diff.FriendInfoDiffCallback

class VipShareFriendListAdapter : BaseDifferAdapter<FriendList.Info, QuickViewHolder>(FriendInfoDiffCallback()) {

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: FriendList.Info?
    ) {
        val bind = ItemVipShareFriendListBinding.bind(holder.itemView)
        // A null item skips binding, so the row keeps the name, avatar and frame from its previous
        // item.
        item?.let {
            bind.tvName.text = it.name
            ImageLoader.load(bind.ivAvatar, it.avatar)
            bind.flStroke.visibility = if (it.selected) View.VISIBLE else View.GONE
        }
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: FriendList.Info?,
        payloads: List<Any>
    ) {
        // Only the first payload is compared, so if several payloads are merged and
        // "SELECTED_CHANGED" is not first, the call goes to the base implementation.
        if (payloads.isNotEmpty() && payloads[0] == "SELECTED_CHANGED") {
            // 仅更新选择状态的部分
            val bind = ItemVipShareFriendListBinding.bind(holder.itemView)
            bind.flStroke.visibility = if (item?.selected == true) View.VISIBLE else View.GONE
        } else {
            super.onBindViewHolder(holder, position, item, payloads)
        }
    }
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_vip_share_friend_list, parent)
    }
}
