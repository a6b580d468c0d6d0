/*
 * Shows the conversation list and a notification-permission prompt in a Hilt fragment. initView
 * sets up the RecyclerView, and onAfterInit feeds MsgListViewModel.mergedMessages into msgList,
 * the single list instance the adapter holds, so each update clears and refills it in place.
 * Login-state, pending-friend and bus events ask the view model to refresh, while the VPN flow
 * toggles a banner. Row taps route by userid to the friend request screen, the friend list or
 * ChatActivity, and swipe deletes tell the view model before removing the row locally. Each
 * onResume re-runs the notification check, which hides the tip, shows it, or queues a reminder
 * dialog.
 */
package com.solnevik.watcher.pages.im

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.change.EventReporter
import app.queue.enqueueDialog
import com.chad.library.adapter4.BaseQuickAdapter
import com.mc.fastkit.dialog.DialogManager
import com.mc.fastkit.dialog.XDialog
import com.mc.fastkit.ext.disableChangeAnimations
import com.mc.fastkit.ext.isWeekend
import com.mc.fastkit.ext.millisToDate
import com.mc.fastkit.ext.resolveColorFromView
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.spToPxRound
import com.mc.fastkit.ext.startActivity
import com.mc.fastkit.widget.XDivider
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.MsgListAdapter
import com.solnevik.watcher.bean.im.MsgInfo
import com.solnevik.watcher.databinding.FragmentMsgListBinding
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.manager.RiskManager
import com.solnevik.watcher.pages.friend.FriendRequestListActivity
import com.solnevik.watcher.pages.friend.MyFriendActivity
import com.solnevik.watcher.pages.im.dialog.NotificationRemindDialog
import com.solnevik.watcher.pages.im.viewmodel.MsgListViewModel
import com.solnevik.watcher.pages.permission.RequestPermissionSecondActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.PermissionCheckUtils
import com.solnevik.watcher.widget.LiveDataBus
import com.solnevik.watcher.widget.im.HxImHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 消息的 fragment
 */
@AndroidEntryPoint
class MsgListFragment : Hilt_MsgListFragment<FragmentMsgListBinding>() {

    override fun onFirstResume() {
        EventReporter.trackPageView("消息中心")
    }

    private val viewModel: MsgListViewModel by activityViewModels()

    private val msgList: MutableList<MsgInfo> = mutableListOf()

    /**
     * Built lazily so the listeners can refer to member functions; it wraps msgList directly, so
     * changes to that list appear only after an adapter notify call.
     */
    private val adapter: MsgListAdapter by lazy {
        MsgListAdapter(msgList).apply {
            setOnItemClickListener(::onMessageItemClicked)
            addOnItemChildClickListener(R.id.iv_delete, ::onDeleteClicked)
        }
    }

    override fun onResume() {
        super.onResume()
        HxImHelper.getInstance().resumeLogin("message_list")
        showNotificationRemind()
    }

    private fun showNotificationRemind() {
        // LayoutTransition 是 Android 布局的自动动画工具
        // setDuration(150L) 设置动画的时长
        // 作用是：当您通过 setVisibility(View.GONE) 或 removeView() 隐藏一个通知栏时
        // 这个容器会自动触发一个“塌陷”动画，而不是生硬地瞬间消失。
        binding.notificationLayout.layoutTransition.setDuration(150L)
        // Permission role 4 is used here, in onPermissionChanged and in onTipClick, so all three
        // places must stay in step.
        if (PermissionCheckUtils.isPermissionGranted(
                hostContext,
                4
            )
        ) {
            binding.tvNotificationTip.setGone()
        } else {
            lifecycleScope.launch {
                // Whether the inline tip or the dialog is shown depends on isWeekend of the stored
                // remind time; only the dialog branch stamps a new time.
                if (CacheUtils.notificationRemindDialogTime.millisToDate()
                        .isWeekend()
                ) {
                    withContext(Dispatchers.Main) {
                        delay(100.milliseconds)
                    }
                    binding.tvNotificationTip.show()
                } else {
                    withContext(Dispatchers.Main) {
                        delay(100.milliseconds)
                    }
                    // Saved before the dialog is queued, so the next pass through this method sees
                    // the new time.
                    CacheUtils.notificationRemindDialogTime = System.currentTimeMillis()
                    // On dismiss the whole check runs again, so a granted permission hides the tip
                    // and a still-missing one goes through the time check again.
                    NotificationRemindDialog(hostContext)
                        .setDismissOnTouchOutside(false)
                        .addOnDismissListener { showNotificationRemind() }
                        .enqueueDialog(priority = 10)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvMsgList.apply {
            layoutManager = LinearLayoutManager(context)
            XDivider().apply {
                setSizeRes(1)
                setColor(resolveColorFromView(R.color.colorDivider))
                setIncludeEnd(true)
                // Indents the divider by 80 sp converted to pixels, and setIncludeEnd also draws
                // one after the last row.
                setOffsetLeft(spToPxRound(80))
            }.attachTo(this)
            disableChangeAnimations()
            adapter = this@MsgListFragment.adapter
        }
        binding.tvNotificationTip.setDebouncedClick(::onTipClick)
    }

    override fun onAfterInit() {
        viewModel.mergedMessages.observe(this) {
            if (it == null) return@observe
            // Cleared and refilled in place because the adapter keeps this exact list; a null
            // emission leaves the previous rows untouched.
            msgList.clear()
            msgList.addAll(it)
            adapter.notifyDataSetChanged()
        }

        HxImHelper.getInstance().loginState.observe(this) {
            if (it) {
                viewModel.refreshFromCache()
            }
        }

        FriendManager.getInstance().pendingFriendList.observe(this) {
            viewModel.refreshMsgList(it!!)
        }

        // LiveDataBus 单例模式：整个 App 全局唯一
        LiveDataBus
            .getEvent<Int>("wx_pay_success")
            .observe(this) {
                // A payment success event triggers the same cache refresh as a completed login.
                viewModel.refreshFromCache()
            }

        // 监听权限变化
        LiveDataBus
            .getEvent<Int>("sys_permission_changed")
            .observe(this, ::onPermissionChanged)

        // Collected in lifecycleScope, so the banner stops updating once the fragment's lifecycle
        // ends.
        RiskManager.getInstance().vpnState
            .onEach {
                binding.tvNetVpn.visibility = if (it) View.VISIBLE else View.GONE
            }.launchIn(lifecycleScope)


    }

    private fun onDeleteClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Both values are read before removeAt, because afterwards position points to the next
        // row; a missing conversation counts as 0 unread.
        viewModel.deleteMessage(
            msgList[position].userid,
            msgList[position].emConversation?.unreadMsgCount ?: 0
        )
        msgList.removeAt(position)
        binding.rvMsgList.closeMenu()
        adapter.notifyItemRemoved(position)
    }

    private fun onMessageItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // While a swipe menu is open, a tap only closes it and does not navigate.
        if (binding.rvMsgList.isMenuOpen()) {
            binding.rvMsgList.closeMenu()
            return
        }

        // 如果打开的是好友请求
        if (msgList[position].userid == -1000L) {
            startActivity(FriendRequestListActivity::class.java)

            // The unread count is reset only when the request row has a positive count; null
            // counts as 0.
            if ((msgList[position].unreadRequestCount ?: 0) > 0) {
                viewModel.resetUnread()
            }
            return
        }
        if (msgList[position].userid == -1001L) {
            MyFriendActivity.start(adapter.context)
            return
        }


        // Userid 0 marks the experience friend, whose chat id comes from the cached user; for
        // example, userid 42 opens conversation "42".
        val userId =
            if (msgList[position].userid == 0L) CacheUtils.user.experienceFriendIMId else msgList[position].userid.toString()

        msgList[position].relation

        val isSystemFriend = msgList[position].userid == 0L

        // Any positive deleteAt or unregisterTime is passed on as the deleted or unregistered
        // flag.
        ChatActivity.start(
            adapter.context,
            conversationId = userId,
            isDeleted = msgList[position].deleteAt > 0,
            isUnregister = msgList[position].unregisterTime > 0,
            fromMsgList = true,
            isExperienceFriend = isSystemFriend
        )
    }

    /**
     * Reacts only when role 4 becomes granted. If DialogManager finds the reminder dialog, it is
     * dismissed, and its dismiss listener re-runs showNotificationRemind, which hides the tip;
     * otherwise the tip is hidden here.
     */
    fun onPermissionChanged(role: Int) {
        if (role != 4) return
        if (!PermissionCheckUtils.isPermissionGranted(
                hostContext,
                4
            )
        ) return

        val dialog: XDialog<*>? = DialogManager.instance.findDialog("notificationRemind")
        if (dialog != null) {
            dialog.dismiss()
            return
        }
        binding.tvNotificationTip.setGone()
    }


    /**
     * 小提示点击
     */
    private fun onTipClick(view: View) {
        // Opens the permission request screen for the same role 4 the tip is about.
        RequestPermissionSecondActivity.start(
            hostContext,
            4
        )
    }
}
