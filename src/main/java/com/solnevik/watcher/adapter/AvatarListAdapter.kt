/*
 * Binds avatar items into item_avatar rows, loading the avatar value when it is non-empty and
 * showing the default "add" drawable when it is empty.
 */
package com.solnevik.watcher.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.widget.ImageLoader.loadAvatar
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.Avatar
import com.solnevik.watcher.databinding.ItemAvatarBinding

class AvatarListAdapter : BaseQuickAdapter<Avatar, QuickViewHolder>() {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: Avatar?
    ) {
        item?.also {
            val binding = ItemAvatarBinding.bind(holder.itemView)
            // Both branches set the image, so a recycled row never keeps the previous avatar.
            if (item.avatar.length > 0) {
                binding.ivAvatar.loadAvatar(item.avatar)
            } else {
                binding.ivAvatar.setImageResource(R.drawable.ic_avatar_default_add)
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // Every row inflates the same item_avatar layout, and onBindViewHolder binds it through
        // ItemAvatarBinding.
        return QuickViewHolder(R.layout.item_avatar,parent)
    }
}
