/*
 * Lists candidate friends, each row with name, match-code label plus userId, a gender icon and an
 * avatar. Tapping a row passes that row's item to the callback stored by setOnAddFriendListener.
 * The callback is read at click time, so it can be set before or after the data arrives.
 */
package com.solnevik.watcher.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.widget.ImageLoader.loadAvatar
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.friend.FriendInfo
import com.solnevik.watcher.databinding.ItemPhoneContactBinding

class ContactInfoAdapter : BaseQuickAdapter<FriendInfo, QuickViewHolder>() {

    /**
     * Null until setOnAddFriendListener is called; taps before that do nothing.
     */
    private var addFriendListener: ((FriendInfo) -> Unit)? = null

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: FriendInfo?
    ) {
        item?.also {
            val binding = ItemPhoneContactBinding.bind(holder.itemView)
            binding.tvName.text = item.name
            binding.tvMatchCode.text =
                context.getString(R.string.add_friend_match_code) + item.userId

            // sex "0" clears the icon, "1" shows male, and any other string, including an empty
            // one, shows female.
            binding.ivGender.setImageDrawable(
                when (item.sex) {
                    "0" -> null
                    "1" -> ContextCompat.getDrawable(context, R.drawable.ic_friend_male)
                    else -> ContextCompat.getDrawable(context, R.drawable.ic_friend_female)
                }
            )

            binding.ivAvatar.loadAvatar(item.avatar)
            // The click closes over this bind's item, so a rebound row reports its new item.
            binding.root.setDebouncedClick {
                addFriendListener?.invoke(item)
            }

            // The divider is hidden only on the last row: with 5 items, position 4 hides it and
            // positions 0–3 show it.
            binding.lineBottom.setVisibility(if (position == itemCount - 1) View.GONE else View.VISIBLE)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_phone_contact, parent)
    }

    fun setOnAddFriendListener(onAddFriend: (FriendInfo) -> Unit) {
        addFriendListener = onAddFriend
    }
}
