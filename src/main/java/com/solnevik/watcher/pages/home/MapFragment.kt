/*
 * Runs the home map screen, where a draggable sheet of feature cards sits over a map that
 * BDMapDelegate draws, and keeps both in step with the selected friend. initView sets up the
 * RecyclerView, window insets, the sheet's slide and state listeners and the click handlers.
 * onAfterInit then subscribes to user, location, home-data, permission, payment and bus events, so
 * the views and the delegate exist before any observer fires. Those observers write the shared
 * state (noFriends, offlineShown, demoTipJob and the mutable friendLocation), which the tip, guide
 * and offline-banner helpers read. The demo-data tip and the add-friend guide need a friendless
 * user and an expanded sheet, and they are hidden once a drag starts or the data-error layout
 * appears.
 */
package com.solnevik.watcher.pages.home

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.mc.fastkit.dialog.XDialog
import com.mc.fastkit.ext.addDivider
import com.mc.fastkit.ext.disableChangeAnimations
import com.mc.fastkit.ext.dp
import com.mc.fastkit.ext.findLinearLayoutManager
import com.mc.fastkit.ext.formatDate
import com.mc.fastkit.ext.isToday
import com.mc.fastkit.ext.millisToDate
import com.mc.fastkit.ext.observeOnce
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.setPaddingBottom
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.ext.spToPx2
import com.mc.fastkit.view.sheet.SheetState
import com.mc.fastkit.widget.FlowBus2
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.common.bean.SensBean
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.HomeAdapter
import com.solnevik.watcher.base.BaseFrameFragment
import com.solnevik.watcher.bean.FeatureCard
import com.solnevik.watcher.bean.FriendLocation
import com.solnevik.watcher.bean.HomeData
import com.solnevik.watcher.bean.PhoneStateInfo
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.bean.event.EvSwitchFriend
import com.solnevik.watcher.databinding.FragmentMapBinding
import com.solnevik.watcher.helper.ConfigureHelper
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.manager.HomeManager
import com.solnevik.watcher.manager.HomePopupManager
import com.solnevik.watcher.manager.LocationTracker
import com.solnevik.watcher.manager.UserDataManager
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.pages.home.dialog.ChannelDialog
import com.solnevik.watcher.pages.home.dialog.DefaultFriendRemindDialog
import com.solnevik.watcher.pages.home.dialog.ReceivedRtVoiceNotifyDialog
import com.solnevik.watcher.pages.home.map.BDMapDelegate
import com.solnevik.watcher.pages.permission.PermissionListActivity
import com.solnevik.watcher.pages.test.TestActivity
import com.solnevik.watcher.pages.vip.dialog.VipNewDialog
import com.solnevik.watcher.service.widget.WidgetUpdateService
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.ConfigUtils
import com.solnevik.watcher.utils.DeviceCodeHelper
import com.solnevik.watcher.utils.PermissionCheckUtils
import com.solnevik.watcher.view.home.TrackCardCallbacks
import com.solnevik.watcher.widget.AnimateToast
import com.solnevik.watcher.widget.ExperienceModeToast
import com.solnevik.watcher.widget.LiveDataBus
import com.solnevik.watcher.widget.im.CmdMsgManager
import com.solnevik.watcher.widget.queue.DialogQueueTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import session.PayResultBus
import app.queue.AppTaskQueue
import app.queue.NormalQueueTask
import app.queue.TaskCategory
import app.queue.enqueueDialog
import app.queue.enqueueTask
import app.change.EventReporter
import app.change.TimeFormatter

class MapFragment : BaseFrameFragment<FragmentMapBinding>() {
    /** 地图代理 */
    private var mapDelegate: BDMapDelegate? = null
    /** 是否处于好友离线提示状态 */
    private var offlineShown = false
    /** 收到实时语音的提醒弹窗 */
    internal var voiceNotifyDialog: ReceivedRtVoiceNotifyDialog? = null
    /** 是否处于无好友（主态） */
    private var noFriends = false
    /** 假数据提示自动消失的任务 */
    private var demoTipJob: Job? = null
    /** 好友位置 */
    private val friendLocation: FriendLocation = FriendLocation(0.0, 0.0)

    /**
     * The manager is created on first access and captures the binding at that point, so the first
     * access needs the view binding to be available.
     */
    private val popupManager: HomePopupManager by lazy {
        HomePopupManager(this, binding)
    }

    companion object {
        /** 假数据提示展示时长，超时后自动消失 */
        const val TIP_DURATION_MS = 4_000L

        /**
         * This flag is shared by every instance. Once it is true, onAfterInit does not queue the
         * default-friend reminder again until setInitialized resets it.
         */
        var guideShown = false

        /** Called by the splash on each cold launch: the default-friend reminder may show again. */
        fun setInitialized(initialized: Boolean) {
            guideShown = initialized
        }

        /** 头像合并距离测试弹窗 */
        @JvmStatic
        private fun showMergeTestDialog(button: Button, fragment: MapFragment, view: View?): Boolean {
            // The distance falls back to 100 when the config key is absent. The choices are 80%,
            // 100% and 120% of that distance, plus a null entry that passes null to setCachedZoom.
            // For example, a distance of 100 gives 80, 100 and 120.
            val distance = ConfigUtils.getNumber("nearbyCoupleMarkerDistance", 100f).toFloat()
            val entries = arrayOf<Float?>(
                0.8f * distance,
                distance,
                distance * 1.2f,
                null
            )
            val labels =
                Array(entries.size) { i: Int -> if (entries[i] == null) "" else ("" + entries[i]!!.toInt() + "") }
            AlertDialog.Builder(button.context)
                .setTitle("头像合并测试（坐标不变）")
                .setItems(
                    labels,
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            // The tapped index maps straight back into entries, so the delegate
                            // receives the unrounded float, not the label text.
                            fragment.mapDelegate?.setCachedZoom(entries[which])
                            showToast(labels[which])
                        }
                    }).show()
            return true
        }
    }

    override fun onFirstResume() {
        EventReporter.trackEvent("")
    }

    private fun updateFriendUser(user: User) {
        // The user counts as cut only when no main user is set (mainUser == 0) and the cut switch
        // is on. In that case the adapter masks the cards and the map is hidden.
        val isUserCut = user.mainUser == 0L && HomeManager.getInstance().isCutSwitchOn()
        adapter.masked = isUserCut
        mapDelegate?.setMapHidden(isUserCut)
        // If the user is cut, has no friends and the sheet is fully expanded, the add-friend guide
        // is shown instead of the demo tip. If the user is cut in any other state, tips are
        // removed. Neither branch reaches showDemoDataTip.
        if (isUserCut && noFriends && binding.sheetLayout.currentState == SheetState.Expanded) {
            showAddFriendGuide()
            return
        } else if (isUserCut){
            hideDemoTip()
            return
        }

        // showDemoDataTip returns early by itself unless noFriends is set, so this call only shows
        // something for friendless users.
        if (binding.sheetLayout.currentState == SheetState.Expanded) {
            showDemoDataTip()
        }
    }

    /** 处理首页数据 */
    private fun handleHomeData(data: HomeData) {
        //处理是否展示离线提示
        val lastOfflineTime = data.friendState.lastOfflineTime
        val now = System.currentTimeMillis()
        // lastOfflineTime is in epoch seconds, so now is divided by 1000 before subtracting, and
        // the gap is divided by 60 to give whole minutes. For example, 900 s ago gives 15.
        val timeDelta = (now / 1000 - lastOfflineTime) / 60 // 分钟
        // The offline state needs a positive timestamp and a gap strictly greater than
        // offlineTipTimeConf minutes. With a config of 15, a gap of exactly 15 minutes does not
        // count.
        offlineShown = lastOfflineTime > 0 &&
                timeDelta > data.friendState.offlineTipTimeConf
        if (offlineShown) {
            // The recover-toast flag for the current main user is set back to false, which arms
            // the recover toast handled further down. The map is copied because the cache property
            // is written back as a whole.
            val offlineDialogShow = CacheUtils.friendDataRecoverDialogShown.toMutableMap()
            offlineDialogShow[CacheUtils.mainUser] = false
            CacheUtils.friendDataRecoverDialogShown = offlineDialogShow
            // A friend who has both the sensitive and the foreground system location permission
            // gets no banner, even while offline.
            if (data.friendPermission.sensLocation == true &&
                data.friendPermission.sysLocationFront == true
            ) {
                binding.offlineLayout.setGone()
            } else {
                // The text and the tracking event are set only when the banner changes from hidden
                // to visible, so repeated home-data updates neither report again nor rewrite the
                // time.
                if( binding.offlineLayout.visibility != View.VISIBLE) {
                    // Seconds are converted to milliseconds, and offlineTimeConf minutes are added
                    // as milliseconds. For example, lastOfflineTime 1,000 and a conf of 5 give
                    // 1,000,000 + 300,000 = 1,300,000 ms.
                    val offlineTimeMills =
                        data.friendState.lastOfflineTime * 1000L + data.friendState.offlineTimeConf * 60000
                    binding.tvOfflineTime.text =
                        hostContext.getString(
                            R.string.format_ta_offline_last_update,
                            TimeFormatter.formatChatTime(
                                offlineTimeMills
                            )
                        )
                    binding.offlineLayout.visibility = View.VISIBLE
                    EventReporter.trackEvent("守护Tab-好友离线banner")
                }
            }
        } else {
            binding.offlineLayout.setGone()
        }
        // offlineShown is cleared here, after the banner has been decided. As a result, the value
        // passed to onHomeDataChanged is false whenever lastRecoverTime is set.
        if (data.friendState.lastRecoverTime > 0) {
            offlineShown = false
            val recoverTimeSpan = System.currentTimeMillis() - data.friendState.lastRecoverTime * 1000L
            // Only recoveries from the last 3 days are considered, which is 259,200,000 ms; that
            // product fits in an Int.
            if (recoverTimeSpan <= 1000 * 60 * 60 * 24 * 3) {
                val shown = CacheUtils.friendDataRecoverDialogShown[CacheUtils.mainUser]
                // Only an explicit false shows the toast; a missing entry or true skips it.
                // Because the flag is set to true before the task is queued, each time the offline
                // branch arms it the toast is queued at most once.
                if (shown == false) {
                    val offlineDialogShow = CacheUtils.friendDataRecoverDialogShown.toMutableMap()
                    offlineDialogShow[CacheUtils.mainUser] = true
                    CacheUtils.friendDataRecoverDialogShown = offlineDialogShow
                    // The toast is handed to the app task queue instead of being shown at once.
                    enqueueTask(NormalQueueTask {
                        EventReporter.trackEvent("守护Tab-恢复成功toast")
                        // The recovery time is converted from seconds to milliseconds and
                        // formatted on a 24-hour clock.
                        val time = (data.friendState.lastRecoverTime * 1000).millisToDate()
                            .formatDate("yyyy-MM-dd H:mm")
                        AnimateToast(
                            hostContext,
                            getString(R.string.format_ta_data_recover, time),
                            true
                        ).setOnDismissListener {
                            finish()
                        }.show()
                    })
                }
            }
        }
    }

    /** sheet 状态变化后调用 */
    private fun onSheetStateChanged(state: SheetState) {
        if (state == SheetState.Expanded) {
            // 滑到上层
            showDemoDataTip()
        } else {
            hideDemoTip()
        }
    }

    /** 隐藏引导浮层（假数据提示 + 添加好友引导）并复位 */
    private fun hideDemoTip() {
        // The method returns early when no tip, guide or pending job exists. This skips the
        // recycler relayout on frequent calls, such as each slide callback with a positive offset.
        if (demoTipJob == null &&
            binding.demoDataTipLayout.visibility == View.GONE &&
            binding.addFriendGuideLayout.visibility == View.GONE) {
            return
        }
        demoTipJob?.cancel()
        demoTipJob = null
        binding.demoDataTipLayout.setGone()
        setAddFriendGuideVisible(false)
        // The guide's height is part of the recycler's bottom padding, so the padding is
        // recomputed once the guide is gone.
        relayoutRecycler()
    }

    /** 控制添加好友引导浮层的显隐及动画 */
    private fun setAddFriendGuideVisible(visible: Boolean) {
        binding.addFriendGuideLayout.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            binding.lottieAddFriendGuide.playAnimation()
        } else {
            binding.lottieAddFriendGuide.cancelAnimation()
        }
    }

    private fun updateAbnormal() {
        // With no main user, the abnormal banner is hidden and permissions are not checked at all.
        if (CacheUtils.mainUser == 0L) {
            if (binding.llAbnormal.isVisible) {
                binding.llAbnormal.setGone()
            }
            return
        }
        val hasPermissions = PermissionCheckUtils.hasAllPermissions(hostContext)
        // The banner shows when a permission is missing and pinAppBackgroundTime is not today. A
        // pin made today hides it until the date changes.
        val showAbnormal = !hasPermissions && !CacheUtils.pinAppBackgroundTime.millisToDate().isToday()
        // Tracking fires only on the change from hidden to shown.
        if (!binding.llAbnormal.isVisible && showAbnormal) {
            EventReporter.trackEvent("")
        }
        binding.llAbnormal.isVisible = showAbnormal
    }

    /** 显示添加好友引导浮层 */
    private fun showAddFriendGuide() {
        // The guide is never shown over the data-error layout.
        if (binding.homeDataErrorLayout.isVisible) return
        // Cancelling the pending tip job stops it from reaching showAddFriendGuide a second time.
        demoTipJob?.cancel()
        demoTipJob = null
        binding.demoDataTipLayout.setGone()
        setAddFriendGuideVisible(true)
        // 测量完成后刷新 RecyclerView 底部空间
        binding.addFriendGuideLayout.post {
            relayoutRecycler()
        }
    }

    /** 显示假数据提示，到时后切换为添加好友引导 */
    private fun showDemoDataTip() {
        if (binding.homeDataErrorLayout.isVisible) return
        if (!noFriends) return
        demoTipJob?.cancel()
        demoTipJob = null
        setAddFriendGuideVisible(false)
        binding.demoDataTipLayout.show()
        // The job is bound to the view lifecycle scope, so the delayed switch is cancelled if the
        // view is destroyed. After 4,000 ms it moves to the add-friend guide only if the user is
        // still friendless and the sheet is still expanded.
        demoTipJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(TIP_DURATION_MS)
            // The job clears itself before calling showAddFriendGuide, which would otherwise
            // cancel the job it is running in.
            demoTipJob = null
            if (noFriends && binding.sheetLayout.currentState == SheetState.Expanded) {
                showAddFriendGuide()
            }
        }
    }

    /**
     * 展示渠道检查弹窗
     */
    fun checkChannelDialog() {
        // Only users who have had a VIP plan can get this dialog.
        if (!CacheUtils.user2.hadVipPlan) {
            return
        }
        // miDialogShownMills acts as a state: -1 means the dialog has already been handled, 0
        // means it is not scheduled yet, and any other value is the earliest time it may show.
        val miShowMills = CacheUtils.miDialogShownMills
        if (miShowMills == -1L) {
            return
        }
        if (miShowMills == 0L) {
            // The first call only schedules the dialog 12 hours ahead (43,200,000 ms) and returns.
            // A later call made after that time goes on to the device checks.
            CacheUtils.miDialogShownMills = System.currentTimeMillis() + 12 * 60 * 60 * 1000
            return
        } else if (miShowMills > System.currentTimeMillis()) {
            return
        }
        // The dialog goes ahead if any one of the five device-code checks passes.
        if (!DeviceCodeHelper.isCode4000() &&
            !DeviceCodeHelper.isAltCode3301() &&
            !DeviceCodeHelper.isCode3300() &&
            !DeviceCodeHelper.isCode3302() &&
            !DeviceCodeHelper.isCode3303()) {
            return
        }
        // Once the queue runs the callback, the mark becomes -1 and later calls return early.
        ChannelDialog(hostContext).enqueueDialog { setMiDialogNull(this) }
    }

    private fun setMiDialogNull(task: DialogQueueTask) {
        CacheUtils.miDialogShownMills = -1L
    }

    /**
     * 更新是否处于无好友（主态）
     */
    private fun updateNoFriends(noFriends: Boolean) {
        // The field is stored first because hideDemoTip and showDemoDataTip read it.
        this.noFriends = noFriends
        if (noFriends) {
            binding.addFriendsLayout.show()
            binding.lottieAddFriend.playAnimation()
        } else {
            binding.addFriendsLayout.setGone()
            binding.lottieAddFriend.cancelAnimation()
        }
        // Having friends removes any tip or guide. Becoming friendless does not show one here;
        // that waits for the sheet to expand or for a user update.
        if (!noFriends) {
            hideDemoTip()
        }
    }

    /**
     * 更新数据错误布局
     */
    private fun updateHomeDataError(visible: Boolean) {
        // The previous visibility is captured before it changes, so the forced collapse below
        // happens only when the error layout goes from hidden to visible.
        val isVisible = binding.homeDataErrorLayout.isVisible
        binding.homeDataErrorLayout.visibility = if (visible) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (visible) View.GONE else View.VISIBLE
        binding.recyclerView.isNestedScrollingEnabled = !visible
        binding.ivSheetIndicator.visibility = if (visible) View.INVISIBLE else View.VISIBLE
        // While the error shows, the list, nested scrolling and sheet dragging are turned off
        // together. The indicator is made INVISIBLE, so it keeps its space in the layout.
        binding.sheetLayout.enableDrag = !visible
        // Hiding the error only restores these views; the sheet state is left as it is.
        if (!visible) return
        binding.recyclerView.stopScroll()
        hideDemoTip()
        // 数据错误时禁止 sheet 拖拽，并强制收到首层。
        // sheet 尚未布局好时等一次 OnLayoutChangeListener，再执行 setState。
        if (!isVisible) {
            // setState needs a laid-out sheet. Otherwise a one-shot listener removes itself on the
            // next layout and collapses the sheet only if the error is still visible at that
            // moment.
            if (!binding.sheetLayout.isLaidOut || binding.sheetLayout.isLayoutRequested) {
                binding.sheetLayout.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View, left: Int, top: Int, right: Int, bottom: Int,
                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                        ) {
                            v.removeOnLayoutChangeListener(this)
                            if (binding.homeDataErrorLayout.isVisible) {
                                binding.sheetLayout.setState(SheetState.Collapsed)
                            }
                        }
                    }
                )
            } else {
                if (binding.homeDataErrorLayout.isVisible) {
                    binding.sheetLayout.setState(SheetState.Collapsed)
                }
            }
        }
    }

    /**
     * This pairs with the EventBus registration in initView, so subscriptions follow the view
     * lifecycle.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The delegate is dropped only when the fragment itself is destroyed. initView replaces it
        // each time the view is recreated.
        mapDelegate = null
    }

    override fun onPause() {
        // popupManager is paused before the superclass call and resumed after it.
        popupManager.onPause()
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
        popupManager.onResume()
        HomeManager.getInstance().refreshCutConfig()
    }

    /**
     * It runs on the main thread because it changes views and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchFriend(event: EvSwitchFriend) {
        // Only children currently attached to the layout manager receive the new friend id.
        // Off-screen cards are rebound by the notifyDataSetChanged call below.
        updateFriendUser(UserDataManager.getInstance().getUserStateFlow().value)
        val layoutManager = binding.recyclerView.findLinearLayoutManager()
        layoutManager?.let {
            for (i in 0 until it.childCount) {
                val itemView = it.getChildAt(i)
                if (itemView is TrackCardCallbacks) {
                    itemView.onUserReset(event.friendId)
                }
            }
        }
        // A friend id of 0 is treated as having no friend, and it also makes the map follow the
        // user's own location.
        updateNoFriends(event.friendId == 0L)
        // The location, the offline flag and the banner are cleared so that nothing from the
        // previous friend remains until new data arrives.
        friendLocation.lat = 0.0
        friendLocation.lng = 0.0
        offlineShown = false
        binding.offlineLayout.setGone()
        // 地图重置
        mapDelegate?.reset()
        mapDelegate?.setFollowSelf(event.friendId == 0L)
        // 刷新卡片
        adapter.notifyDataSetChanged()
        CmdMsgManager.instance.lastSampleTime = 0
        HomeManager.getInstance().refreshCutConfig()
    }

    /**
     * The initializer runs on first access, by which time featureCards (declared below) already
     * exists. The adapter holds that same list, which the func_changed handler later edits in
     * place.
     */
    private val adapter: HomeAdapter by lazy {
        featureCards.addAll(CacheUtils.mapPageCards.filter { it.isEnable } )
        HomeAdapter(featureCards)
    }

    /** 当前使用的卡片 */
    private val featureCards = mutableListOf<FeatureCard>()

    /** 底部 inset（系统栏高度） */
    private var bottomInset: Int = 0

    /** 根据底部 inset 与添加好友引导浮层更新 RecyclerView：基础 80dp + 底部 inset（+ 可选的引导浮层） */
    private fun relayoutRecycler() {
        // The padding is 80dp, plus the system-bar inset, plus the guide's measured height and
        // 12dp while the guide is visible. For example, on a 3x screen with a 48px inset and a
        // 300px guide: 240 + 48 + 300 + 36 = 624px.
        val extra = if (binding.addFriendGuideLayout.visibility == View.VISIBLE) binding.addFriendGuideLayout.measuredHeight + 12.dp else 0
        binding.recyclerView.setPaddingBottom(80.dp + bottomInset + extra)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroyView.
        EventBus.getDefault().register(this)
        // A new delegate is created for each view; onAfterInit binds it to the lifecycle.
        mapDelegate = BDMapDelegate(hostContext, binding, this)
        // rv
        binding.recyclerView.apply {
            // With clipToPadding off, cards can scroll into the bottom padding area.
            clipToPadding = false
            setItemViewCacheSize(20)
            layoutManager = LinearLayoutManager(context)
            disableChangeAnimations()
            // 添加间隔分隔线
            addDivider(16f, 0)
            adapter = this@MapFragment.adapter
            // 监听系统栏 inset，更新底部 inset 并重新计算 RecyclerView
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                relayoutRecycler()
                // The insets are returned unchanged, so they are not consumed here.
                insets
            }
            // This requests a dispatch so the listener runs even if insets were applied before it
            // was attached.
            ViewCompat.requestApplyInsets(binding.recyclerView)
        }
        // 图片
        binding.root.post {
            // The images load after the root's first layout pass.
            ImageLoader.load(binding.ivTopBg, R.drawable.img_map_sheet_bg)
            ImageLoader.load(binding.ivSheetMask, R.drawable.img_map_sheet_bg)
        }
        // banner 布局动画时长
        binding.bannerLayout.layoutTransition.setDuration(500L)
        // sheet
        binding.sheetLayout.addSlideListener {
            // Slide callbacks that arrive while the host is going away are ignored.
            if (this.isDetached || hostActivity.isDestroyed || hostActivity.isFinishing)
                return@addSlideListener
            // 开始滑动时隐藏引导浮层
            if (it > 0) {
                hideDemoTip()
            }
            // 可见区域
            val expandHeight =
                binding.moveLayout.bottom - binding.statusBar.height - 45.spToPx2
            // 偏移量
            val changeHeight =
                binding.sheetLayout.y - binding.statusBar.height - 45.spToPx2
            // 进度
            var progress = 1 - (changeHeight / expandHeight)
            // progress is 0 when the sheet's top is at the bottom of moveLayout and 1 when it is
            // 45sp below the status bar. For example, expandHeight 1000 and changeHeight 250 give
            // 0.75. Values outside 0 to 1 are clamped.
            if (progress < 0) {
                progress = 0f
            }
            if (progress > 1) {
                progress = 1f
            }
            // 文案/底部按钮向上移
            if (progress > 0) {
                // moveLayout rises by up to the gap between the visible area and its own height,
                // and bannerOffset counteracts that lift. For example, expandHeight 1000,
                // moveLayout height 400 and progress 0.5 move moveLayout to -300.
                val moveOffset = expandHeight - binding.moveLayout.height
                val bannerOffset = expandHeight - binding.bannerLayout.height
                binding.moveLayout.translationY = -moveOffset * progress
                binding.bannerLayout.translationY =
                    -binding.moveLayout.translationY - bannerOffset * progress
            } else {
                // At progress 0 the sheet is at or below the visible area, and moveLayout follows
                // it down by changeHeight - expandHeight, which is not negative here.
                binding.moveLayout.translationY = changeHeight - expandHeight
                binding.bannerLayout.translationY = 0f
            }
            binding.ivSheetIndicator.alpha = 1 - progress
            binding.moveLayout.alpha = 1 - progress
            // The background alpha is progress / 0.8, so it reaches 1 at progress 0.8 while the
            // mask fades out. ivSheetBg stays at 1 while that alpha is under 0.8 (progress under
            // 0.64) and fades after that.
            binding.bgLayout.alpha = progress / 0.8f
            binding.ivSheetMask.alpha = 1 - progress / 0.8f
            binding.ivSheetBg.alpha =
                if (binding.bgLayout.alpha < 0.8f) {
                    1f
                } else {
                    (1 - binding.bgLayout.alpha) / 0.2f
                }
            // 顶部栏
            binding.menuLayout.onlyItemFriendsVisible = progress >= 0.8f
            // moveLayout is removed at full expansion and shown again at any lower progress.
            if (progress >= 1f) {
                binding.moveLayout.setGone()
            } else if (binding.moveLayout.visibility != View.VISIBLE) {
                binding.moveLayout.show()
            }
        }
        binding.sheetLayout.addStateListener { _, toState: SheetState ->
            onSheetStateChanged(toState)
            // A single 10 ms pulse marks the sheet reaching the expanded state. The waveform
            // starts with a 0 ms delay, and -1 means it does not repeat.
            if (toState == SheetState.Expanded) {
                val vibrator = binding.sheetLayout.context.getSystemService(Vibrator::class.java)
                if (vibrator != null && vibrator.hasVibrator()) {
                    vibrator.vibrate(VibrationEffect.createWaveform(longArrayOf(0L, 10L), -1))
                }
            }
        }
        binding.addFriendsLayout.setDebouncedClick {
            AddFriendActivity.start(binding.addFriendsLayout.context, 2)
        }
        binding.addFriendGuideLayout.setDebouncedClick {
            AddFriendActivity.start(hostContext, 2)
        }
        binding.tvOfflineDeal.setDebouncedClick {
            OfflineRemindActivity.start(hostContext, CacheUtils.mainUser, "banner")
        }
        binding.cardLocation.setDebouncedClick {
            mapDelegate?.cycleLayoutState()
        }
        adapter.onMoreClick = {
            val context = requireContext()
            context.startActivity(Intent(context, CardEditActivity::class.java))
        }

        // 状态异常
        updateAbnormal()
        binding.llAbnormal.setDebouncedClick {
            EventReporter.trackClick("")
            PermissionListActivity.start(binding.llAbnormal.context, 2)
        }

        binding.btnLocationTest.isVisible = false
        binding.btnLocationTest.setDebouncedClick {
            val context = requireContext()
            context.startActivity(Intent(context, TestActivity::class.java))
        }
    }

    override fun onAfterInit() {
        // 地图代理绑定生命周期
        mapDelegate?.let {
            // The delegate observes the fragment's lifecycle, not the view's, and is added after
            // initView has created it.
            lifecycle.addObserver(it)
        }

        // 监听 user 对象事件
        UserDataManager.getInstance().getUserEventFlow()
            .filterNotNull()
            .drop(1)
            .onEach {
                // Because of drop(1), the value present when collection starts is skipped, so only
                // later user events arrive here.
                updateFriendUser(it)
                // With no main user and the reminder not yet shown, the map stops following the
                // user and the reminder is queued at high priority. Neither the back key nor an
                // outside tap can dismiss it.
                val isDefaultFriendRemind = it.mainUser == 0L && !guideShown
                mapDelegate?.setFollowSelf(!isDefaultFriendRemind)
                if (isDefaultFriendRemind) {
                    // The flag is set before queueing, so a second event arriving before the
                    // dialog shows does not queue a duplicate.
                    guideShown = true
                    val dialog = DefaultFriendRemindDialog(hostContext)
                        .setDismissOnTouchOutside(false)
                        .setDismissOnBackPressed(false)
                    dialog.addOnDismissListener { dismissed -> onDismissRemind(dismissed) }
                        .enqueueDialog(TaskCategory.HIGH, 100)
                }
                // The app task queue is started after the next layout, whether or not a dialog was
                // queued.
                binding.root.post { AppTaskQueue.instance.start() }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // 渠道配置变化时刷新弹窗数据
        ConfigureHelper.channelConfigFlow
            .onEach { config ->
                config ?: return@onEach
                // Null configs are ignored, and each non-null config refreshes the popup data.
                popupManager.refreshData()
            }
            .launchIn(lifecycleScope)

        // 半屏 VIP 弹窗
        lifecycleScope.launch {
            // This suspends until the popup list first has a non-null value, then reads the
            // current channel config once.
            popupManager.popListFlow.filterNotNull().first()
            val config = ConfigureHelper.channelConfigFlow.value
            config ?: return@launch
            if (config.halfScreenVipPageShow) {
                // The half-screen VIP dialog is skipped if one of the named dialogs is already
                // queued, if the user is VIP, if the user never had a plan, or if there is no main
                // user.
                if (AppTaskQueue.instance
                        .hasTaskNamed(
                            "VipRedPacketDialog", "VipRenewalDialog",
                            "VipRecMonthDialog", "VipLowestPriceDialog", "",
                            "VipUpgradeDialog"
                        )
                ) {
                    return@launch
                }
                if (CacheUtils.isVip2 || !CacheUtils.user2.hadVipPlan || CacheUtils.mainUser == 0L) {
                    return@launch
                }
                VipNewDialog.show(
                    hostContext,
                    42,
                    showPlanTrack = false
                )
            }
        }

        PayResultBus.flow().observe(viewLifecycleOwner) {
            leave ->
            popupManager.setUserVisible(leave == "")
        }

        // 监听自己的位置
        LocationTracker.instance.locationLiveData.observe(viewLifecycleOwner) {
            // The user's own location moves the map and refreshes the widget when it is active.
            mapDelegate?.setUserLocation(it)
            WidgetUpdateService.updateIfActive(hostContext)
        }
        // 监听好友位置
        CmdMsgManager.instance.locationLiveData.observe(viewLifecycleOwner) {
            // Any friend location ends the offline state. If the state was set, the cut config is
            // refreshed as well.
            if (offlineShown) {
                HomeManager.getInstance().refreshCutConfig()
            }
            // 隐藏好友离线提示
            offlineShown = false
            if (binding.offlineLayout.visibility == View.VISIBLE) {
                binding.offlineLayout.setGone()
            }
            // 更新位置卡片
            if (it.type == 2 || it.type == 3) {
                HomeManager.getInstance().refreshCutConfig()
            } else {
                friendLocation.lat = it.lat
                friendLocation.lng = it.lng
                friendLocation.speed = it.speed
                friendLocation.address = it.address
                friendLocation.type = it.type
                friendLocation.arrivalTime = it.timePeriod
            }
            // 更新位置
            mapDelegate?.onFriendLocationChanged(it)
            WidgetUpdateService.updateIfActive(hostContext)
        }
        // 监听首页数据错误布局
        HomeManager.getInstance().voiceCardVisibleLiveData.observe(viewLifecycleOwner) {
            // The same LiveData is observed a second time further down, where it re-evaluates
            // updateFriendUser.
            updateHomeDataError(it)
        }
        // 监听首页数据
        HomeManager.getInstance().homeDataLiveData.observe(viewLifecycleOwner) {
            // Fields are copied only when the home data carries a location, so a missing location
            // keeps the previous values.
            val location = it.friendLocation
            if (location != null) {
                friendLocation.lat = location.lat
                friendLocation.lng = location.lng
                friendLocation.address = location.address
                friendLocation.speed = location.speed
                friendLocation.type = location.type
                friendLocation.arrivalTime = location.arrivalTime
                friendLocation.lastMeetingTime = location.lastMeetingTime
                friendLocation.endMeetingTime = location.endMeetingTime
            }
            // Offline and recovery handling needs a main user. The map is updated either way,
            // using offlineShown as it currently stands.
            if (CacheUtils.mainUser != 0L) {
                handleHomeData(it)
            }
            // 更新地图
            mapDelegate?.onHomeDataChanged(it, offlineShown)
            WidgetUpdateService.updateIfActive(hostContext)
        }
        LiveDataBus.getEvent<Int>("sys_permission_changed").observe(viewLifecycleOwner) {
            // Only the values 0 and 10 trigger a recheck of the abnormal banner.
            if (it == 0 || it == 10) {
                updateAbnormal()
            }
        }

        // Phone-state updates go to each TrackCardCallbacks card attached at that moment.
        FlowBus2.getOrCreateFlow<PhoneStateInfo>("friend_device_info").onEach { data ->
            val layoutManager = binding.recyclerView.findLinearLayoutManager()
            layoutManager?.let {
                for (i in 0 until it.childCount) {
                    val itemView = it.getChildAt(i)
                    if (itemView is TrackCardCallbacks) {
                        itemView.onPhoneStateChanged(data)
                    }
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        FlowBus2.getOrCreateFlow<SensBean>("friend_device_event").onEach { data ->
            if (data.userId != CacheUtils.mainUser ) {
                return@onEach
            }
            val layoutManager = binding.recyclerView.findLinearLayoutManager()
            layoutManager?.let {
                for (i in 0 until it.childCount) {
                    val itemView = it.getChildAt(i)
                    if (itemView is TrackCardCallbacks) {
                        itemView.onSensChanged(data)
                    }
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // 监听首页卡片功能
        LiveDataBus.getEvent<Int>("func_changed").observe(viewLifecycleOwner) {
            // The list is rebuilt in place because the adapter holds this same list.
            featureCards.clear()
            featureCards.addAll(CacheUtils.mapPageCards.filter { card -> card.isEnable } )
            adapter.notifyDataSetChanged()
        }

        LiveDataBus.getEvent<Int>("wx_pay_success").observe(viewLifecycleOwner) {
            val layoutManager = binding.recyclerView.findLinearLayoutManager()
            layoutManager?.let {
                for (i in 0 until it.childCount) {
                    val itemView = it.getChildAt(i)
                    if (itemView is TrackCardCallbacks) {
                        itemView.refresh()
                    }
                }
            }
            popupManager.refreshData()
        }
        FriendManager.getInstance().friendListData.observe(viewLifecycleOwner) {
            updateAbnormal()
            // A list with zero or one entries counts as having no friends.
            val single = it.size <= 1
            updateNoFriends(single)
        }
        // observeOnce means only one event is handled for this view lifecycle. The handling
        // matches onDismissRemind.
        LiveDataBus.getEvent<Boolean>("CLOSE_PERMISSION_REMIND").observeOnce(viewLifecycleOwner) {
            if (!UserDataManager.getInstance().isMainUserMissing()) {
                mapDelegate?.setFollowSelf(true, true)
            }
            ExperienceModeToast(hostContext).show()
        }
        UserDataManager.getInstance().getUserLiveData().observe(this) { user ->
            updateFriendUser(user)
            // Each user value re-runs the cut check and refreshes every card attached at that
            // moment.
            val layoutManager = binding.recyclerView.findLinearLayoutManager()
            layoutManager?.let {
                for (i in 0 until it.childCount) {
                    val itemView = it.getChildAt(i)
                    if (itemView is TrackCardCallbacks) {
                        itemView.refresh()
                    }
                }
            }
        }
        HomeManager.getInstance().voiceCardVisibleLiveData.observe(viewLifecycleOwner) {
            val user = UserDataManager.getInstance().getUserStateFlow().value
            updateFriendUser(user)
        }
        // 发送实时语音
        LiveDataBus.getEvent<Int>("send_rt_voice").observe(this) {
            lifecycleScope.launch {
                voiceNotifyDialog?.dismiss()
            }
        }
        lifecycleScope.launch {
            launch {
                voiceNotifyDialog = null
            }
        }
    }

    /**
     * This runs when the default-friend reminder is dismissed. If a main user exists, the map goes
     * back to following the user; the experience-mode toast is shown in either case.
     */
    private fun onDismissRemind(dialog: XDialog<*>) {
        if (!UserDataManager.getInstance().isMainUserMissing()) {
            mapDelegate?.setFollowSelf(true, true)
        }
        ExperienceModeToast(hostContext).show()
    }
}
