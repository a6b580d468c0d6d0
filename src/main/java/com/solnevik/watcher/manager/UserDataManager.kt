/*
 * Holds the current User in one shared instance and passes each change to three channels: a
 * LiveData, a StateFlow seeded from CacheUtils.user2, and a nullable event StateFlow. update() and
 * refreshAfterPaySuccess() fetch user info on Dispatchers.IO inside the owner's scope and turn
 * thrown errors into a failed response. On success they write CacheUtils.user2 before
 * dispatchUser() updates the in-memory channels. updateUser() does the same write-then-dispatch
 * synchronously for a user the caller supplies. cancel() drops the singleton, so the next
 * getInstance() builds a fresh one.
 */
package com.solnevik.watcher.manager

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.alipay.sdk.app.H5PayActivity
import com.mc.fastkit.ext.app
import com.mc.fastkit.ext.toast
import com.mc.fastkit.widget.ActivityStack
import com.solnevik.watcher.App
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.MapMode
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.manager.location.LocationEnginePolicy
import com.solnevik.watcher.pages.common.LoadingDialog
import com.solnevik.watcher.service.widget.WidgetUpdateService
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.HttpExceptionHandler
import com.solnevik.watcher.widget.LiveDataBus
import com.solnevik.watcher.widget.im.CmdMsgManager
import com.solnevik.watcher.wxapi.WXPayEntryActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import session.DataProvider
import session.PayResultBus

class UserDataManager private constructor(): CoroutineScopeOwner() {

    // ==================== LiveData（通知用）====================

    /**
     * 用户信息 LiveData
     * 用于通知用户信息变化
     */
    private val userLiveData = MutableLiveData<User>()

    // ==================== Flow（响应式）====================

    /**
     * 用户状态 Flow
     * 用于响应式订阅用户状态变化
     *
     * 注意：初始值取自 CacheUtils.user2
     */
    private val userFlow = MutableStateFlow<User>(CacheUtils.user2)
    /**
     * The initial value is read from CacheUtils once, when the instance is constructed; later
     * cache writes reach this flow only through dispatchUser().
     */
    private val userStateFlow: StateFlow<User> = userFlow.asStateFlow()

    /**
     * Starts at null, is set to the fetched user after each successful fetch, and returns to null
     * when updateUser receives a guest; StateFlow conflates equal values, so setting the same user
     * again does not reach collectors.
     */
    private val userEventFlow = MutableStateFlow<User?>(null)
    private val userEventFlowState: StateFlow<User?> = userEventFlow.asStateFlow()

    /**
     * 获取用户事件 Flow（StateFlow，需要 FlowCollector）
     * 用于在 CoroutineScope 中订阅用户事件
     */
    fun getUserEventFlow(): StateFlow<User?> = userEventFlowState

    /**
     * 获取用户 LiveData
     * @return LiveData<User> 实例
     */
    fun getUserLiveData(): MutableLiveData<User> = userLiveData

    /**
     * 获取用户状态 Flow
     * @return StateFlow<User> 实例
     */
    fun getUserStateFlow(): StateFlow<User> = userStateFlow

    /**
     * 刷新用户数据
     * 从服务端拉取最新用户信息并更新到本地
     * 如需强制刷新 VIP 状态，请调用 update(sendVipState = true)
     */
    fun refreshUserData() = update()

    /**
     * These aliases all call update() with its defaults; only refreshUser lets the caller pass
     * sendVipState.
     */
    fun refresh() = update()

    fun refreshUser(sendVipState: Boolean = false) = update(sendVipState)

    fun refreshUsers() = update()

    /**
     * 当前用户的 mainUser 为 0 且 UserStateManager 处于启用状态
     */
    fun isMainUserMissing(): Boolean =
        userFlow.value.mainUser == 0L && UserStateManager.getInstance().isEnabled()

    /**
     * 开通 VIP 后刷新用户状态
     */
    fun refreshAfterPaySuccess() {
        // Waits a fixed 3000 ms before fetching; the dialog cannot be dismissed by back or an
        // outside touch, and it is dismissed after the fetch whether it succeeds or fails.
        scope.launch {
            //展示等待对话框
            val topActivity = topActivity()
            val loadingDialog = topActivity?.let {
                LoadingDialog(it).setDismissOnBackPressed(false)
                    .setDismissOnTouchOutside(false)
                    .show()
            }
            //延迟3s后再刷新用户信息
            withContext(Dispatchers.IO) {
                delay(3000L)
            }
            // With showToast fixed to false, neither branch shows a toast; handleThrowable still
            // runs, because it is evaluated before the && check.
            val showToast = false
            val res = try {
                val response = withContext(Dispatchers.IO) {
                    DataProvider.getAccountDao().getUserInfo()
                }
                if (!response.isSuccess && !HttpExceptionHandler.isLoginRedirectDisabled() && showToast) {
                    response.showErrorToast()
                }
                response
            } catch (t: Throwable) {
                // Rethrowing keeps coroutine cancellation working; otherwise a cancelled scope
                // would be turned into a failed response.
                if (t is CancellationException) throw t
                t.printStackTrace()
                if (!HttpExceptionHandler.handleThrowable(t) && showToast) {
                    val msg = app.getString(R.string.tips_net_err)
                    toast(msg)
                }
                // The failure becomes a response object, so the code below treats a thrown error
                // like a server failure and changes nothing.
                ApiException.Companion.fromThrowable(t).toResponse<User>()
            }
            loadingDialog?.dismiss()
            // A success with null data changes nothing, and the dialog has already been closed.
            if (res.isSuccess) {
                res.data?.let { user->
                    //更新用户信息
                    CacheUtils.user2 = user
                    dispatchUser(user)
                    //发送用户更新事件
                    userEventFlow.value = user
                    //发送微信支付成功事件
                    LiveDataBus.getEvent<Int>("wx_pay_success").post(1)
                    PayResultBus.flow.emit(1)
                    //发送vip状态变化事件
                    CmdMsgManager.getInstance().sendVipStateChanged()
                }
            }
        }
    }

    // ==================== 核心方法 ====================

    /**
     * 更新用户信息
     *
     * 逻辑说明：
     * 同时更新到 LiveData 和 StateFlow
     *
     * @param user 要更新的用户对象
     */
    fun updateUser(user: User) {
        // For a guest, the user is still cached, stored in App.user and dispatched; only the event
        // flow is reset to null, and the widget service is started.
        val isGuest = user.userId == 0L

        // 如果是游客用户（userId == 0），发布空用户事件
        if (isGuest) {
            WidgetUpdateService.Companion.start(App.instance)
            val emptyUser = null
            userEventFlow.value = emptyUser
        }

        CacheUtils.user2 = user
        App.user = user

        // 触发用户事件流
        dispatchUser(user)
    }

    /**
     * 更新本地用户运行时状态并发送通知
     *
     * 注意：调用前已由 CacheUtils 保存新用户，
     * 此处只负责内存层的更新分发。
     */
    private fun dispatchUser(user: User) {
        // 通知定位策略用户已更新
        LocationEnginePolicy.reconcile("user_updated")
        // postValue allows this to run off the main thread, but several quick posts may reach
        // observers as only the last one, while the StateFlow below is set at once.
        userLiveData.postValue(user)
        userFlow.value = user
    }

    /**
     * 重置单例实例
     */
    override fun cancel() {
        super.cancel()
        // Callers that still hold the old instance keep a cancelled scope, and their launches no
        // longer run.
        sInstance = null
    }

    /**
     * 从后端刷新最新用户信息并缓存。
     * @param sendVipState 是否强制发送 VIP 状态同步指令（默认 false，仅 VIP 状态变化时发送）
     * @param callback 刷新成功后的回调（默认空操作）
     */
    fun update(sendVipState: Boolean = false, callback: () -> Unit = { }) {
        val cacheUtils = CacheUtils
        // With no token or a zero userId, no request is made and the callback is never invoked.
        if (cacheUtils.token.isEmpty()) return // 未登录（本地状态缺少 token）
        if (cacheUtils.userId == 0L) return   // 未登录（userId 为 0）
        scope.launch {
            val showToast = false
            val res = try {
                val response = withContext(Dispatchers.IO) {
                    DataProvider.getAccountDao().getUserInfo()
                }
                if (!response.isSuccess && !HttpExceptionHandler.isLoginRedirectDisabled() && showToast) {
                    response.showErrorToast()
                }
                response
            } catch (t: Throwable) {
                if (t is CancellationException) throw t
                t.printStackTrace()
                if (!HttpExceptionHandler.handleThrowable(t) && showToast) {
                    val msg = app.getString(R.string.tips_net_err)
                    toast(msg)
                }
                ApiException.Companion.fromThrowable(t).toResponse<User>()
            }
            if (res.isSuccess) {
                res.data?.let { newUser ->
                    val cacheUtils = CacheUtils
                    // The cached flag is read before user2 is replaced below. For example, a
                    // cached true and a new isVip() of false counts as changed: the command is
                    // sent, the widget service starts, the map is reset to Classic with traffic
                    // off, and -1 is posted.
                    val isVipStateChanged = cacheUtils.isVip2 != newUser.isVip()
                    if (isVipStateChanged || sendVipState) {
                        CmdMsgManager.getInstance().sendVipStateChanged()
                        // VIP 状态改变时更新小组件
                        WidgetUpdateService.Companion.start(App.instance)
                        // 非 VIP：将地图状态重置为 classic 并发送 -1 通知
                        if (!newUser.isVip()) {
                            cacheUtils.mapMode = MapMode.Classic
                            cacheUtils.isTrafficEnabled = false
                            LiveDataBus.getEvent<Int>("map_mode_changed").post(-1)
                        }
                    }
                    cacheUtils.user2 = newUser
                    dispatchUser(newUser)

                    // 触发用户事件流
                    userEventFlow.value = newUser

                    // Runs only after a successful fetch with non-null data, and only once the
                    // cache and every flow hold newUser.
                    callback()
                }
            }
        }
    }

    /**
     * 获取当前最前端的 Activity（跳过支付相关页面）
     */
    private fun topActivity(): Activity? {
        // 首先尝试获取当前最上层的 Activity
        var activity = ActivityStack.instance.getBottomActivity()
        // The loop overwrites activity for each non-payment entry, so it ends with the last such
        // entry in list order. If every entry is a payment page, the payment activity found first
        // is returned.
        if (activity is WXPayEntryActivity || activity is H5PayActivity) {
            // 如果最上层是支付相关 Activity，遍历栈找到最上层的非支付 Activity
            val activityStack = ActivityStack.instance.getActivityList()
            for (ac in activityStack) {
                if (ac is WXPayEntryActivity || ac is H5PayActivity) {
                    continue
                }
                activity = ac
            }
        }
        return activity
    }

    companion object {
        /**
         * Without the rename, the property's JVM getter would be getInstance(), which would clash
         * with the function of the same name below.
         */
        @get:JvmName("instance")
        val instance: UserDataManager
            get() = getInstance()

        @Volatile
        private var sInstance: UserDataManager? = null

        /**
         * 获取单例实例（线程安全）
         */
        fun getInstance(): UserDataManager {
            // The @Volatile field plus the second null check inside the lock ensure that only one
            // instance is created when threads race.
            return sInstance ?: synchronized(this) {
                sInstance ?: UserDataManager().also { sInstance = it }
            }
        }
    }
}
