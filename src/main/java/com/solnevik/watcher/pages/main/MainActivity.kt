/*
 * Hosts the four bottom tabs in a ViewPager2 with swiping turned off, so pages change only through
 * switchTab. switchTab swaps each tab's animation and static icon, selects the page and publishes
 * the tag to MainState.currentTab. onCreated builds the pager and tab bar, then handleIntent reads
 * the launch extras; onNewIntent runs the same handler for later intents. observeData ties
 * message, permission, user-data and SDK streams to the badges, the launcher shortcut and tab
 * switches. The app's foreground state drives pending reports, the launcher badge count and the
 * usage time that decides when the evaluate dialog appears.
 */
package com.solnevik.watcher.pages.main

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.core.view.children
import androidx.core.view.doOnLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import badge.BadgeHelper
import com.gyf.immersionbar.ImmersionBar
import com.mc.fastkit.dialog.DialogManager
import com.mc.fastkit.ext.cast
import com.mc.fastkit.ext.getApp
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.toast
import com.mc.fastkit.ext.valueOrDefault
import com.mc.fastkit.log.LogUtils
import com.mc.fastkit.widget.ActivityStack
import com.mc.fastkit.widget.FlowBus2
import com.qq.gdt.action.GDTAction
import com.solnevik.watcher.App
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.CmdFriendBean
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.databinding.ActivityMainBinding
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.manager.HomeManager
import com.solnevik.watcher.manager.SdkInitManager
import com.solnevik.watcher.manager.UserDataManager
import com.solnevik.watcher.pages.SplashActivity
import com.solnevik.watcher.pages.common.EvaluateDialog
import com.solnevik.watcher.pages.friend.viewmodel.FriendRequestListViewModel
import com.solnevik.watcher.pages.home.MapFragment
import com.solnevik.watcher.pages.im.MsgListFragment
import com.solnevik.watcher.pages.im.viewmodel.MsgListViewModel
import com.solnevik.watcher.pages.mine.MineFragment
import com.solnevik.watcher.pages.more.MoreFragment
import com.solnevik.watcher.pages.user.TrackerActivity
import com.solnevik.watcher.pages.vip.dialog.VipRetainDialog
import com.solnevik.watcher.pages.vip.dialog.VipUpgradeCompleteDialog
import com.solnevik.watcher.service.widget.WidgetUpdateService
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.FeedbackUtils
import com.solnevik.watcher.utils.JsonUtils
import com.solnevik.watcher.utils.PermissionCheckUtils
import com.solnevik.watcher.utils.SharedCounter
import com.solnevik.watcher.widget.LiveDataBus
import com.solnevik.watcher.widget.im.HxImHelper
import com.solnevik.watcher.widget.report.KeepAliveManager
import com.solnevik.watcher.widget.report.ReportService
import com.solnevik.watcher.widget.report.ReportTasks
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import state.MainState
import app.util.DateUtils2
import java.util.HashMap

/**
 * 功能：主页面
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<ActivityMainBinding>() {

    companion object {
        /**
         * Tab names serve as intent extras, view tags on the tab bar children and keys in
         * switchTab, so the same strings must appear in all three places.
         */
        const val TAB_GUARD = "守护"
        const val TAB_MESSAGE = "消息中心"
        const val TAB_MORE = "更多"
        const val TAB_MINE = "我的"
        /**
         * Does nothing when context is null. runBlock gets the intent after "tab" and "source" are
         * put, so it can add extras or overwrite those two.
         */
        fun start(
            context: Context?,
            tag: String = TAB_GUARD,
            source: Int = 0,
            runBlock: ((Intent) -> Unit)? = null
        ) {
            if (context != null) {
                val intent = Intent(context, MainActivity::class.java).apply {
                    putExtra("tab", tag)
                    putExtra("source", source)
                    runBlock?.invoke(this)
                }
                context.startActivity(intent)
            }
        }
    }

    /**
     * This order sets both the pager page index and the order in which tab bar children are
     * re-added, and switchTab finds a page with indexOf on it.
     */
    private val tabs = listOf(
        TAB_GUARD, TAB_MESSAGE, TAB_MORE, TAB_MINE
    )
    internal val msgViewModel: MsgListViewModel by viewModels()
    internal val friendRequestViewModel: FriendRequestListViewModel by viewModels()
    /**
     * Holds VIP shortcut add and remove calls in line, so each finishes before the next user-data
     * emission acts.
     */
    internal val mutex = Mutex()

    override var statusBarColor: Int = R.color.colorWhite

    override var isFullScreen: Boolean = false

    override fun initStatusBar() {
        super.initStatusBar()
        ImmersionBar.with(this, false).statusBarColor(R.color.colorWhite)
            .init()
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        val start = System.currentTimeMillis()
        val viewPager = binding.viewPager
        // Swiping is off so the tab bar animations and MainState can only change together, through
        // switchTab.
        viewPager.isUserInputEnabled = false
        viewPager.adapter = TabPagerAdapter()
        initTabBar()

        // Runs once after the first layout and replays switchTab for the current page, so the
        // animations and MainState match the page shown; it also logs the time since onCreated
        // began.
        binding.viewPager.doOnLayout {
            LogUtils.d("HomeMeasureTime = ${System.currentTimeMillis() - start}")
            switchTab(tabs[binding.viewPager.currentItem])
        }
        //我的tab的红点显示
        binding.ivMineTip.visibility =
            if (!PermissionCheckUtils.hasAllPermissions(context)){
                View.VISIBLE
            }else{
                View.GONE
            }

        // The More-tab dot stays until switchTab to TAB_MORE sets showedMoreTip.
        binding.ivMoreTip.visibility =
            if (!CacheUtils.showedMoreTip){
                View.VISIBLE
            }else{
                View.GONE
            }

        HomeManager.getInstance().onHomeStart()
        KeepAliveManager.call()

        ReportService.checkIsShowWx(this@MainActivity)

        // The battery exemption check runs on IO. When the app is not exempt, the recents task
        // label is replaced with the please_dont_kill_me string.
        lifecycleScope.launch {
            val keepAliveGranted = withContext(Dispatchers.IO) {
                PermissionCheckUtils.isBatteryExempt(getApp())
            }
            if (!keepAliveGranted) {
                setTaskDescription(
                    ActivityManager.TaskDescription(
                        getString(R.string.please_dont_kill_me)
                    )
                )
            }
        }

        //系统权限未全部开启时发送权限变更通知
        if (!PermissionCheckUtils.hasAllPermissions(context)) {
            // Sticky, so the observer registered later in observeData still gets it and refreshes
            // the Mine dot and the widget.
            LiveDataBus.with<Int>("sys_permission_changed").setStickyData(-1)
        }

        // Foreground changes run pending report tasks; background changes push the unread total to
        // the launcher badge.
        ActivityStack.instance.stateLiveData.observe(this, ::onAppForegroundChanged)
        handleIntent(intent)

        lifecycleScope.launch {
            FeedbackUtils.checkPop(context)
        }

        // Preloading waits until the main queue is idle. Returning false removes the handler after
        // one run.
        Looper.myQueue().addIdleHandler {
            msgViewModel.preload()
            false
        }
        // Cleared only after every first-entry step above has run.
        CacheUtils.isFirstEnterMain = false

    }

    override fun observeData() {
        //系统权限变更时刷新我的tab红点和桌面小组件
        LiveDataBus.with<Int>("sys_permission_changed").observe(this) {
            // Recomputed on each change because permissions can be granted or revoked outside the
            // app.
            binding.ivMineTip.isVisible = !PermissionCheckUtils.hasAllPermissions(context)
            WidgetUpdateService.updateIfActive(App.instance)
        }
        HxImHelper.instance.messageChanged.observe(this) {
            msgViewModel.refresh()
        }

        msgViewModel.unreadCount.observe(this) {
            // Examples: 0 hides the label; 5 shows "5"; 150 shows "99+".
            binding.tvImNum.visibility = if (it > 0) View.VISIBLE else View.GONE
            binding.tvImNum.text = if (it < 100) it.toString() else "99+"
        }

        // Six child coroutines start at once, so a slow loader does not delay the others. All of
        // them are cancelled with the activity's lifecycle.
        lifecycleScope.launch {
            launch {
                msgViewModel.fetchFriendRequests()
            }
            launch {
                HxImHelper.instance.syncUnreadCount()
            }
            launch {
                msgViewModel.loadConversations()
            }
            launch {
                ImConnectCoroutine().update()
            }
            launch {
                ShareVipObserver().observe()
            }
            launch {
                VipSharedObserver(this@MainActivity).observe()
            }
        }

        LiveDataBus.with<Int>("change_tab_guard").observe(this) {
            switchTab(TAB_GUARD)
        }
        // A VIP user loses the retain shortcut and a non-VIP user gets it, once on each user-data
        // emission.
        UserDataManager.getInstance().getUserLiveData().observe(this){
            val isVip = it.isVip()
            lifecycleScope.launch{
                mutex.withLock {
                    if (isVip) removeVipRetainShortcut() else addVipRetainShortcut()
                }
            }
        }
        // Each event starts auto-report in its own coroutine, so collecting this flow never waits
        // for a report to finish.
        FlowBus2.getOrCreateFlow<Any>("fetch_auto_report_from_server").onEach {
            lifecycleScope.launch {
                ReportTasks.startAutoReport()
            }
        }.launchIn(lifecycleScope)

        // checkEvaluate gets true when the app comes to the foreground and false when it goes to
        // the background.
        ActivityStack.instance.stateLiveData.asFlow().onEach {
            checkEvaluate(it)
        }.launchIn(lifecycleScope)

        SdkInitManager.instance.initStatus.onEach {
            // Each emission of 0 opens TrackerActivity, not just the first one.
            if (it == 0) {
                TrackerActivity.start(context)
            }
        }.launchIn(lifecycleScope)
    }

    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // Example: with lastTime 0, a press at 5000 ms shows the toast and stores 5000. A press at
        // 6500 (1500 ms later) exits. A press at 7500 instead (2500 ms later) shows the toast
        // again.
        if (currentTime - lastTime > 2000) {//两秒内再按一次才退出
            toast(R.string.exit_back_again)
            lastTime = System.currentTimeMillis()
        } else {
            super.onBackPressed()
        }
    }

    private var lastTime = 0L


    override fun onDestroy() {
        super.onDestroy()
        // Cleared so readers of MainState do not see a tab from a destroyed activity.
        MainState.currentTab.value = null
        ActivityStack.instance.stateLiveData.removeObserver(::onAppForegroundChanged)
        FeedbackUtils.cancelPop()
        CacheUtils.unReadCount = 0L
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        HxImHelper.instance.refreshConversations()
        // Logged on every resume while canAutoReport is true, not once per launch.
        if(CacheUtils.canAutoReport){
            GDTAction.logAction("START_APP")
            LogUtils.d("GDT上报START_APP1")
        }
        val vipTask = CacheUtils.vipUpgradeCompleteDataList
        // Shows only the first queued entry, and only when no dialog with that name is already
        // showing. This method does not remove the entry from the list.
        if (!vipTask.isNullOrEmpty() && DialogManager.instance.findDialog("VipUpgradeCompleteDialog") == null){
            val task = vipTask.get(0)
            // The entry is a JSON string parsed into a map. Each field is cast to String?, so a
            // missing key passes null and a non-string value throws ClassCastException.
            val bean = JsonUtils.fromJson(task, HashMap::class.java)
            VipUpgradeCompleteDialog.showDialog(
                bean["friendAvatar"] as String?,
                bean["title"] as String?,
                bean["msg"] as String?,
                bean["spec"] as String?
            )
        }
    }

    /**
     * For the selected tag, the animation view shows and plays while the static icon goes
     * invisible and keeps its space. Every other tab shows its icon and hides its animation.
     */
    internal fun switchTab(targetTag: String) {
        binding.tabMoreAnima.isVisible = targetTag == TAB_MORE
        binding.ivMore.isInvisible = targetTag == TAB_MORE
        if (targetTag == TAB_MORE) {
            binding.tabMoreAnima.playAnimation()
        }
        binding.tabGuardAnima.isVisible = targetTag == TAB_GUARD
        binding.ivGuard.isInvisible = targetTag == TAB_GUARD
        if (targetTag == TAB_GUARD) {
            binding.tabGuardAnima.playAnimation()
        }
        binding.tabImAnima.isVisible = targetTag == TAB_MESSAGE
        binding.ivIm.isInvisible = targetTag == TAB_MESSAGE
        if (targetTag == TAB_MESSAGE) {
            binding.tabImAnima.playAnimation()
        }
        binding.tabMineAnima.isVisible = targetTag == TAB_MINE
        binding.ivMine.isInvisible = targetTag == TAB_MINE
        if (targetTag == TAB_MINE) {
            binding.tabMineAnima.playAnimation()
        }
        // Jumps without smooth scrolling, so no pages in between are created along the way.
        binding.viewPager.setCurrentItem(tabs.indexOf(targetTag), false)
        MainState.currentTab.value = targetTag
        if (targetTag == TAB_MORE) {
            // Stored permanently, so the More dot never returns after the first visit.
            CacheUtils.showedMoreTip = true
            binding.ivMoreTip.visibility = View.GONE
        }


    }

    inner class TabPagerAdapter : FragmentStateAdapter(this@MainActivity) {
        override fun getItemCount(): Int = tabs.size
        /**
         * Creates pages on demand by position. The else branch is never reached because tabs holds
         * only these four names.
         */
        override fun createFragment(position: Int): Fragment {
            return when (tabs[position]) {
                TAB_GUARD -> MapFragment()
                TAB_MESSAGE -> MsgListFragment()
                TAB_MORE -> MoreFragment()
                TAB_MINE -> MineFragment()
                else -> MapFragment()
            }
        }
    }

    private fun handleIntent(intent: Intent?) {
        intent ?: return
        // With no extras the method returns before reading source, the friend update or the retain
        // pop. A missing "tab" extra falls back to the guard tab.
        val bundle = intent.extras ?: return
        val tag = bundle.getString("tab", TAB_GUARD)
        switchTab(tag)
        val updateFriendInfo = bundle.getParcelable<CmdFriendBean>("updateFriend")
        //好友在列表里时才进行更新请求
        updateFriendInfo?.let {
            var friendInfo: FriendList.Info? = null
            // Looks in the live friend list first and uses the cached list only when the live
            // value is null.
            val localFriend =
                (FriendManager.getInstance().friendListData.value ?: CacheUtils.friendList)
                    ?.find { friendInfo -> friendInfo.userId == updateFriendInfo.userid }

            if (localFriend != null) {
                //好友存在于列表中
                val persistTimes = CacheUtils.persistTimes
                // The update is dispatched only when the friend is found and persistTimes does not
                // hold true for that userid. Example: found with persistTimes[id] == true means no
                // dispatch.
                if (persistTimes[it.userid] != true){
                    friendInfo = localFriend
                }
            }
            if (friendInfo == null) {
                //好友不在列表中，则不用更新
                return@let
            }
            FriendManager.getInstance().dispatchFriendUpdate(it,false)
        }
        val source = bundle.getInt("source", 0)
        // Stored and dispatched on every handled intent, including ones from onNewIntent; it
        // defaults to 0 when absent.
        HomeManager.getInstance().launchSource = source
        HomeManager.getInstance().dispatchReportCode(source)

        val vipRetainPop = bundle.getBoolean("vipRetainPop")
        if (vipRetainPop){
            // Set by intents that carry "vipRetainPop"; the string is passed to the dialog as is.
            VipRetainDialog.showIfAbsent("长按桌面icon")
        }
    }

    internal fun onAppForegroundChanged(show: Boolean) {
        if (show) {
            ReportTasks.runPending()
        } else {
            // Example: MainState unread 3 (0 when unset) plus 4 IM messages gives a badge of 7.
            val numCount = MainState.unreadCount.valueOrDefault(0) + HxImHelper.instance.getUnreadMsgCount()
            BadgeHelper.setBadgeCount(getApp(), numCount)
        }
    }

    private fun checkEvaluate(show: Boolean) {
        // Stops for good once the state is DONE or PENDING, or after the dialog has been shown
        // twice.
        if (CacheUtils.evaluationState == "DONE" || CacheUtils.evaluationState == "PENDING" || CacheUtils.popTime >= 2) {
            return
        }
        if (show) {
            // Foreground stamps the start time; the background branch below adds the time since
            // that stamp to the stored total.
            CacheUtils.operateInterval = System.currentTimeMillis()
        } else {
            val now = System.currentTimeMillis()
            val operateInterval = CacheUtils.operateInterval
            // A stamp of 0 means no foreground start was recorded, so nothing is added.
            if (operateInterval >0) {
                // Example: stamped at 1,000,000 and backgrounded at 1,400,000, this adds 400,000
                // ms. With 300,000 already stored, the total is 700,000, which reaches the 600,000
                // ms first threshold.
                val interval = CacheUtils.usageInterval + (now - operateInterval)
                CacheUtils.usageInterval = interval
                val evaluationState = CacheUtils.evaluationState
                val afterTimeStr = DateUtils2.formatNow("yyyy-MM-dd")
                if (evaluationState.isNullOrEmpty()) {
                    //第一次进入App使用10分钟后弹出
                    if (interval >= 10 * 60 * 1000) {
                        // PENDING blocks more pops through the guard above until dismissal stores
                        // today's date and resets the usage total.
                        CacheUtils.evaluationState = "PENDING"
                        EvaluateDialog(context)
                            .addOnDismissListener {
                                CacheUtils.evaluationState = afterTimeStr
                                CacheUtils.usageInterval = 0L
                            }
                            .addOnShowListener {
                                CacheUtils.popTime++
                            }
                            .showDialog()
                    }
                } else if (DateUtils2.isBefore(evaluationState, afterTimeStr)) {
                    //第二次弹出使用30分钟后弹出
                    if (interval >= 30 * 60 * 1000) {
                        EvaluateDialog(context)
                            .addOnDismissListener {
                                // DONE ends all further evaluate checks.
                                CacheUtils.evaluationState = "DONE"
                            }
                            .addOnShowListener {
                                CacheUtils.popTime++
                            }
                            .showDialog()
                    }
                }
            }
        }
    }

    private fun initTabBar() {
        // 按 tabs 的顺序重新排列底部页签
        val allList = mutableListOf<View>()
        binding.tabBar.children.forEach {
            allList.add(it)
        }
        binding.tabBar.removeAllViews()
        tabs.forEach {
            binding.tabBar.addView(allList.firstOrNull { v ->
                v.tag == it
            })
        }

        binding.tabBar.children.forEach {
            it.setDebouncedClick {
                if (it.tag != TAB_GUARD) {
                    // Counts taps on every tab except the guard tab, whether or not the tab is
                    // already selected.
                    SharedCounter.firstValue = SharedCounter.firstValue + 1
                }
                switchTab(it.tag.cast())
            }
        }
        // Initial selection. The doOnLayout callback in onCreated later replays switchTab for the
        // pager's current item.
        switchTab(tabs[0])
    }

    //添加实现长按桌面icon菜单功能
    internal fun addVipRetainShortcut(){
        // Builds a view intent to SplashActivity with the vipRetainPop URI and wraps it in a
        // shortcut with id "vipRetain". Assigning dynamicShortcuts makes it the only dynamic
        // shortcut and replaces any others.
        Intent(context, SplashActivity::class.java).also {
            it.action = Intent.ACTION_VIEW
            // 设置Schema信息
            it.data = "ylwatcher://vipRetainPop".toUri()
        }.let {
            // 创建shortcut对象
            ShortcutInfo.Builder(this, "vipRetain")
                .setShortLabel("领取会员福利")
                .setLongLabel("领取会员福利")
                .setIcon(Icon.createWithResource(this, R.drawable.ic_vip_retain_desk))
                .setIntent(it)
                .build()
        }.also {
            // 生成动态shortcut
            getSystemService(ShortcutManager::class.java)
                .dynamicShortcuts = listOf(it)
        }

    }

    internal fun removeVipRetainShortcut() {
        // Uses the same "vipRetain" id as addVipRetainShortcut.
        getSystemService(ShortcutManager::class.java)
            .removeDynamicShortcuts(listOf("vipRetain"))
    }


}
