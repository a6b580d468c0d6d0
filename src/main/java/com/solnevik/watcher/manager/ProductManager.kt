/*
 * Runs the VIP purchase flow as a process-wide singleton and keeps the VIP page data. A purchase
 * creates an order through transactionSync, which emits the response into payResultFlow. The
 * collector in init then opens a deep link, the WeChat SDK or Alipay. Outcomes reported on
 * PayResultBus pick the cancel, success or failure dialog. For deep-link payments, jumpingToPay
 * and pendingPay carry the order across the trip to the external app, and the next process RESUMED
 * state triggers an order-status check. fetchVipPageDataSync stores the page data in vipData and
 * may start a retain countdown that ticks into retainCountdownFlow.
 */
package com.solnevik.watcher.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Checkable
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import com.alipay.sdk.app.H5PayActivity
import com.mc.fastkit.ext.app
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.ext.update
import com.mc.fastkit.log.LogUtils
import com.mc.fastkit.widget.ActivityStack
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.bean.vip.Pay
import com.solnevik.watcher.bean.vip.OrderStatus
import com.solnevik.watcher.bean.vip.Product
import com.solnevik.watcher.bean.vip.VipData
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.helper.AppConfigHelper
import com.solnevik.watcher.pages.common.ConfirmDialog
import com.solnevik.watcher.pages.common.LoadingDialog
import com.solnevik.watcher.pages.vip.dialog.PaymentResultDialog
import com.solnevik.watcher.pages.vip.dialog.VipRetainDialog
import com.solnevik.watcher.pages.vip.dialog.VipServiceAgreementDialog
import com.solnevik.watcher.pages.vip.dialog.VipShareDialog
import com.solnevik.watcher.pages.vip.dialog.VipSharedSuccessfullyDialog
import com.solnevik.watcher.utils.AliPayHandler
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.HttpExceptionHandler
import com.solnevik.watcher.utils.VipPeriod
import com.solnevik.watcher.widget.LiveDataBus
import com.solnevik.watcher.wxapi.WXPayEntryActivity
import session.DataProvider
import session.PayResultBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.milliseconds

class ProductManager : CoroutineScopeOwner() {
    /**
     * Set only just before a deep link is opened, so the RESUMED observer can tell a return from
     * the payment app apart from any other resume.
     */
    private var jumpingToPay = false
    /**
     * Order waiting for confirmation after a deep-link jump; the observer consumes it once and
     * clears it.
     */
    private var pendingPay: Pay? = null

    val vipData = MutableLiveData<VipData>()
    /**
     * Default MutableSharedFlow with no replay or buffer, so emit suspends until the collector
     * started in init takes each value, and a response emitted with no collector running is
     * dropped.
     */
    val payResultFlow = MutableSharedFlow<ApiResponse<Pay>>()
    val retainCountdownFlow = MutableSharedFlow<Long>()

    init {
        scope.launch {
            // Both collectors run for the life of scope, so each created order and each payment
            // outcome is handled once, in arrival order.
            launch {
                payResultFlow.collect {
                    // transactionSync emits failed responses too, so a response without data ends
                    // here with a toast instead of a payment launch.
                    if (it.data == null) {
                        showToast(R.string.data_error)
                        return@collect
                    }

                    val pay = it.data!!
                    // Channel priority: a non-empty deepLink wins, then a WeChat payload, and
                    // Alipay is used only when both are absent.
                    if (pay.deepLink.isNotEmpty()) {
                        pendingPay = pay
                        relaunchPayDeepLink(pay)
                    } else if (pay.wechat != null) {
                        AppConfigHelper.isPaying = false
                        WXPayEntryActivity.sendPayRequest(SdkInitManager.getInstance().wxApi, pay.wechat)
                    } else {
                        // If the activity stack yields no activity, the Alipay payment is silently
                        // not started.
                        ActivityStack.getInstance().getBottomActivity()?.let { act ->
                            AppConfigHelper.isPaying = false
                            AliPayHandler.launchPay(act, pay.alipay)
                        }
                    }
                }
            }
            launch {
                PayResultBus.resultFlow.collect {
                    // Set for every result code, including codes other than 0, 1 and -1, which
                    // show no dialog.
                    AppConfigHelper.isPaying = true
                    when (it) {
                        0 -> {
                            findPaymentActivity()?.let { act ->
                                withContext(Dispatchers.Main) {
                                    PaymentResultDialog(act, BUY_CANCEL_ANIMATION).show()
                                }
                            }
                        }

                        1 -> {
                            findPaymentActivity()?.let { act ->
                                showBuySuccessDialog(act, shareNum)
                            }
                        }

                        -1 -> {
                            findPaymentActivity()?.let { act ->
                                withContext(Dispatchers.Main) {
                                    PaymentResultDialog(act, BUY_FAILED_ANIMATION).show()
                                }
                            }
                        }
                    }
                }
            }
        }

        // Back from the external payment app: ask the user to confirm and check the order
        ProcessLifecycleOwner.get().lifecycle.currentStateFlow.onEach {
            if (it == Lifecycle.State.RESUMED && jumpingToPay) {
                pendingPay?.let { pay ->
                    showPayConfirm(pay.copy())
                    jumpingToPay = false
                    pendingPay = null
                }
            }
        }.launchIn(scope)
    }

    /**
     * Clearing sInstance lets the next getInstance call build a fresh manager with new collectors,
     * since this one's scope is cancelled.
     */
    override fun cancel() {
        super.cancel()
        sInstance = null
        countdownJob?.cancel()
    }

    /**
     * Shared between transactionSync, which writes it, and the PayResultBus collector, which reads
     * it for the success dialog.
     */
    private var shareNum: Int = 0
    fun startPurchase(
        context: Context,
        vipPolicy: Checkable,
        payType: Int,
        productId: String,
        giftUserId: Long = 0,
        from: Int,
        shareNum: Int = 0,
        id: Int
    ) {
        // When the policy box is unchecked, the agreement dialog checks it and starts the
        // transaction in one step; if that dialog is closed another way, nothing is bought.
        if (!vipPolicy.isChecked) {
            VipServiceAgreementDialog(context) {
                vipPolicy.isChecked = true
                startTransaction(context, productId, giftUserId, payType, shareNum, from, id)
            }.show()
        } else {
            startTransaction(context, productId, giftUserId, payType, shareNum, from, id)
        }
    }


    fun startTransaction(
        context: Context,
        productId: String,
        giftUserId: Long,
        payType: Int,
        shareNum: Int,
        from: Int,
        id: Int
    ) {
        // Pay types 1, 4 and 10 go through WeChat, so they are refused up front when the WeChat
        // app is missing.
        if ((payType == 1 || payType == 4 || payType == 10) &&
            SdkInitManager.getInstance().wxApi.isWXAppInstalled.not()
        ) {
            showToast(R.string.please_install_wx_first)
        } else {
            scope.launch(Dispatchers.Main) {
                // The loading dialog cannot be dismissed by the user and stays up until
                // transactionSync returns, failures included, since that method returns errors as
                // responses.
                val loading = LoadingDialog(context)
                    .setDismissOnBackPressed(false)
                    .setDismissOnTouchOutside(false)
                    .show()
                transactionSync(productId, giftUserId, payType, shareNum, from, id)
                loading.dismiss()
            }
        }
    }

    private var countdownJob: Job? = null
    /**
     * Maps an entrance code to a fixed label; codes not listed, such as 25 or 34, give an empty
     * string.
     */
    fun getPageName(type: Int): String {
        return when (type) {
            13 -> "首页-会员页按钮"
            14 -> "我的-会员页banner"
            15 -> "添加好友-好友上限"
            16 -> "好友申请-好友上限"
            17 -> "轨迹停留详情"
            18 -> "自动续费"
            19 -> "手机使用报告详情"
            20 -> "App使用统计详情"
            21 -> "敏感操作记录详情"
            22 -> "聊天-自动报备"
            23 -> "红包弹窗"
            24 -> "被取消共享会员"
            33 -> "实时语音详情页"
            35 -> "小组件"
            36 -> "应用锁"
            37 -> "卫星地图"
            38 -> "显示路况"
            39 -> "im-会员已到期"
            40 -> "im-红包策略"
            41 -> "实时截屏详情页"
            42 -> "冷启动弹出半屏会员页"
            43 -> "第四天不付费弹窗"
            else -> ""
        }
    }

    /**
     * Returns cached data without a request when present; otherwise fetches once and returns the
     * data, or null on failure.
     */
    suspend fun getVipPageData() = vipData.value ?: run {
        val result = fetchVipPageDataSync()
        if (result.isSuccess) {
            vipData.update(result.data!!)
        }
        result.data
    }

    /**
     * Prefers the product last clicked for payment; if that id is set but absent from the list,
     * the result is null rather than the yearly product.
     */
    fun findProductForPay(vipData: VipData?): Product? {
        return if (CacheUtils.instance.clickedPayProductId?.isNotEmpty() == true) {
            vipData?.productList?.firstOrNull { it.productId == CacheUtils.instance.clickedPayProductId }
        } else {
            vipData?.productList?.firstOrNull { it.add == VipPeriod.YEAR.type }
        }
    }

    /** [startPurchase] with the caller's entrance as from (VipReductionDialog). */
    fun checkPolicyAndPay(context: Context, vipPolicy: Checkable, payType: Int, productId: String, entranceScenario: Int, shareNum: Int = 0) =
        startPurchase(context, vipPolicy, payType, productId, from = entranceScenario, shareNum = shareNum, id = 0)

    /**
     * Re-reads the user's VIP state and the home pops after a VIP popup closed (from is the popup's
     * source code, logged only).
     */
    fun refreshVipState(from: Int) {
        LogUtils.d("refreshVipState from=$from")
        UserDataManager.getInstance().update()
        LiveDataBus.instance.getEvent<Int>("home_pop_refresh").post(from)
    }

    fun fetchVipPageData() {
        scope.launch {
            fetchVipPageDataSync()
        }
    }

    /**
     * jumpingToPay is raised before startActivity so the RESUMED observer is armed when the user
     * comes back.
     */
    private fun relaunchPayDeepLink(pay: Pay) {
        val activity = ActivityStack.getInstance().getBottomActivity() ?: return
        try {
            jumpingToPay = true
            AppConfigHelper.isPaying = false
            activity.startActivity(Intent(Intent.ACTION_VIEW, pay.deepLink.toUri()))
        } catch (e: Exception) {
            jumpingToPay = false
            showToast(R.string.tips_net_err)
        }
    }

    private fun showPayConfirm(pay: Pay) {
        val activity = findPaymentActivity() ?: return
        ConfirmDialog(activity, activity.getString(R.string.deeplink_pay_confirm_title))
            .setConfirmText(activity.getString(R.string.deeplink_pay_confirm_yes))
            .setCancelText(activity.getString(R.string.deeplink_pay_confirm_no))
            .addOnShowListener {
                // The order check starts as soon as the dialog is shown, not when the user picks a
                // button.
                scope.launch {
                    val result: ApiResponse<OrderStatus>
                    val loading = LoadingDialog(activity)
                        .setDismissOnBackPressed(false)
                        .setDismissOnTouchOutside(false)
                        .show()
                    result = try {
                        withContext(Dispatchers.Default) {
                            DataProvider.getAccountDao().getOrderStatus(pay.orderId)
                        }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                        ApiException.fromThrowable(t).toResponse()
                    }
                    loading.dismiss()
                    if (result.isSuccess && result.data?.completed == true) {
                        UserDataManager.getInstance().refreshAfterPaySuccess()
                    } else {
                        // Anything short of a confirmed completed order is fed back through
                        // PayResultBus, so the shared collector shows the failure dialog.
                        PayResultBus.resultFlow.emit(-1)
                    }
                }
            }
            .show()
    }

    companion object {
        @get:JvmName("instance")
        val instance: ProductManager
            get() = getInstance()

        private const val BUY_FAILED_ANIMATION = "vip_buy_failed.json"
        private const val BUY_CANCEL_ANIMATION = "vip_buy_cancel.json"
        private const val BUY_SUCCESS_ANIMATION = "vip_buy_success.json"
        private const val SHARE_CANCEL_ANIMATION = "vip_share_cancel.json"

        @Volatile
        private var sInstance: ProductManager? = null
        fun getInstance(): ProductManager {
            // Double-checked locking: the volatile read skips the lock once an instance exists,
            // and the second check inside the lock stops two threads from each building one.
            return sInstance ?: synchronized(this) {
                sInstance ?: ProductManager().also { sInstance = it }
            }
        }
    }

    private fun startCountdown() {
        // Only one countdown runs at a time; a second call while it is active does nothing.
        if (countdownJob?.isActive == true) return
        countdownJob = scope.launch(Dispatchers.Default) {
            val end = CacheUtils.instance.vipRetainEndMills
            while (true) {
                // Clamped at zero, so a deadline already past emits 0 once and then stops.
                val remainingMillis = (end - System.currentTimeMillis()).coerceAtLeast(0)
                retainCountdownFlow.emit(remainingMillis)
                // With a 10 ms tick, an end 5000 ms away produces about 500 emissions, each
                // suspending until collectors take it.
                delay(10.milliseconds)
                if (remainingMillis <= 0L) {
                    // Posted once, when the countdown reaches zero, with state value 2.
                    LiveDataBus.instance
                        .getEvent<Int>("vip_retain_banner_state")
                        .post(2)
                    return@launch
                }
            }
        }
    }

    suspend fun transactionSync(
        productId: String,
        giftUserId: Long,
        payType: Int,
        shareNum: Int,
        from: Int,
        id: Int
    ): ApiResponse<Pay> {
        LogUtils.d("[订单]:productId = $productId,payType = $payType,shareNum = $shareNum,from = $from,gid = $id")
        // Saved before the request, so findProductForPay prefers this product even if the order
        // fails.
        CacheUtils.instance.clickedPayProductId = productId
        val result: ApiResponse<Pay>
        this.shareNum = shareNum
        result = try {
            withContext(Dispatchers.Default) {
                DataProvider.getAccountDao().createTransaction(
                    productId,
                    from,
                    payType,
                    id,
                    giftUserId
                )
            }.also {
                // Failed responses show an error toast unless login redirect is disabled.
                if (!it.isSuccess && HttpExceptionHandler.isLoginRedirectDisabled().not()) {
                    it.showErrorToast()
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            // The network-error toast appears only when handleThrowable reports it did not handle
            // the error.
            if (HttpExceptionHandler.handleThrowable(t).not()) {
                showToast(app.getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(t).toResponse()
        }
        // Emitted whether or not the order succeeded; the collector decides what to launch.
        payResultFlow.emit(result)
        return result
    }

    private fun showBuySuccessDialog(activity: Activity, shareNum: Int) {
        PaymentResultDialog(activity, BUY_SUCCESS_ANIMATION)
            .addOnDismissListener {
                // isEmpty() != false is true for both a null and an empty shareList, so the share
                // dialog appears only when shareNum is positive and no share exists yet.
                if (shareNum > 0 && CacheUtils.instance.user.shareList?.isEmpty() != false) {
                    VipShareDialog(
                        activity,
                        shareNum,
                        onClose = {
                            showShareCancelDialog(activity)
                        },
                        onSelected = {
                            showSharedSuccessDialog(activity, it)
                        }
                    ).show()
                } else {
                    // Without a share step, the purchase page is told to close as soon as the
                    // success dialog goes away.
                    LiveDataBus.instance.getEvent<Int>("close_page_after_pay_success").post(0)
                }
            }
            .show()
    }

    private fun showSharedSuccessDialog(
        activity: Activity,
        it: List<FriendList.Info>
    ) {
        // Confirming refreshes the user data with update(true) and then closes the purchase page.
        VipSharedSuccessfullyDialog(
            activity, it, onConfirm = {
                UserDataManager.getInstance().update(true)
                LiveDataBus.instance.getEvent<Int>("close_page_after_pay_success").post(0)
            }).show()
    }

    private fun showShareCancelDialog(activity: Activity) {
        PaymentResultDialog(activity, SHARE_CANCEL_ANIMATION)
            .addOnDismissListener {
                LiveDataBus.instance.getEvent<Int>("close_page_after_pay_success").post(0)
            }
            .show()
    }

    fun checkRetainCountdown() {
        // No page data gives -1, so no dialog; a countdown of exactly 0 still qualifies when the
        // user is not isVip2.
        val countdown = vipData.value?.retainCountdown ?: -1L
        if (countdown >= 0 && CacheUtils.instance.isVip2.not()) {
            LogUtils.d("retainCountdown = $countdown")
            VipRetainDialog.showIfAbsent("退出会员页")
        }
    }

    suspend fun fetchVipPageDataSync(): ApiResponse<VipData> {
        val result = try {
            withContext(Dispatchers.Default) {
                DataProvider.getAccountDao().getVipData()
            }.also {
                if (!it.isSuccess && HttpExceptionHandler.isLoginRedirectDisabled().not()) {
                    it.showErrorToast()
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            if (HttpExceptionHandler.handleThrowable(t).not()) {
                showToast(app.getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(t).toResponse()
        }
        // Failed or empty responses leave the cache, vipData and countdown untouched.
        if (!result.isSuccess || result.data == null) return result

        CacheUtils.instance.apply {
            // oneFold stores 1, otherwise 5.
            vipPageDiscount = if (result.data!!.oneFold) 1 else 5
            // The end time is set only while none is stored, so refetching does not push the
            // deadline back; for retainCountdown = 600 seconds, the end is now plus 600000 ms.
            if (result.data!!.retainCountdown > 0L && vipRetainEndMills == 0L) {
                vipRetainEndMills = result.data!!.retainCountdown * 1000 +
                        System.currentTimeMillis()
            }
            // Also restarts the countdown from a stored end time even when this response has no
            // countdown.
            if (vipRetainEndMills != 0L) {
                startCountdown()
            }
        }
        vipData.update(result.data!!)
        return result
    }

    // Skips the payment SDK pages and falls back to the last other activity on the stack
    private fun findPaymentActivity(): Activity? {
        var activity: Activity? = ActivityStack.getInstance().getBottomActivity()
        // The forEach keeps the last non-SDK activity in list order; if every entry is an SDK
        // page, the SDK page itself is returned.
        if (activity is WXPayEntryActivity || activity is H5PayActivity) {
            ActivityStack.getInstance().getActivityList().forEach {
                if (it is WXPayEntryActivity || it is H5PayActivity) return@forEach
                activity = it
            }
        }
        return activity
    }
}
