/*
 * Tells the server that a business popup was shown, sending type 6 with the pop id as ruleId on
 * the IO dispatcher. Both an unsuccessful response and a thrown error become a failed Result,
 * which is only logged, because toast is fixed to false. On success, popups 3 and 9 schedule a
 * pop-list refresh when the current list carries a positive delayRefresh.
 */
package com.solnevik.watcher.manager

import session.DataProvider
import com.mc.fastkit.ext.app
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.log.LogUtils
import com.solnevik.watcher.R
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.utils.HttpExceptionHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomePopupManager.reportVipBusinessShown(popId: Int) {
    // 上报失败时不弹出提示
    val toast = false
    val result: Result<Any> = try {
        val response = withContext(Dispatchers.IO) {
            //上传弹窗展示结果
            DataProvider.accountDao.reportBusinessShown(mapOf("type" to 6, "ruleId" to popId))
        }
        if (response.isSuccess()) {
            Result.success(response)
        } else {
            if (toast) response.showErrorToast()
            Result.failure(ApiException(response.status, response.msg))
        }
    } catch (e: Throwable) {
        // Cancellation is rethrown so the caller's coroutine still stops instead of being logged
        // as a report failure.
        if (e is CancellationException) throw e
        e.printStackTrace()
        if (!HttpExceptionHandler.isSilentError(e) && toast) {
            showToast(app.getString(R.string.tips_net_err))
        }
        Result.failure(ApiException.fromThrowable(e))
    }
    if (result.isSuccess) {
        LogUtils.d("弹窗展示上报成功:" + popId)
        // 如果需要延迟刷新并且是指定的弹窗，则启动刷新
        if ((popListFlow.value?.delayRefresh ?: 0L) > 0L && (popId == 3 || popId == 9)) {
            scheduleRefresh(popListFlow.value!!.delayRefresh)
        }
    }
    if (result.isFailure) LogUtils.d("弹窗展示上报失败:" + popId)
}
