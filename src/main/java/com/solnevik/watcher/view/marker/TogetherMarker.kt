/*
 * Marker that shows both the current user's avatar and a friend's. show loads both avatars one
 * after the other, toggles the add tag, and uses levelType to decide which avatar is raised and
 * whether the state section is shown and bound.
 */
package com.solnevik.watcher.view.marker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.mc.fastkit.ext.gone
import com.mc.fastkit.ext.visible
import com.solnevik.watcher.bean.FriendLocation
import com.solnevik.watcher.bean.RelationInfo
import com.solnevik.watcher.utils.CacheUtils

class TogetherMarker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FriendMarker(context, attrs, defStyleAttr, defStyleRes) {

    init {
        binding.ivAvatarSelf.visible()
        binding.ivAvatarFriend.visible()
    }

    suspend fun show(
        friendLocation: FriendLocation, relationInfo: RelationInfo?, levelType: Int, showAddBtn: Boolean = false
    ) {
        val self = CacheUtils.getUser()
        binding.ivAvatarSelf.loadAvatar(self.avatar, self.sex)
        // Without relationInfo, the friend avatar falls back to the sex 1 default drawable.
        binding.ivAvatarFriend.loadAvatar(
            relationInfo?.avatar, if (relationInfo == null) 1 else relationInfo.sex
        )
        binding.ivAddTag.visibility = if (showAddBtn) View.VISIBLE else View.GONE
        // Only levelType 1 binds the location. Any other value hides the state section, leaves the
        // status label untouched and raises the self avatar above the friend's.
        if (levelType == 1) {
            binding.stateLayout.visible()
            binding.ivAvatarFriend.elevation = 1f
            binding.ivAvatarSelf.elevation = 0f
            bindLocation(friendLocation)
        } else {
            binding.stateLayout.gone()
            binding.ivAvatarFriend.elevation = 0f
            binding.ivAvatarSelf.elevation = 1f
        }
    }
}
