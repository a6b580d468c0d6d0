/*
 * Shows friends in one of several layouts chosen by mode. Mode 0 shows avatar, name and relation.
 * Mode 2 drops the relation and makes the avatar 48sp. Mode 3 does the same but adds a checkbox
 * ticked when the user matches selectedUserId. Any other mode shows a sex icon, the add date and a
 * checkbox from permissionValue. The relation label is set in every mode, even when it is hidden.
 */
package com.solnevik.watcher.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.util.DateUtils2
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.ext.setSize
import com.mc.fastkit.ext.spToPxRound2
import com.mc.fastkit.widget.ImageLoader.loadAvatar
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.databinding.ItemFriendListVBinding

/**
 * mode is fixed at construction, so every row takes the same branch and recycled rows never carry
 * settings from a different mode.
 */
class FriendListVAdapter(val mode: Int = 0) :
    BaseQuickAdapter<FriendList.Info, QuickViewHolder>() {

    //mode 决定展示哪些控件

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: FriendList.Info?
    ) {
        item?.also {
            val binding = ItemFriendListVBinding.bind(holder.itemView)
            binding.ivAvatar.loadAvatar(item.avatar)
            binding.tvName.text = item.name
            binding.tvRelationDesc.text = context.getString(
                when (item.relation) {
                    1 -> R.string.lover
                    2 -> R.string.good_friend
                    3 -> R.string.relatives
                    else -> R.string.other
                }
            )

            if (mode == 0) {
                binding.ivSex.visibility = View.GONE
                binding.tvAddDate.visibility = View.GONE
                binding.cbSelect.visibility = View.GONE
            } else if (mode == 2) {
                //隐藏
                binding.ivSex.visibility = View.GONE
                binding.tvAddDate.visibility = View.GONE
                binding.cbSelect.visibility = View.GONE
                binding.tvRelationDesc.visibility = View.GONE
                binding.ivAvatar.setSize(48.spToPxRound2, 48.spToPxRound2)
            } else if (mode == 3) {
                binding.ivSex.visibility = View.GONE
                binding.tvAddDate.visibility = View.GONE
                binding.cbSelect.visibility = View.VISIBLE
                // This is single selection by id; changing selectedUserId does not redraw rows by
                // itself, so the caller must notify the adapter.
                binding.cbSelect.isChecked = selectedUserId == item.userId
                binding.tvRelationDesc.visibility = View.GONE
                binding.ivAvatar.setSize(48.spToPxRound2, 48.spToPxRound2)
            } else {
                binding.ivSex.visibility = View.VISIBLE
                binding.tvAddDate.visibility = View.VISIBLE
                binding.cbSelect.visibility = View.VISIBLE
                binding.ivSex.setImageResource(
                    if (item.sex == 1) {
                        R.drawable.ic_common_male_sign
                    } else if (item.sex == 2) {
                        R.drawable.ic_common_female_sign
                    } else {
                        0
                    }
                )
                // createAt is in seconds and is multiplied by 1000 for the millisecond formatter
                // before being shown as yyyy-MM-dd.
                binding.tvAddDate.text = context.getString(
                    R.string.add_time_format,
                    DateUtils2.formatTime(item.createAt * 1000, "yyyy-MM-dd")
                )
                // In this mode the checkbox shows the friend's permission flag rather than the
                // selection.
                binding.cbSelect.isChecked = item.permissionValue
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_friend_list_v, parent)
    }

    //选中的用户ID
    var selectedUserId: Long = 0L
}
