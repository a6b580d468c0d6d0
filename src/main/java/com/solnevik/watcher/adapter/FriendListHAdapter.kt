/*
 * Binds each friend entry into a horizontal list item, showing the nickname, a tag badge or
 * experience icon, and either the avatar or an add icon. The badge choice also reads the shared
 * cached friend list in CacheUtils, so how a row looks depends on that cache at bind time. Each
 * bind re-creates the view binding from the holder's item view.
 */
package com.solnevik.watcher.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.ext.gone
import com.mc.fastkit.ext.visible
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.databinding.ItemRlvFriendListHBinding
import com.solnevik.watcher.utils.CacheUtils

class FriendListHAdapter : BaseQuickAdapter<FriendList.Info, QuickViewHolder>() {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: FriendList.Info?
    ) {
        item?.let {
            ItemRlvFriendListHBinding.bind(holder.itemView).run {
                tvName.text = it.nickname
                // A null cache counts as empty, so its size of 0 passes the "at most one" check
                // below.
                val currentList = CacheUtils.friendList ?: emptyList()
                // An experience friend that is alone in the cache gets the default tag and no
                // experience icon; otherwise the tag follows isMainUser and the icon follows
                // isExpFriend. For example, with 3 cached entries and isExpFriend true, the tag
                // hides and the icon shows.
                if (it.isExpFriend && currentList.size <= 1) {
                    tvDefaultTag.visibility = View.VISIBLE
                    tvDefaultTag.visible()
                    ivExperience.gone()
                } else {
                    tvDefaultTag.isVisible = it.isMainUser
                    ivExperience.isVisible = it.isExpFriend
                }

                // A userId of -1 gets the add icon instead of an avatar; both branches set the
                // scale type because recycled holders keep the last one.
                if (it.userId == -1L) {
                    ivAvatar.scaleType = ImageView.ScaleType.CENTER
                    ivAvatar.setImageResource(R.drawable.ic_friend_list_add)
                } else {
                    ivAvatar.scaleType = ImageView.ScaleType.FIT_CENTER
                    ImageLoader.load(ivAvatar, it.avatar) {
                        centerCrop()
                        placeholder(R.drawable.ic_common_default_avatar)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_rlv_friend_list_h, parent)
    }
}
