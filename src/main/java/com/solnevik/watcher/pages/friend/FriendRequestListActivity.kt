/*
 * Shows the signed-in user's friend requests as a paged list and lets the user accept them. Pages
 * are fetched on the IO dispatcher and appended to `requests`, the same list the adapter renders.
 * The fields `page`, `loading` and `endReached` gate every fetch. Accepting calls the view model,
 * and its results arrive through two observed flows. Those results may show a permissions dialog
 * and then open the success page. `friendLimitReached` is set by the first page and by each
 * confirm result, and is read by both click handlers.
 */
package com.solnevik.watcher.pages.friend

import app.change.EventReporter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.mc.fastkit.ext.getApp
import com.mc.fastkit.ext.gone
import com.mc.fastkit.ext.millisToDate
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.toast
import com.mc.fastkit.ext.toastTips
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.friend.ConfirmAdd
import com.solnevik.watcher.bean.friend.FriendRequest
import com.solnevik.watcher.bean.friend.FriendRequestList
import com.solnevik.watcher.bean.friend.Permission
import com.solnevik.watcher.databinding.ActivityFriendRequestListBinding
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.pages.friend.dialog.FriendNumLimitDialog
import com.solnevik.watcher.pages.friend.dialog.FriendPermissionsSettingsDialog
import com.solnevik.watcher.pages.friend.viewmodel.FriendRequestListViewModel
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.DeviceCodeHelper
import com.solnevik.watcher.utils.HttpExceptionHandler
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.DataProvider
import app.util.DateUtils2
import java.util.Date
import kotlin.math.abs

/**
 * 好友申请列表页面的 Activity
 */
@AndroidEntryPoint
class FriendRequestListActivity : Hilt_FriendRequestListActivity<ActivityFriendRequestListBinding>() {
    private val viewModel: FriendRequestListViewModel by viewModels()

    /**
     * The adapter holds this exact instance, so it is changed in place and followed by a notify
     * call, never reassigned.
     */
    private val requests = mutableListOf<FriendRequest>()
    /**
     * 1-based number of the next page to request; it advances only after a successful response.
     */
    private var page = 1
    private var loading = false
    private var endReached = false

    // 好友数量上限达到标记
    private var friendLimitReached = false

    /**
     * Time of the last accepted agree click in epoch millis, used for a 500 ms throttle.
     */
    private var lastClickTime = 0L

    companion object {
        const val PAGE_SIZE = 20
    }

    /**
     * Built lazily on first access and bound to `requests`, so items added later show after a
     * notify.
     */
    private val adapter: FriendRequestAdapter by lazy {
        createAdapter()
    }
    private fun createAdapter() = FriendRequestAdapter(requests).apply {
        setOnItemClickListener(::onItemClick)
        addOnItemChildClickListener(R.id.tv_agree, ::onAgreeClick)
    }

    /**
     * Both flows are observed as LiveData with this activity as owner, so results are delivered
     * only while the activity is active.
     */
    override fun onSetupComplete() {
        // 观察确认添加结果
        viewModel.getConfirmAddFlow().asLiveData().observe(this) { response ->
                onConfirmResult(response)
        }
        // 观察消息权限调整 结果
        viewModel.getPermissionFlow().asLiveData().observe(this) { response ->
            onAgreeResult(response)
        }
    }

    override fun onCreated(savedInstanceState: Bundle?) {

        EventReporter.trackPage("好友申请页")
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@FriendRequestListActivity)
            adapter = this@FriendRequestListActivity.adapter
            // `onScrolled` fires many times per gesture, so `getData` can be called repeatedly at
            // the bottom; its `loading`/`endReached` guard turns the extra calls into no-ops.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // 滑到底部时加载下一页
                    if (!this@run.canScrollVertically(1)) {
                        getData()
                    }
                }
            })
        }

        binding.ivBack.setDebouncedClick {
            onBackClick(it)
        }

        binding.ivAddFriend.setDebouncedClick {
            onAddFriendClick(it)
        }

        // Loads page 1; later pages come only from the scroll listener.
        getData()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onAddFriendClick(view: View) {
        AddFriendActivity.start(this, 8)
    }

    // 按申请状态跳转详情页或好友信息页
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = requests[position]
        if (item.isUnregister){
            toastTips(getString(R.string.user_done_unregister))
            return
        }
        // Status 0 and 4 open the detail page with the current limit flag, status 1 opens the
        // friend's profile, and any other status does nothing.
        when (item.status) {
            0 -> {
                FriendRequestDetailActivity.start(this, item, friendLimitReached)
            }
            4 -> {
                FriendRequestDetailActivity.start(this, item, friendLimitReached)
            }
            1 -> {
                // 已添加 → 跳好友信息页
                FriendInfoActivity.start(this, item.userId)
            }
            else -> return
        }
    }

    // 加TA
    private fun onAgreeClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // For example, a click at t=1000 passes, and a second at t=1300 returns without updating
        // `lastClickTime`; the next click from t=1500 on passes.
        if (System.currentTimeMillis() - lastClickTime < 500) {
            return
        }
        lastClickTime = System.currentTimeMillis()

        val item = requests[position]

        // `createAt` is in seconds, so it is scaled to millis. `abs` makes the sign of the day
        // difference irrelevant; a request 30 or more days old is rejected as expired.
        val days =  DateUtils2.daysBetween((item.createAt * 1000).millisToDate(), Date())
        if (abs(days) >= 30){
            toast(R.string.apply_expired)
            return
        }
        // 非 VIP 用户在好友数量达到上限后，点击加他按钮弹窗提示
        if (!CacheUtils.isVip2 && friendLimitReached) {
            FriendNumLimitDialog(this@FriendRequestListActivity).showDialog()
            return
        }
        if (item.isUnregister){
            toastTips(getString(R.string.user_done_unregister))
            return
        }
        if (item.isFriendLimit){
            toastTips(getString(R.string.ta_friend_num_limit_tips))
            return
        }
        // 调用确认添加接口
        viewModel.confirmAdd(item)
    }

    // 确认添加结果
    private fun onConfirmResult(response: ApiResponse<ConfirmAdd>) {
        if (response.isSuccess) {
            // 成功处理:添加好友成功
            val friendUserId = response.data?.friendUserId ?: 0L

            // `friendUserId` falls back to 0 when data is missing, so the permissions dialog needs
            // a real positive id.
            if (DeviceCodeHelper.isAltCode3301() && friendUserId > 0) {
                // 弹出消息权限调整弹窗
                FriendPermissionsSettingsDialog(
                    context,
                    scene = 1,
                    initialPermission = Permission.allSelected,
                    onConfirm = { newPermission ->
                        if (newPermission == null) {
                            // 未返回权限，直接跳转成功页
                            AgreeAddActivity.start(this)
                            finish()
                        } else {
                            // 提交权限设置
                            viewModel.updatePermissions(
                                Permission.allSelected, newPermission, friendUserId
                            )
                        }
                    }
                ).showDialog()
            } else {
                // 不满足条件，直接跳转
                AgreeAddActivity.start(this)
                finish()
            }
            // This code still runs after `finish()`, which only schedules closing. Example: 50
            // cached friends and `friendLimit` 50 give count 49, so the limit is not reached.
            val list = CacheUtils.friendList
            val count = (list?.size?:0) - 1
            response.data?.let { friendLimitReached = count >= it.friendLimit }

            // 就地更新为已添加
            for (index in requests.indices) {
                if (requests[index].userId == response.data?.friendUserId) {
                    requests[index].status = 1
                    adapter.notifyItemChanged(index)
                }
            }
        } else {
            // A failure with a null or empty message stays silent.
            val msg = response.msg ?: ""
            if (msg.isNotEmpty())
                toast(msg)
        }
    }

    // 权限调整结果
    private fun onAgreeResult(response: ApiResponse<*>) {
        // Success here follows a permissions update started from the dialog, so the page closes to
        // the success screen.
        if (response.isSuccess) {
            // 直接跳转成功页
            AgreeAddActivity.start(this@FriendRequestListActivity)
            finish()
        } else {
            val msg = response.msg ?: ""
            if (msg.isNotEmpty())
                toast(msg)
        }
    }

    fun getData() {
        // Returns early while a request is in flight or after a short page has marked the end.
        if (loading || endReached) return
        loading = true

        lifecycleScope.launch {
            // The try/catch is an expression: either the server response or a failure response
            // built from the exception.
            val response = try {
                val resp = withContext(Dispatchers.IO) {
                    DataProvider.accountDao.getFriendRequests(page, PAGE_SIZE)
                }
                // 请求失败时显示错误提示
                if (!resp.isSuccess && !HttpExceptionHandler.isLoginRedirectDisabled()) {
                    showErrorToast(resp)
                }
                resp
            } catch (e: Throwable) {
                // Cancellation is rethrown so that the coroutine stops when `lifecycleScope` is
                // cancelled, instead of showing an error.
                if (e is CancellationException) throw e
                e.printStackTrace()
                // A generic network toast is shown only when `handleThrowable` returns false.
                if (!HttpExceptionHandler.handleThrowable(e)) {
                    toast(getApp().getString(R.string.tips_net_err))
                }
                ApiException.fromThrowable(e).toResponse<FriendRequestList>()
            }

            // Cleared before the success check, so after a failure the next scroll retries the
            // same page, since `page` was not advanced.
            loading = false

            if (response.isSuccess) {
                // 第一页时获取 friendLimit 状态
                if (page == 1) {
                    // Only the first page refreshes the limit flag; later pages leave it
                    // unchanged.
                    friendLimitReached = response.data?.isFriendLimit?: false
                }
                page++
                val size = response.data?.list?.size ?: 0
                // A full page of 20 keeps loading enabled. A page of 7 or a missing list (size 0)
                // stops further fetches.
                endReached = size < PAGE_SIZE
                response.data?.list?.let {
                    requests.addAll(it)
                    adapter.notifyDataSetChanged()
                }
                // The empty view is updated only after a successful load; a failure leaves its
                // visibility unchanged.
                if (requests.size <= 0) {
                    binding.emptyView.layoutEmpty.show()
                } else {
                    binding.emptyView.layoutEmpty.gone()
                }
            }
        }
    }
}
