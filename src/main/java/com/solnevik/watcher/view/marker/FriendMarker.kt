/*
 * A map marker for a friend. Init switches the inherited layout to the self-avatar slot with the
 * friend position icon, and show() loads the avatar, toggles the add tag and passes the location
 * to bindLocation.
 */
package com.solnevik.watcher.view.marker

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import com.mc.fastkit.ext.gone
import com.mc.fastkit.ext.visible
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.FriendLocation
import com.solnevik.watcher.bean.RelationInfo

open class FriendMarker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : MarkerView(context, attrs, defStyleAttr, defStyleRes) {

    init {
        binding.stateLayout.visible()
        binding.selfAvatarLayout.visible()
        binding.friendAvatarLayout.gone()

        binding.ivPosition.setImageResource(R.drawable.ic_marker_position_friend)
    }

    open suspend fun show(location: FriendLocation, relationInfo: RelationInfo?,  showAddBtn: Boolean = false) {

        // With no relationInfo, the avatar source is null and sex falls back to 1.
        binding.ivAvatarSelf.loadAvatar(relationInfo?.avatar, relationInfo?.sex ?: 1)
        binding.ivAddTag.isVisible = showAddBtn

        bindLocation(location)
    }

}
