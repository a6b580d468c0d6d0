/*
 * Sets up the marker for the current user. On construction it shows the self avatar section, hides
 * the friend avatar and state sections, and sets the self position icon. loadSelfAvatar must be
 * called from a coroutine because avatar loading suspends.
 */
package com.solnevik.watcher.view.marker

import android.content.Context
import android.util.AttributeSet
import com.mc.fastkit.ext.gone
import com.mc.fastkit.ext.visible
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.Location
import com.solnevik.watcher.utils.CacheUtils

class SelfMarker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : MarkerView(context, attrs, defStyleAttr, defStyleRes) {

    var location: Location? = null

    init {
        binding.selfAvatarLayout.visible()
        binding.friendAvatarLayout.gone()
        binding.stateLayout.gone()
        binding.ivPosition.setImageResource(R.drawable.ic_marker_position_self)
    }

    suspend fun loadSelfAvatar() {
        val self = CacheUtils.getUser()
        binding.ivAvatarSelf.loadAvatar(self.avatar, self.sex)
    }
}
