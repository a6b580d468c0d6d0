/*
 * Sends a chosen voice to a friend through the account API on the IO dispatcher, and turns any
 * thrown error into a failed ApiResponse so that one success check decides the outcome. Only on
 * success does it report a message event and call onSend. Failures are only logged, and the caller
 * gets no callback. Cancellation is rethrown, so the caller's coroutine sees it instead of a
 * failed result.
 */
package com.solnevik.watcher.pages.voice.dialog

import com.mc.fastkit.ext.getApp
import com.mc.fastkit.ext.toast
import com.mc.fastkit.log.LogUtils
import com.solnevik.common.bean.Sender
import com.solnevik.common.bean.SensBean
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.Voice
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.showError
import com.solnevik.watcher.utils.AutoReportHelper
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.HttpExceptionHandler
import session.DataProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 发送语音消息
 * @param id 要发送的语音的id
 * @param friendId 要发送给的好友的id
 */
suspend fun sendVoiceCoroutine(
    selectedVoice: Voice,
    friendId: Long,
    onSend: () -> Unit,
    isCommon: Boolean,
    id: Int
) {
    // 接口失败时不弹出提示
    val showToast = false
    val response: ApiResponse<Unit> = try {
        val r = withContext(Dispatchers.IO) {
            // The request body is a map holding exactly the keys isCommon, id and friendId, with
            // each value passed as given.
            DataProvider.accountDao.sendVoice(mapOf(
                "isCommon" to isCommon,
                "id" to id,
                "friendId" to friendId
            ))
        }
        if (!r.isSuccess && !HttpExceptionHandler.shouldSkipErrorTip() && showToast) {
            showError(r)
        }
        r
    } catch (e: Throwable) {
        // Rethrowing keeps structured cancellation working; without it, a cancelled send would be
        // logged and returned as a failure.
        if (e is CancellationException) throw e
        e.printStackTrace()
        // handleThrowable is evaluated before showToast, so it is still called for every
        // non-cancellation error.
        if (!HttpExceptionHandler.handleThrowable(e) && showToast) {
            toast(getApp().getString(R.string.tips_net_err))
        }
        ApiException.fromThrowable(e).toResponse<Unit>()
    }
    if (response.isSuccess) {
        // The report is sent before onSend, with the cached current user as sender and friendId as
        // the target.
        AutoReportHelper.send(
            SensBean(
                type = -30,
                voiceUrl = selectedVoice.voice,
                voiceCover = selectedVoice.cover,
                voiceTitle = selectedVoice.title,
                sender = Sender(
                    userId = CacheUtils.userId,
                    nickName = CacheUtils.user.nickname
                )
            ), friendId
        )
        onSend()
        LogUtils.d("[实时语音]:发送语音成功。$selectedVoice")
    } else {
        LogUtils.e("[实时语音]:发送语音接口失败。接口错误信息：${response.msg}，发送的语音：${selectedVoice}，发送的朋友id：${friendId}")
    }
}
