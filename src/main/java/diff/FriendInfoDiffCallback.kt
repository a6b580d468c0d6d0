package diff

import androidx.recyclerview.widget.DiffUtil
import com.solnevik.watcher.bean.FriendList

/**
 * Friends are the same item when their user id matches; contents compare all fields (selection
 * included), so a toggled selection redraws its row.
 */
class FriendInfoDiffCallback : DiffUtil.ItemCallback<FriendList.Info>() {
    override fun areItemsTheSame(oldItem: FriendList.Info, newItem: FriendList.Info): Boolean =
        oldItem.userId == newItem.userId

    override fun areContentsTheSame(oldItem: FriendList.Info, newItem: FriendList.Info): Boolean =
        oldItem == newItem
}
