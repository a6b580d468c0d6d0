/*
 * Builds a tab of feature entries with three avatar rows filled from FriendManager's friend list.
 * The lock, voice and screenshot entries each need at least one friend whose userId is not 0.
 * Without one, AddFriendActivity opens with its own source code. Otherwise a CacheUtils flag
 * decides whether a guide or the feature itself opens. Opening a guide posts 0 on
 * "discovery_unread_change". The screenshot badge is hidden by events on the "screenshot_shown"
 * flow rather than by the click.
 */
package com.solnevik.watcher.pages.more

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.spToPxRound2
import com.mc.fastkit.ext.startActivity
import com.mc.fastkit.widget.FlowBus2
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameFragment
import com.solnevik.watcher.databinding.FragmentMoreBinding
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.pages.camera.CameraActivity
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.pages.lock.LockHelpActivity
import com.solnevik.watcher.pages.lock.LockListActivity
import com.solnevik.watcher.pages.shot.ScreenshotActivity
import com.solnevik.watcher.pages.shot.ScreenshotGuideActivity
import com.solnevik.watcher.pages.todo.TodoActivity
import com.solnevik.watcher.pages.voice.RealtimeVoiceActivity
import com.solnevik.watcher.pages.voice.VoiceHelpActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.LiveDataBus
import event.FishEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MoreFragment : BaseFrameFragment<FragmentMoreBinding>() {


    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first creation, so each return to the tab is reported
        // again.
        FishEvent.report("功能集合Tab")
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The new-badge stays visible until CacheUtils records that the screenshot guide was
        // shown.
        binding.ivScreenshotNew.isVisible = !CacheUtils.isShownScreenshotGuide

        // All three rows get the same styling. Sizes given in sp are converted to rounded pixels.
        arrayOf(binding.lockAvatarsView, binding.voiceAvatarsView, binding.screenshotAvatarsView).forEach {
            it.setAvatarSize(spToPxRound2(32))
            it.styleNumber(
                size = 14F,
                textColor = ContextCompat.getColor(hostContext, R.color.appSecondary),
                baseColor = ContextCompat.getColor(hostContext, R.color.colorWhite),
                typeface =
                    ResourcesCompat.getFont(hostContext, R.font.sf_pro_rounded_bold_subset)
            )
            it.setItemPadding(
                rightPadding = spToPxRound2(20),
                lastRightPadding = spToPxRound2(8)
            )
        }

        // 一键锁机
        binding.clLock.setDebouncedClick {
            // A null list, or one where every friend has userId 0, counts as empty. For example,
            // friends with ids [0, 0] open AddFriendActivity with 9.
            if (CacheUtils.friendList?.filter { it.userId != 0L }.isNullOrEmpty()) {
                AddFriendActivity.start(hostContext, 9)
            } else {
                // 是否显示过锁机红点
                if (!CacheUtils.isShownLockPhone) {
                    // The flag is written before the guide starts, so the next tap goes straight
                    // to LockListActivity.
                    CacheUtils.isShownLockPhone = true
                    LiveDataBus.getEvent<Int>("discovery_unread_change").post(0)
                    LockHelpActivity.start(hostContext)
                } else {
                    LockListActivity.start(
                        hostContext,
                        from = "功能集合Tab-一键锁机"
                    )
                }
            }
        }

        // 实时语音
        binding.clVoice.setDebouncedClick {
            if (CacheUtils.friendList?.filter { it.userId != 0L }.isNullOrEmpty()) {
                AddFriendActivity.start(hostContext, 10)
            } else {
                // 是否显示过红点
                if (!CacheUtils.isShownRtVoice) {
                    // As with the lock entry, the flag is set first, so later taps open
                    // RealtimeVoiceActivity directly.
                    CacheUtils.isShownRtVoice = true
                    LiveDataBus.getEvent<Int>("discovery_unread_change").post(0)
                    VoiceHelpActivity.start(hostContext)
                } else {
                    RealtimeVoiceActivity.start(hostContext, "功能集合Tab-实时语音")
                }
            }
        }

        // 远程快照
        binding.clScreenshot.setDebouncedClick {
            if (CacheUtils.friendList?.filter { it.userId != 0L }.isNullOrEmpty()) {
                AddFriendActivity.start(hostContext, 20)
            } else {
                // 是否显示过远程快照红点
                if (!CacheUtils.isShownScreenshotGuide) {
                    // This handler does not write isShownScreenshotGuide, so the guide opens on
                    // every tap until that flag is set somewhere else.
                    LiveDataBus.getEvent<Int>("discovery_unread_change").post(0)
                    ScreenshotGuideActivity.start(hostContext)
                } else {
                    ScreenshotActivity.start(hostContext)
                }
            }
        }

        // 实时摄像
        binding.clCamera.setDebouncedClick {
            hostContext.startActivity<CameraActivity>()
        }

        // 待办提醒
        binding.clTodo.setDebouncedClick {
            hostContext.startActivity<TodoActivity>()
        }
    }

    override fun observeData() {
        // Observed with the fragment as lifecycle owner. A null or empty list returns early, so
        // rows already filled keep their previous avatars.
        FriendManager.getInstance().friendListData.observe(this) { friends ->
            if (friends.isNullOrEmpty()) return@observe
            // This uses userId > 0, while the click checks use != 0. A friend with a negative id
            // unlocks the entries but adds no avatar.
            val watchFriends = friends.filter { it.userId > 0 }
            val avatars = watchFriends.map {
                it.avatar
            }
            binding.lockAvatarsView.setAvatars(avatars)
            binding.voiceAvatarsView.setAvatars(avatars)
            binding.screenshotAvatarsView.setAvatars(avatars)
        }

        // Any emission hides the badge whatever its payload, and collection runs in the fragment's
        // lifecycleScope.
        FlowBus2.getOrCreateFlow<Any>("screenshot_shown").onEach {
            binding.ivScreenshotNew.setGone()
        }.launchIn(lifecycleScope)
    }

}
