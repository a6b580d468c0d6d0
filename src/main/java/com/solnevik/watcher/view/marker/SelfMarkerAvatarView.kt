/*
 * Marker view for the current user: init inflates the layout and hides its state layout, and
 * loadSelfAvatar later fills the avatar from the cached user.
 */
package com.solnevik.watcher.view.marker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.mc.fastkit.ext.setGone
import com.solnevik.watcher.databinding.ViewMarkerAvatarBinding
import com.solnevik.watcher.utils.CacheUtils

class SelfMarkerAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : MarkerAvatarView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Lazy, but init reads it first, so the layout is inflated and attached to this view during
     * construction.
     */
    private val binding by lazy {
        ViewMarkerAvatarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        binding.apply {
            stateLayout.setGone()
        }
    }

    /**
     * Suspends while reading the cached user, so it must be called from a coroutine; the user's
     * avatar and sex are both passed to loadAvatar.
     */
    suspend fun loadSelfAvatar() {
        binding.apply {
            val user = CacheUtils.getUser()
            ivAvatar.loadAvatar(user.avatar, user.sex)
        }
    }
}
