package com.solnevik.watcher.utils

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.mc.fastkit.log.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import session.AppScope
import session.PayResultBus

/**
 * Pays an order with the Alipay SDK and reports the outcome on PayResultBus.resultFlow:
 * 1 paid, 0 cancelled by the user, -1 failed.
 */
object AliPayHandler {

    fun launchPay(activity: Activity, orderInfo: String) {
        if (orderInfo.isEmpty()) return
        AppScope.get().launch(Dispatchers.IO) {
            // payV2 blocks until the Alipay app or page returns.
            val result = runCatching { PayTask(activity).payV2(orderInfo, true) }.getOrNull()
            val status = result?.get("resultStatus")
            LogUtils.d("[支付]:支付宝结果 $status")
            val code = when (status) {
                "9000" -> 1
                "6001" -> 0
                else -> -1
            }
            PayResultBus.resultFlow.emit(code)
        }
    }
}
