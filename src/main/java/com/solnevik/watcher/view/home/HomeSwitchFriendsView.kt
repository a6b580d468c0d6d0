/*
 * Shows the bound friend's avatar from HomeManager's data, and on a tap opens either the
 * friend-switch dialog or AddFriendActivity. Observation starts when the view attaches to a
 * window, using the lifecycle owner found in its view tree, and observedOwner keeps repeated
 * attaches from adding more observers for the same owner. Each update reloads the avatar and shows
 * either the switch icon or the experience label, based on the cached relation id.
 */
package com.solnevik.watcher.view.home

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.mc.fastkit.dialog.DialogManager
import com.mc.fastkit.ext.gone
import com.mc.fastkit.ext.onClick
import com.mc.fastkit.ext.visible
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.ViewHomeFriendsBinding
import com.solnevik.watcher.ext.loadImage
import com.solnevik.watcher.manager.HomeManager
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.pages.home.dialog.SwitchFriendDialog
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.ImageViewTarget

class HomeSwitchFriendsView @JvmOverloads constructor(
    context: Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    val binding = ViewHomeFriendsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Owner that already holds this view's observer, compared by identity, so a re-attach under a
     * different owner registers anew.
     */
    private var observedOwner: LifecycleOwner? = null

    init {
        binding.ivImage.onClick {
            // A positive cached relation id opens the dialog; zero or a negative id sends the user
            // to AddFriendActivity instead.
            if (CacheUtils.getRelationId() > 0) {
                DialogManager.show(SwitchFriendDialog(context))
                return@onClick
            }
            AddFriendActivity.start(context, 4)
        }
    }

    fun observeHomeData(): Unit? {
        // Without a lifecycle owner in the view tree, nothing is observed and null is returned.
        // Unit means an observer is in place for that owner.
        val lifecycleOwner = this.findViewTreeLifecycleOwner() ?: return null
        // Returning here stops a detach and re-attach under the same owner from registering
        // another observer on the same data.
        if (observedOwner === lifecycleOwner) return Unit
        observedOwner = lifecycleOwner
        HomeManager.getInstance().getData().observe(lifecycleOwner) {
            val image = it.relationInfo.avatar
            binding.ivImage.loadImage(
                image,
                R.drawable.ic_common_default_avatar,
                R.drawable.ic_common_default_avatar,
                target = ImageViewTarget(binding.ivImage)
            )
            // With a bound friend the switch button shows, otherwise the experience label
            if (CacheUtils.getRelationId() > 0) {
                binding.ivSwitch.visible()
                binding.tvExperienceLabel.gone()
            } else {
                binding.ivSwitch.gone()
                binding.tvExperienceLabel.visible()
            }
        }
        return Unit
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeHomeData()
    }
}
