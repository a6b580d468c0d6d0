/*
 * Marker view for a tracked user's avatar, looked up by user id in the friend list that
 * FriendManager currently holds.
 */
package com.solnevik.watcher.view.marker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.solnevik.watcher.databinding.ViewMarkerAvatarTrackBinding
import com.solnevik.watcher.manager.FriendManager

class TrackMarkerAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : MarkerAvatarView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated on first use, so the layout is added only when loadAvatarForUser first runs.
     */
    private val binding by lazy {
        ViewMarkerAvatarTrackBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The list is read once, with no waiting. If it is still null or has no entry with this
     * userId, the avatar passed on is null.
     */
    suspend fun loadAvatarForUser(userId: Long) {
        binding.apply {
            val friendList = FriendManager.instance.friendListData.value
            val friend = friendList?.find { it.userId == userId }
            // Unknown friends fall back to sex 1
            ivAvatar.loadAvatar(friend?.avatar, friend?.sex ?: 1)
        }
    }
}
