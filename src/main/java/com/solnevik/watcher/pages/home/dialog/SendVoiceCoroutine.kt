/*
 * Runs the send request on Dispatchers.IO and turns any exception other than cancellation into a
 * failed response via ApiException. Only on success does it post the voice to the sticky
 * "send_rt_voice" bus channel, report a SensBean of type -30 for the friend, and call onSend, in
 * that order.
 */
package com.solnevik.watcher.pages.home.dialog

import com.solnevik.common.bean.Sender
import com.solnevik.common.bean.SensBean
import com.solnevik.watcher.bean.Voice
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.AutoReportHelper
import com.solnevik.watcher.utils.NetworkErrorHelper
import com.solnevik.watcher.widget.LiveDataBus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Sends a voice to a friend, then publishes it and forwards it as an IM message.
internal class SendVoiceCoroutine(
    private val selectedVoice: Voice?,
    private val friendId: Long,
    private val onSend: () -> Unit,
    private val isCommon: Boolean,
    private val id: Int,
) {
    suspend fun run() {
        // Failure toasts are switched off for this request.
        val toast = false
        val response =
            try {
                withContext(Dispatchers.IO) {
                    SendVoiceApiCall(isCommon, id, friendId).run()
                }.also {
                    // With toast fixed to false this block never shows a message; setting it to
                    // true enables server error toasts for failures that NetworkErrorHelper has
                    // not handled.
                    if (!it.isSuccess &&
                        !NetworkErrorHelper.isHandled(it) &&
                        toast
                    ) {
                        if (!it.msg.isNullOrEmpty()) {
                            com.mc.fastkit.ext.showToast(it.msg!!)
                        }
                    }
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown so the calling scope can stop; catching it here would
                // let the coroutine carry on after it was cancelled.
                if (e is CancellationException) throw e
                e.printStackTrace()
                if (!NetworkErrorHelper.isNetworkException(e) && toast) {
                    com.mc.fastkit.ext.showToast("请检查网络状况!")
                }
                ApiException.fromThrowable(e).toResponse()
            }
        if (response.isSuccess) {
            // selectedVoice must be non-null on success; otherwise the !! throws before reporting
            // or onSend run.
            LiveDataBus.getStickyLiveData<Voice>("send_rt_voice").post(selectedVoice!!)
            AutoReportHelper.send(
                SensBean(
                    type = -30,
                    voiceUrl = selectedVoice.voice,
                    voiceCover = selectedVoice.cover,
                    voiceTitle = selectedVoice.title,
                    sender = Sender(userId = CacheUtils.getUserId(), nickName = CacheUtils.user2.nickname),
                ),
                friendId,
            )
            onSend()
        }
    }
}
