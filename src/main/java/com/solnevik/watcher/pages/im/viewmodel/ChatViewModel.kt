/*
 * Backs the chat screen with two network actions run in viewModelScope. Collecting an emoji first
 * gets the image into TosUtils storage, reusing a file already found under a time-based key or
 * else downloading the source URL and uploading its bytes. It then registers that stored URL with
 * the server and reports the outcome through collectResult. Fetching friend info calls the API off
 * the main thread and hands the data and message to a callback. Both turn thrown errors, apart
 * from cancellation, into an ApiResponse, so one success check covers every outcome.
 */
package com.solnevik.watcher.pages.im.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mc.fastkit.ext.getApp
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.ext.showToastRes
import com.mc.fastkit.ui.BaseViewModel
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.ChatCollectionData
import com.solnevik.watcher.bean.friend.FriendInfo
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.pages.common.LoadingDialog
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.HttpExceptionHandler
import com.solnevik.watcher.utils.Md5Utils
import com.solnevik.watcher.utils.TosUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import session.DataProvider

class ChatViewModel : BaseViewModel() {
    
    /**
     * Gets true once a collection is saved with data returned, and false when the save call fails.
     * Nothing is posted when the upload step fails. postValue lets it be set from any thread.
     */
    val collectResult = MutableLiveData<Boolean>()

    /**
     * 收藏表情
     */
    fun collectEmoji(context: Context, url: String?) {
        if (url.isNullOrEmpty() || !url.startsWith("http")) {
            showToastRes(R.string.collect_emoji_failed)
            return
        }

        viewModelScope.launch {
            val loadingDialog = LoadingDialog(context).showDialog()

            // The current time in milliseconds, as text, names the file both for the lookup and
            // for the upload, so the two steps use the same key.
            val uploadKey = System.currentTimeMillis().toString()
            val uri = withContext(Dispatchers.IO) {
                TosUtils.instance.getFile(uploadKey, TosUtils.instance.emojiFolder)
            }
            
            // An empty lookup result means the file must be fetched: the original URL is
            // downloaded on IO and its bytes are uploaded. A failed response, a missing body or
            // any exception yields null.
            val finalUrl = if (uri.isNullOrEmpty()) {
                withContext(Dispatchers.IO) {
                    try {
                        val client = OkHttpClient()
                        val request = Request.Builder()
                            .url(url)
                            .build()
                        client.newCall(request).execute().use { response ->
                            if (response.isSuccessful && response.body != null) {
                                val bytes = response.body!!.bytes()
                                TosUtils.instance.uploadFile(bytes, uploadKey, TosUtils.instance.emojiFolder)
                            } else null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
            } else uri
            
            // 上传失败时提示收藏失败
            if (finalUrl.isNullOrEmpty()) {
                // The dialog is closed here because this path returns before the dismiss at the
                // end.
                loadingDialog.dismissDialog()
                showToastRes(R.string.collect_emoji_failed)
                return@launch
            }

            val toast = false
            // Thrown errors become a response through ApiException, so the checks below treat a
            // network failure like a server rejection.
            val response: ApiResponse<ChatCollectionData> = try {
                val result = withContext(Dispatchers.IO) {
                    // The stored URL is sent with the user id and the MD5 of that same URL.
                    DataProvider.apiService.saveChatCollection(
                        finalUrl,
                        CacheUtils.instance.userId,
                        Md5Utils.encrypt2MD5(finalUrl)
                    )
                }
                if (!result.isSuccess && !HttpExceptionHandler.isToastSuppressed() && toast) {
                    result.showErrorToast()
                }
                result
            } catch (e: Throwable) {
                // Cancellation is rethrown so that clearing the scope stops the coroutine instead
                // of being reported as a failed save.
                if (e is CancellationException) throw e
                e.printStackTrace()
                if (!HttpExceptionHandler.isSilentError(e) && toast) {
                    showToast(getApp().getString(R.string.tips_net_err))
                }
                ApiException.fromThrowable(e).toResponse()
            }

            // Success needs both the flag and non-null data. Otherwise a non-empty message from
            // the server or the error is shown and false is posted.
            if (response.isSuccess && response.data != null) {
                showToast(context.getString(R.string.collect_emoji_success))
                collectResult.postValue(true)
            } else {
                response.msg?.let {
                    if (it.isNotEmpty()) {
                        showToast(it)
                    }
                }
                collectResult.postValue(false)
            }
            loadingDialog.dismissDialog()
        }
    }
    
    /**
     * 获取好友信息
     */
    fun getFriendInfo(
        queryId: Long,
        onResult: (FriendInfo?, String?) -> Unit
    ) {
        viewModelScope.launch {
            val toast = false
            val response: ApiResponse<FriendInfo> = try {
                val result = withContext(Dispatchers.IO) {
                    DataProvider.apiService.getFriendInfo(queryId)
                }
                if (!result.isSuccess && !HttpExceptionHandler.isToastSuppressed() && toast) {
                    result.showErrorToast()
                }
                result
            } catch (e: Throwable) {
                // Rethrown for the same reason as in collectEmoji: a cancelled request must not
                // reach the callback as an error.
                if (e is CancellationException) throw e
                e.printStackTrace()
                if (!HttpExceptionHandler.isSilentError(e) && toast) {
                    showToast(getApp().getString(R.string.tips_net_err))
                }
                ApiException.fromThrowable(e).toResponse()
            }
            
            // On failure the data is forced to null while msg is still passed, so callers can show
            // why. The callback runs in viewModelScope, on the main thread.
            if (response.isSuccess) {
                onResult(response.data, response.msg)
            } else {
                onResult(null, response.msg)
            }
        }
    }
    

}
