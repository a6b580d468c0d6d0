/*
 * A home-screen menu view that shows a VIP entry and a friends entry and keeps them in step with
 * cached and live app state. On attach it fills the views from cached user and friend data. It
 * then collects the user state, friend list and home data flows in a job tied to the view tree's
 * lifecycle owner, and on detach it cancels that job and pauses the VIP animation. Friend entries
 * with userId 0 are dropped before anything is counted, so the friends item and switch icon depend
 * only on real friends. The VIP item shows only for non-VIP users who had a VIP plan, unless
 * onlyItemFriendsVisible is set.
 */
package com.solnevik.watcher.view.home.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.databinding.ViewMenuLayoutBinding
import com.solnevik.watcher.ext.startIfVip
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.manager.HomeManager
import com.solnevik.watcher.manager.UserDataManager
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.pages.home.dialog.SwitchFriendDialog
import com.solnevik.watcher.utils.CacheUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.jvm.JvmOverloads

class MenuLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the menu content becomes this FrameLayout's child.
     */
    val binding = ViewMenuLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Children may draw beyond their own bounds.
        clipChildren = false
        clipToPadding = false

        binding.itemVip.setDebouncedClick {

            val friends = CacheUtils.friendList
            // No real friend yet: add one first, otherwise open the VIP page
            if (friends == null || friends.all { it.userId==0L })
            {
                AddFriendActivity.start(context, 12)
            }
            else
            {
                context.startIfVip(13)
            }
        }


        // With exactly one friend this item is hidden, so a click means either several friends
        // (switch dialog) or none (add-friend page).
        binding.itemFriends.setDebouncedClick {
            if (friends.size > 1) {
                SwitchFriendDialog(context).showDialog()
            }else if (friends.isEmpty())
            {
                AddFriendActivity.start(context, 4)
            }
        }
    }


    /**
     * Holds only entries with a non-zero userId; written by updateFriends and read by the click
     * handler and updateFriendViews.
     */
    private var friends: List<FriendList.Info> = emptyList()


    var onlyItemFriendsVisible = false
        set(value) {
            // Skips redundant refreshes; a real change reruns updateVipItem against the cached
            // user.
            if (field == value) return
            field = value
            updateVipItem(CacheUtils.getUser())
        }

    private var job: Job? = null
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) {
            return
        }
        // Seeds the views before any flow emits, using live friend data, else the cache, else an
        // empty list.
        updateFriends(
            FriendManager
                .getInstance()
                .friendListData
                .value ?: CacheUtils.friendList ?: emptyList()
        )
        onUserChanged(CacheUtils.getUser())

        this.findViewTreeLifecycleOwner()?.let {
            // Cancels an earlier collection so re-attaching does not stack a second set of
            // collectors.
            job?.cancel()
            // All three flows run as children of this job, so cancelling it in
            // onDetachedFromWindow stops them together.
            job = it.lifecycleScope.launch {
                UserDataManager
                    .getInstance()
                    .getUserStateFlow()
                    .onEach(::onUserChanged)
                    .launchIn(this)
                FriendManager
                    .getInstance()
                    .friendListData
                    .asFlow()
                    .onEach(::updateFriends)
                    .launchIn(this)
                // Home data supplies the avatar fallback in updateFriendViews, so each emission
                // redraws the friend icon.
                HomeManager.getInstance().homeDataLiveData.asFlow()
                    .onEach { updateFriendViews() }.launchIn(this)
            }
        }
    }

    override fun onDetachedFromWindow() {
        job?.cancel()
        job = null
        binding.vipAnimation.pauseAnimation()
        super.onDetachedFromWindow()
    }

    private fun updateFriends(list: List<FriendList.Info>) {
        friends = list.filter { it.userId!=0L }
        updateFriendViews()
    }

    private fun updateFriendViews() {
        var hasMultiFriends = friends.size > 1
        // Example: zero friends shows the item with the add icon, one friend hides it, and two or
        // more show it with the switch icon and an avatar.
        binding.itemFriends.isVisible = friends.size != 1
        binding.ivSwitch.isVisible = hasMultiFriends
        if (hasMultiFriends) {
            // Prefers the friend matching CacheUtils.mainUser and falls back to the relation
            // avatar from home data.
            val currentLoginFriend =
                friends.firstOrNull { it.userId == CacheUtils.mainUser }
            val avatar = currentLoginFriend?.avatar
                ?: HomeManager.getInstance().homeDataLiveData.value?.relationInfo?.avatar
            ImageLoader.load(binding.ivFriend, avatar) {
                placeholder(R.drawable.ic_common_default_avatar)
                error(R.drawable.ic_common_default_avatar)
            }
        } else {
            ImageLoader.loadRes(binding.ivFriend, R.drawable.ic_add_friend_36_36_white)
        }
    }

    private fun onUserChanged(user: User) {
        updateVipItem(user)
        updateFriendViews()
        binding.ivVipLabel.setImageResource(
            if (CacheUtils.vipPageDiscount == 1) {
                R.drawable.ic_tab_map_vip_label2
            } else {
                R.drawable.ic_tab_map_vip_label
            }
        )
    }

    private fun updateVipItem(user: User) {
        binding.itemVip.isVisible =
            !onlyItemFriendsVisible && !user.isVip() && user.hadVipPlan
        // The animation plays only while the item is visible and is paused otherwise, matching the
        // pause on detach.
        if (binding.itemVip.isVisible) {
            if (!binding.vipAnimation.isAnimating)
            {
                binding.vipAnimation.resumeAnimation()
            }
        }else
        {
            binding.vipAnimation.pauseAnimation()
        }
    }
}
