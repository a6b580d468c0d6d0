/*
 * Fetches channel and payment configuration from the API and exposes it to the app. init runs both
 * requests at once as children of one coroutineScope, so it returns only after both finish. Each
 * failure becomes an error response instead of an exception, so one failing request does not
 * cancel the other. The channel config is stored in a StateFlow and vipCopy, the pay types go to
 * CacheUtils, and canShowLock reads the stored config.
 */
package com.solnevik.watcher.helper

import androidx.lifecycle.MutableLiveData
import com.mc.fastkit.ext.app
import com.mc.fastkit.ext.toast
import com.mc.fastkit.log.LogUtils
import com.solnevik.watcher.bean.vip.PayTypes
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.ChannelConfig
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.DeviceCodeHelper
import com.solnevik.watcher.utils.HttpExceptionHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.DataProvider

/**
 * 配置
 */
object ConfigureHelper {

    val instance: ConfigureHelper get() = this

    /**
     * Stays null until a channel config fetch succeeds with data.
     */
    private val channelConfigState = MutableStateFlow<ChannelConfig?>(null)

    val channelConfigFlow: StateFlow<ChannelConfig?> = channelConfigState.asStateFlow()

    /**
     * postValue lets the coroutine update this from any thread; the value is empty until the
     * config arrives.
     */
    val vipCopy = MutableLiveData("")

    /**
     * 预埋配置
     */
    suspend fun init() = coroutineScope {
        //文案
        launch {
            // errors are not shown to the user for this request
            val showToast = false
            // Both paths yield an ApiResponse, so the success check below covers network errors as
            // well as server errors.
            val response: ApiResponse<ChannelConfig> = try {
                val result = withContext(Dispatchers.IO) { DataProvider.api.getChannelConfig() }
                if (!result.isSuccess && !HttpExceptionHandler.isLoginRedirectDisabled() && showToast) {
                    result.showErrorToast()
                }
                result
            } catch (e: Throwable) {
                // Rethrown so cancelling the scope still stops this child instead of being turned
                // into an error response.
                if (e is CancellationException) throw e
                e.printStackTrace()
                if (!HttpExceptionHandler.handleError(e) && showToast) {
                    toast(app.getString(R.string.tips_net_err))
                }
                ApiException.fromThrowable(e).toResponse()
            }
            // On failure the previous values are left unchanged.
            if (response.isSuccess && response.data != null) {
                vipCopy.postValue(response.data?.vipMarketingCopy ?: "")
                channelConfigState.value = response.data
            }
        }
        //支付配置
        launch {
            // errors are not shown to the user for this request
            val showToast = false
            val response: ApiResponse<PayTypes> = try {
                val result = withContext(Dispatchers.IO) { DataProvider.api.getPayTypes() }
                if (!result.isSuccess && !HttpExceptionHandler.isLoginRedirectDisabled() && showToast) {
                    result.showErrorToast()
                }
                result
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                if (!HttpExceptionHandler.handleError(e) && showToast) {
                    toast(app.getString(R.string.tips_net_err))
                }
                ApiException.fromThrowable(e).toResponse()
            }
            LogUtils.d("支付配置:$response")
            if (response.isSuccess && response.data != null) {
                // Each pay type becomes a PayTypeItem with its type and name; a null list is
                // stored as null.
                CacheUtils.setPayTypes(response.data!!.payTypes?.map { com.solnevik.common.bean.PayTypeItem(it.type, it.name) })
            }
        }

    }

    /**
     * 能否显示锁
     */
    fun canShowLock(): Boolean {
        // In this case the lock shows only if config has loaded and the flag is true, so it stays
        // hidden before init succeeds.
        if (DeviceCodeHelper.isCode3801()) {
            return channelConfigState.value?.notRelativesLockShow == true
        }
        return true
    }
}
