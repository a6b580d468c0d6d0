/*
 * Shows a screen of lock targets, one card per LockInfo, loaded through LockSettingsViewModel. A
 * swipeable card strip (vpUser with UserAdapter) drives a second pager (vpLock with
 * UserPagerAdapter) that the user cannot swipe, so the settings fragment always matches the
 * selected card. Data starts with queryAll(), arrives in the lockInfos LiveData, and is handled in
 * observeData. There the card strip is padded, the list is submitted, the fragment pager is
 * rebuilt when the list size changes, and the pager jumps once to a friend passed in through
 * start. Two FlowBus2 streams re-query the list when a friend's permissions change or a lock
 * completes. A loop that runs on each resume shows the permission tips bar or hides it.
 */
package com.solnevik.watcher.pages.lock

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.mc.fastkit.ext.addOnPageSelectedCallback
import com.mc.fastkit.ext.cast
import com.mc.fastkit.ext.clearCompoundDrawables
import com.mc.fastkit.ext.indexOfFirstMatchInList
import com.mc.fastkit.ext.setCompoundDrawableRes
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.setInvisible
import com.mc.fastkit.ext.setPaddingLeft
import com.mc.fastkit.ext.setPaddingRight
import com.mc.fastkit.ext.singleClick
import com.mc.fastkit.ext.spToPxRound2
import com.mc.fastkit.widget.FlowBus2
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.PermissionUpdateBean
import com.solnevik.watcher.bean.lock.LockInfo
import com.solnevik.watcher.databinding.ActivityLockListBinding
import com.solnevik.watcher.databinding.ItemLockListUserBinding
import com.solnevik.watcher.pages.home.dialog.PhoneUseHelpDialog
import com.solnevik.watcher.pages.lock.viewmodel.LockSettingsViewModel
import com.solnevik.watcher.pages.permission.PermissionListActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.im.HxImHelper
import app.change.EventReporter
import app.change.TimeFormatter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.autoreport.StopReason

class LockListActivity : BaseFrameActivity<ActivityLockListBinding>() {

    companion object {
        /**
         * Extras are only added when the arguments are non-null. A missing friendId is read back
         * as -1 in onCreateContent, which means no card is preselected. The "from" value is only
         * passed on to the launch tracking event.
         */
        fun start(context: Context, friendId: Long? = null, from: String? = null) {
            val intent = Intent(context, LockListActivity::class.java).apply {
                friendId?.let {
                    putExtra("friendId", it)
                }
                from?.let {
                    putExtra("from", it)
                }
            }
            context.startActivity(intent)
        }
    }


    override var lightBars: Boolean? = false

    private val settingsViewModel by viewModels<LockSettingsViewModel>()
    /**
     * Lazy, so the single instance attached to vpUser is the same one the lockInfos observer later
     * feeds with submitList.
     */
    private val userAdapter by lazy { UserAdapter() }
    /**
     * A value of -1 means no card is waiting to be selected. It holds the intent's friendId until
     * the first non-empty list arrives, and is then reset to -1 so the jump happens only once.
     */
    private var friendId = -1L

    override fun onCreateContent(savedInstanceState: Bundle?) {
        EventReporter.trackUiLaunch(
            "一键锁机-步骤一",
            intent.getStringExtra("from")
        )

        // The default of -1L matches the field's "nothing pending" value when start was called
        // without a friendId.
        friendId = intent.getLongExtra("friendId", -1L)
        binding.apply {
            ivBack.singleClick {
                EventReporter.trackKeyValues("一键锁机步骤1-返回")
                finish()
            }
            // The dismissal is stored in CacheUtils, so the resume check in observeData keeps the
            // bar hidden on every later resume, not only now.
            ivClosePermTips.singleClick {
                CacheUtils.closeLockListPermTips = true
                permTipsLayout.setGone()
            }
            tvSetup.singleClick {
                PermissionListActivity.start(context, 4)
            }
            // Both pagers are horizontal, and the page indexes of vpUser and vpLock map one to one
            // onto positions in the same lockInfos list.
            vpUser.run {
                orientation = ViewPager2.ORIENTATION_HORIZONTAL
                adapter = userAdapter
            }
            vpLock.run {
                // Swiping is disabled, so vpLock changes page only through the vpUser callback
                // below. This keeps the fragment page tied to the selected card.
                isUserInputEnabled = false
                orientation = ViewPager2.ORIENTATION_HORIZONTAL
            }
            vpUser.addOnPageSelectedCallback {
                // Called without smooth scrolling, so the settings fragment switches at once
                // instead of animating through the pages in between.
                vpLock.setCurrentItem(it, false)
            }
            // The animation view is hidden when it finishes. The locked_friend_complete handler in
            // observeData starts it again for each completed lock.
            ivLockAnim.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    ivLockAnim.setGone()
                }
            })
        }
        // The result is not returned here. It reaches the UI through the lockInfos observer
        // registered in observeData.
        settingsViewModel.queryAll()
    }

    override fun observeData() {
        settingsViewModel.run {
            lockInfos.observe(this@LockListActivity) { lockList ->
                if (lockList.isEmpty()) {
                    // An empty list closes the screen. Everything after this point can therefore
                    // assume at least one entry, so position 0 is always valid.
                    finish()
                    return@observe
                }
                // The first child of a ViewPager2 is its internal RecyclerView. Padding it with
                // clipToPadding off lets pages draw into the padding. With several items, the 46
                // right padding minus the 16 page margin leaves about 30 units of the next card
                // visible. A single item gets equal 16 padding on both sides, so its card is
                // centred.
                binding.vpUser.getChildAt(0).cast<RecyclerView>().run {
                    clipToPadding = false
                    setPaddingLeft(16.spToPxRound2)
                    if (lockList.size == 1) {
                        setPaddingRight(16.spToPxRound2)
                    } else {
                        // 设置一个偏移量，露出右边的View
                        setPaddingRight(46.spToPxRound2)
                        // 设置页面间距
                        val pageMargin = 16.spToPxRound2
                        binding.vpUser.setPageTransformer(MarginPageTransformer(pageMargin))
                    }
                }
                // The card strip is refreshed on every emission, whether or not the fragment pager
                // below is rebuilt.
                userAdapter.submitList(lockList)
                val viewPager = binding.vpLock
                if (viewPager.adapter == null || viewPager.adapter?.itemCount != lockList.size) {
                    // The pager adapter is created on the first non-empty emission and again
                    // whenever the list size changes, so its page count follows the list. Other
                    // emissions only refresh userAdapter.
                    viewPager.adapter = UserPagerAdapter(activity, lockList)
                    // After a new adapter is attached, the fragment pager is moved to the card
                    // that is already selected, so the two pagers start in step even though the
                    // page callback has not fired.
                    viewPager.setCurrentItem(binding.vpUser.currentItem, false)
                }

                // The target is copied and friendId is cleared before the lookup, so later list
                // emissions never pull the user back to this card. An id that is not in the list
                // gives a null index, which falls back to the first card. Example: userIds [7, 12,
                // 30] and friendId 12 give pos 1. The page-selected callback then moves vpLock to
                // the same page.
                if (friendId != -1L) {
                    val targetId = friendId
                    friendId = -1
                    val pos = lockList.indexOfFirstMatchInList {
                        it.userId == targetId
                    } ?: 0
                    binding.vpUser.setCurrentItem(pos, false)
                }
            }
        }
        lifecycleScope.launch {
            // repeatOnLifecycle runs this block again on every resume, so coming back from the
            // permission list screen updates the tips bar without a manual refresh.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (!CacheUtils.closeLockListPermTips) {
                    // XXPermissions reports granted only when all the listed permissions are held,
                    // so the bar appears when any one of the three is missing.
                    val isGranted = XXPermissions.isGranted(
                        context,
                        Permission.SYSTEM_ALERT_WINDOW,
                        Permission.PACKAGE_USAGE_STATS,
                        Permission.POST_NOTIFICATIONS,
                    )
                    binding.permTipsLayout.isVisible = !isGranted
                } else {
                    binding.permTipsLayout.setGone()
                }
            }
        }
        // Any friend permission change triggers a full re-query. The pair's contents are ignored,
        // so which friend changed does not matter.
        FlowBus2.getOrCreateFlow<Pair<String, PermissionUpdateBean>>("friend_perm_changed").onEach {
            settingsViewModel.queryLockList()
        }.launchIn(lifecycleScope)

        // 好友锁定完成后，更新对应条目并刷新列表
        FlowBus2.getOrCreateFlow<LockInfo>("locked_friend_complete")
            .onEach { lockInfo ->
                binding.ivLockAnim.setInvisible()
                // Starts the lock animation. The listener registered in onCreateContent hides the
                // view again when the animation ends.
                binding.ivLockAnim.playAnimation()
                // The entry with the matching userId is replaced in the current LiveData list, and
                // the list is assigned back so observers redraw at once with the new state.
                // queryLockList then reloads from the source. If the list is null or has no
                // matching userId, the in-place patch is skipped but the re-query still runs.
                val lockInfos = settingsViewModel.lockInfos.value
                var firstIndex = lockInfos?.indexOfFirstMatchInList {
                    it.userId == lockInfo.userId
                }
                if (lockInfos != null && firstIndex != null) {
                    lockInfos[firstIndex] = lockInfo
                    settingsViewModel.lockInfos.value = lockInfos
                }
                settingsViewModel.queryLockList()
            }.launchIn(lifecycleScope)
    }

    /**
     * Binds one card per LockInfo. The avatar and name are always set, and lockState decides
     * whether the card shows a screen-status line, a lock summary, or a tip with a notify button.
     */
    class UserAdapter : BaseQuickAdapter<LockInfo, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int,
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_lock_list_user, parent)
        }

        @SuppressLint("StringFormatMatches")
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: LockInfo?) {
            // A null item leaves the recycled view as it was and binds nothing.
            if (item == null) return
            val binding = ItemLockListUserBinding.bind(holder.itemView)
            ImageLoader.load(binding.ivAvatar, item.avatar)
            // A non-null remark is shown in place of the nickname, even when the remark is empty.
            binding.tvName.text = item.remark ?: item.nickname

            // Every branch sets the visibility of the status icon, the time text, the tip and the
            // notify button. Holders are recycled, so a branch that left any of them untouched
            // could show state from another card. Each notify click sends an IM request through
            // HxImHelper, using a code chosen per branch.
            when (item.lockState) {
                StopReason.LowVersion -> {
                    binding.ivScreenUsage.visibility = View.GONE
                    binding.tvTime.visibility = View.GONE
                    binding.tvTips.visibility = View.VISIBLE
                    binding.tvNotify.visibility = View.VISIBLE
                    binding.tvTips.setText(R.string.ta_av_low_remind)
                    binding.tvNotify.singleClick {
                        // The target user is identified by userId converted to a string here,
                        // while the sendChatAuth calls in the other branches pass the numeric
                        // userId.
                        HxImHelper.getInstance().sendLowVersionNotice(item.userId.toString(), true)
                    }
                }

                StopReason.NoLockSens -> {
                    binding.ivScreenUsage.visibility = View.GONE
                    binding.tvTime.visibility = View.GONE

                    binding.tvTips.visibility = View.VISIBLE
                    binding.tvNotify.visibility = View.VISIBLE
                    binding.tvTips.setText(R.string.ta_not_enable_lock_sens)
                    binding.tvNotify.singleClick {
                        HxImHelper.getInstance().sendChatAuth(item.userId, 16, true)
                    }
                }

                StopReason.Ios.Unsupported -> {
                    binding.ivScreenUsage.visibility = View.GONE
                    binding.tvTime.visibility = View.GONE

                    binding.tvTips.visibility = View.VISIBLE
                    // The notify button is hidden in this case, so the click listener set just
                    // below cannot be triggered from the card.
                    binding.tvNotify.visibility = View.GONE
                    binding.tvTips.setText(R.string.lock_no_support_ios)
                    binding.tvNotify.singleClick {
                        HxImHelper.getInstance().sendLowVersionNotice(item.userId.toString(), true)
                    }
                }

                StopReason.Ios.Usage -> {
                    binding.ivScreenUsage.visibility = View.GONE
                    binding.tvTime.visibility = View.GONE

                    binding.tvTips.visibility = View.VISIBLE
                    binding.tvNotify.visibility = View.VISIBLE
                    binding.tvTips.setText(R.string.ta_not_enable_lock_usage_ios)
                    binding.tvNotify.singleClick {
                        HxImHelper.getInstance().sendChatAuth(item.userId, 11, true)
                    }
                }

                StopReason.Ios.Unbind -> {
                    binding.ivScreenUsage.visibility = View.GONE
                    binding.tvTime.visibility = View.GONE

                    binding.tvTips.visibility = View.VISIBLE
                    binding.tvNotify.visibility = View.VISIBLE
                    binding.tvTips.setText(R.string.ta_unbind_lock_app_ios)
                    binding.tvNotify.singleClick {
                        HxImHelper.getInstance().sendChatAuth(item.userId, 12, true)
                    }
                }

                StopReason.Android.Usage -> {
                    binding.ivScreenUsage.visibility = View.GONE
                    binding.tvTime.visibility = View.GONE

                    binding.tvTips.visibility = View.VISIBLE
                    binding.tvNotify.visibility = View.VISIBLE
                    binding.tvTips.setText(R.string.ta_not_enable_usage_android)
                    binding.tvNotify.singleClick {
                        HxImHelper.getInstance().sendChatAuth(item.userId, 9, true)
                    }
                }

                StopReason.Android.Overlay -> {
                    binding.ivScreenUsage.visibility = View.GONE
                    binding.tvTime.visibility = View.GONE

                    binding.tvTips.visibility = View.VISIBLE
                    binding.tvNotify.visibility = View.VISIBLE
                    binding.tvTips.setText(R.string.ta_not_enable_overlay_android)
                    binding.tvNotify.singleClick {
                        HxImHelper.getInstance().sendChatAuth(item.userId, 15, true)
                    }
                }

                StopReason.Android.Notify -> {
                    binding.ivScreenUsage.visibility = View.GONE
                    binding.tvTime.visibility = View.GONE

                    binding.tvTips.visibility = View.VISIBLE
                    binding.tvNotify.visibility = View.VISIBLE
                    binding.tvTips.setText(R.string.ta_not_enable_notify_android)
                    binding.tvNotify.singleClick {
                        HxImHelper.getInstance().sendChatAuth(item.userId, 14, true)
                    }
                }

                StopReason.Fetching -> {
                    binding.tvTime.visibility = View.VISIBLE
                    binding.ivScreenUsage.visibility = View.VISIBLE

                    binding.tvTips.visibility = View.GONE
                    binding.tvNotify.visibility = View.GONE

                    // Drawables and the click listener are cleared first because a recycled holder
                    // may carry the help icon or dialog click from another card. The screenType
                    // branches below add them back only where they need them.
                    binding.tvTime.clearCompoundDrawables()
                    binding.tvTime.setOnClickListener(null)
                    when {
                        // Both a null permission and a null or false sensLocation end up here, so
                        // the screen state is shown only when sensLocation is explicitly true.
                        item.permission?.sensLocation != true -> {
                            binding.ivScreenUsage.setImageResource(R.drawable.ic_phone_status_screen_no_permission_gray)
                            binding.tvTime.setText(R.string.lock_no_sens_location)
                        }

                        else -> {
                            // Any positive lastOfflineTime counts as offline. Offline then
                            // overrides the sleeping or using display with an unknown state and a
                            // help dialog.
                            val isOffline = item.lastOfflineTime > 0L
                            // -2 获取中，10 熄屏，11 亮屏
                            when (item.screenType) {
                                -2 -> {
                                    binding.ivScreenUsage.setImageResource(R.drawable.ic_phone_status_checking_gray)
                                    binding.tvTime.setText(R.string.fetching)
                                    binding.tvTime.setCompoundDrawableRes(
                                        Gravity.START,
                                        R.drawable.ic_help_span_14_14
                                    )
                                    binding.tvTime.singleClick {
                                        PhoneUseHelpDialog(
                                            context,
                                            1
                                        ).show()
                                    }
                                }

                                10 -> {
                                    binding.ivScreenUsage.setImageResource(R.drawable.ic_phone_status_screen_sleeping_gray)
                                    // The sleeping icon set just above is replaced straight away
                                    // when the device is offline.
                                    if (isOffline) {
                                        binding.ivScreenUsage.setImageResource(R.drawable.ic_phone_status_screen_unknown_gray)
                                        binding.tvTime.setText(R.string.unknown)
                                        binding.tvTime.setCompoundDrawableRes(
                                            Gravity.END,
                                            R.drawable.ic_help_span_14_14
                                        )
                                        binding.tvTime.singleClick {
                                            PhoneUseHelpDialog(
                                                context,
                                                2
                                            ).show()
                                        }
                                    } else {
                                        // screenTime is compared with the current time in seconds.
                                        // A screenTime of zero or less gives 0, which shows the
                                        // "just" text. Example: a screen that went off 300 s ago
                                        // gives 300, which is over 60, so 300000 ms is formatted.
                                        val screenOffDuration =
                                            if (item.screenTime > 0L) System.currentTimeMillis() / 1000 - item.screenTime else 0L
                                        if (screenOffDuration > 60) {
                                            binding.tvTime.text = context.getString(
                                                R.string.format_locked_screen,
                                                TimeFormatter.formatDuration(1000 * screenOffDuration)
                                            )
                                        } else {
                                            binding.tvTime.text = context.getString(R.string.just)
                                        }
                                    }
                                }

                                11 -> {
                                    binding.ivScreenUsage.setImageResource(R.drawable.ic_phone_status_screen_using2)
                                    if (isOffline) {
                                        binding.ivScreenUsage.setImageResource(R.drawable.ic_phone_status_screen_using_gray)
                                        binding.tvTime.setText(R.string.unknown)
                                        binding.tvTime.setCompoundDrawableRes(
                                            Gravity.END,
                                            R.drawable.ic_help_span_14_14
                                        )
                                        binding.tvTime.singleClick {
                                            PhoneUseHelpDialog(
                                                context,
                                                2
                                            ).show()
                                        }
                                    } else {
                                        val screenOnDuration =
                                            if (item.screenTime > 0L) System.currentTimeMillis() / 1000 - item.screenTime else 0L
                                        // The screen-on threshold is 120 s, while screen-off uses
                                        // 60 s. So a screen that has been on for 90 s still shows
                                        // the "just" text.
                                        if (screenOnDuration > 120L) {
                                            binding.tvTime.text = context.getString(
                                                R.string.format_using,
                                                TimeFormatter.formatDuration(1000 * screenOnDuration)
                                            )
                                        } else {
                                            binding.tvTime.text = context.getString(R.string.just)
                                        }
                                    }

                                }

                                else -> {
                                    // Any screenType other than -2, 10 or 11 shows the unknown
                                    // state with the same help dialog as the offline case.
                                    binding.ivScreenUsage.setImageResource(R.drawable.ic_phone_status_screen_unknown_gray)
                                    binding.tvTime.setText(R.string.unknown)
                                    binding.tvTime.setCompoundDrawableRes(
                                        Gravity.START,
                                        R.drawable.ic_help_span_14_14
                                    )
                                    binding.tvTime.singleClick {
                                        PhoneUseHelpDialog(
                                            context,
                                            2
                                        ).show()
                                    }
                                }
                            }
                        }
                    }
                }

                is StopReason.Locked -> {
                    //锁机
                    binding.ivScreenUsage.visibility = View.GONE
                    // Only the time line is shown for a locked device. Its click listener is
                    // cleared, and the start drawable is replaced with the lock icon.
                    binding.tvTime.visibility = View.VISIBLE

                    binding.tvTips.visibility = View.GONE
                    binding.tvNotify.visibility = View.GONE

                    binding.tvTime.setOnClickListener(null)
                    binding.tvTime.setCompoundDrawableRes(
                        Gravity.START,
                        R.drawable.ic_lock_list_locked_gray
                    )

                    // The locked time is measured against serverTime rather than the device clock.
                    // Both values are treated as seconds, as the multiplication by 1000 before
                    // formatting shows.
                    val lockedSeconds = item.serverTime - item.lockTime
                    val lockDuration =
                        lockedSeconds.let { if (it in 0L until 60L) 60L else it }
                    val lockTime = TimeFormatter.formatDuration(lockDuration * 1000)
                    // A non-empty lockAppList selects the app-lock strings, and otherwise the
                    // phone-lock strings are used. In both cases isLockByTime adds the remaining
                    // time to the text.
                    if (!item.lockAppList.isNullOrEmpty()) {
                        if (item.isLockByTime) {
                            // The remaining time is lockDuration minus the elapsed seconds, with
                            // the same one-minute floor for 0 to 59. Example: lockDuration 1800
                            // and lockedSeconds 1790 leave 10, which is shown as 60000 ms.
                            val leftTime = item.lockDuration - lockedSeconds
                            binding.tvTime.text = context.getString(
                                R.string.format_locked_app_time,
                                lockTime,
                                TimeFormatter.formatDuration(
                                    if ((leftTime in 0L until 60L)) 60 * 1000L
                                    else 1000 * leftTime
                                )
                            )
                        } else {
                            binding.tvTime.text =
                                context.getString(R.string.format_locked_app_question, lockTime)
                        }

                    } else {
                        if (item.isLockByTime) {
                            // Same calculation as the app-lock branch: remaining seconds, with
                            // values from 0 to 59 shown as one minute.
                            val leftTime = item.lockDuration - lockedSeconds
                            binding.tvTime.text = context.getString(
                                R.string.format_locked_phone_time,
                                lockTime,
                                TimeFormatter.formatDuration(
                                    if ((leftTime in 0L until 60L)) 60 * 1000L
                                    else 1000 * leftTime
                                )
                            )
                        } else {
                            binding.tvTime.text =
                                context.getString(R.string.format_locked_phone_question, lockTime)
                        }
                    }
                }
            }
        }
    }

    /**
     * The page count comes from the list captured at construction. This is why the lockInfos
     * observer builds a new instance whenever the list size changes, instead of reusing this one.
     */
    class UserPagerAdapter(activity: FragmentActivity, val items: List<LockInfo>) :
        FragmentStateAdapter(activity) {

        override fun getItemCount() = items.size

        override fun createFragment(position: Int): Fragment {
            // Only the position is passed on. items is used here just for the page count, so each
            // page is tied to its index in the list.
            return LockSettingsFragment.newInstance(position)
        }
    }
}
