/*
 * Draws the horizontal user strip inside a privacy card, where userId 0 and -1 mark the add and
 * settings entries and every other id is a real user with an avatar. The same id meanings drive
 * click routing in PrivacyListAdapter.
 */
package com.solnevik.watcher.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.privacy.PrivacySetting
import com.solnevik.watcher.databinding.ItemRlvPrivacyUserListBinding

/**
 * 隐私信息用户列表Adapter
 */
class PrivacyUserListAdapter : BaseQuickAdapter<PrivacySetting.UserList, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PrivacySetting.UserList?) {
        item ?: return
        ItemRlvPrivacyUserListBinding.bind(holder.itemView).run {
            // Both special entries use the same centred scaling and a hidden delete badge; only
            // their icon differs.
            if (item.userId == 0L) {
                ivAvatar.scaleType = ImageView.ScaleType.CENTER_INSIDE
                ivAvatar.setImageResource(R.drawable.ic_friend_list_add)
                // INVISIBLE rather than GONE keeps the badge's space, so special entries keep the
                // same size as user entries.
                ivDelete.visibility = View.INVISIBLE
            } else if (item.userId == -1L) {
                ivAvatar.scaleType = ImageView.ScaleType.CENTER_INSIDE
                ivAvatar.setImageResource(R.drawable.ic_friend_list_set)
                ivDelete.visibility = View.INVISIBLE
            } else {
                ivAvatar.scaleType = ImageView.ScaleType.FIT_CENTER
                // Only real users load an avatar; FIT_CENTER is set before loading so a recycled
                // view does not keep CENTER_INSIDE.
                ImageLoader.load(ivAvatar, item.avatar)
                ivDelete.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_rlv_privacy_user_list, parent)
    }

}
