/*
 * Reports the chosen channel on the IO dispatcher and can toast on failure. It stores the channel
 * in the cache only when the response succeeds.
 */
package com.solnevik.watcher.manager

import com.mc.fastkit.ext.toast
import com.mc.fastkit.log.LogUtils
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.NetworkErrorHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 渠道提交类
 */
class ChannelUploader(private val channel:Int) {
    suspend fun upload(isNeedToast: Boolean = false,) {
        val response: ApiResponse<Unit> = try {
            val choiceChannel = withContext(Dispatchers.IO) {
                ChannelUploadRequest(channel).send()
            }
            // Failures the network helper already handled are not toasted again. Other failures
            // show the server message when toasting is on.
            if (!choiceChannel.isSuccess && !NetworkErrorHelper.isHandled(choiceChannel)) {
                if (isNeedToast && !choiceChannel.msg.isNullOrEmpty()) {
                    choiceChannel.msg!!.toast()
                }
            }
            choiceChannel
        } catch (e: Throwable) {
            // Cancellation is rethrown so the calling coroutine still stops.
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!NetworkErrorHelper.isIgnorable(e)) {
                if (isNeedToast) {
                    "请检查网络状况!".toast()
                }
            }
            // Thrown errors become a failed response, so the success check below handles one
            // shape.
            ApiException.fromThrowable(e).toResponse<Unit>()
        }
        if (response.isSuccess) {
            CacheUtils.optionalChannel = channel
        } else {
            LogUtils.d("自选渠道上报失败")
        }
    }
}
