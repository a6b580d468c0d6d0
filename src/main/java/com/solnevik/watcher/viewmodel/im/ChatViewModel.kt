/*
 * Sends two account requests off the main thread and turns their outcomes into UI signals: saving
 * an emoji path reports through collectResult and toasts, and a friend lookup hands its result to
 * a caller's callback. Both run in viewModelScope, so they are cancelled with the ViewModel, and
 * only the request itself runs on Dispatchers.IO. Thrown errors and failed responses are both
 * folded into one ApiResponse, so a single branch at the end decides the outcome.
 */
package com.solnevik.watcher.viewmodel.im

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mc.fastkit.ext.toast
import com.mc.fastkit.ui.BaseViewModel
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.ChatCollectionData
import com.solnevik.watcher.bean.friend.FriendInfo
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.EncryptUtils
import com.solnevik.watcher.utils.NetworkErrorHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.DataProvider

class ChatViewModel: BaseViewModel() {
    /**
     * Gets true only when the request succeeds with non-null data, and false otherwise.
     */
    val collectResult = MutableLiveData<Boolean>()

    fun collectEmoji(context: Context, path: String){
        viewModelScope.launch {
            // Errors are not toasted by the request itself; the result is reported below
            val showToast = false
            val response: ApiResponse<ChatCollectionData> = try {
                val result = withContext(Dispatchers.IO) {
                    // Sends the path together with a timestamp from CacheUtils and an MD5 digest
                    // of the path.
                    DataProvider.accountDao.collectEmoji(path, CacheUtils.getTimestamp(), EncryptUtils.encrypt2MD5(path))
                }
                if (!result.isSuccess() && !NetworkErrorHelper.ResponseChecks.interceptResponse(result) && showToast) {
                    toast(result.msg ?: "")
                }
                result
            } catch (e: Throwable) {
                // Rethrowing keeps coroutine cancellation working; otherwise a cancelled call
                // would be turned into a failure and post false.
                if (e is CancellationException) throw e
                e.printStackTrace()
                if (!NetworkErrorHelper.ResponseChecks.interceptError(e) && showToast) {
                    toast("\u8bf7\u68c0\u67e5\u7f51\u7edc\u72b6\u51b5!")
                }
                // Turning the exception into a response lets network errors take the same failure
                // branch as server errors.
                ApiException.fromThrowable(e).toResponse()
            }
            // A success with null data still counts as a failure here, unlike in getFriendInfo.
            if (response.isSuccess() && response.data != null) {
                toast(context.getString(R.string.collect_emoji_success))
                collectResult.postValue(true)
            } else {
                // With a null or empty message, no toast is shown, but false is still posted.
                if (!response.msg.isNullOrEmpty()) {
                    toast(response.msg!!)
                }
                collectResult.postValue(false)
            }
        }
    }

    fun getFriendInfo(queryId: Long, onResult: (FriendInfo?, String?) -> Unit) {
        viewModelScope.launch {
            val showToast = false
            val response: ApiResponse<FriendInfo> = try {
                val result = withContext(Dispatchers.IO) {
                    DataProvider.accountDao.fetchFriendInfo(queryId)
                }
                if (!result.isSuccess() && !NetworkErrorHelper.ResponseChecks.interceptResponse(result) && showToast) {
                    toast(result.msg ?: "")
                }
                result
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                if (!NetworkErrorHelper.ResponseChecks.interceptError(e) && showToast) {
                    toast("\u8bf7\u68c0\u67e5\u7f51\u7edc\u72b6\u51b5!")
                }
                ApiException.fromThrowable(e).toResponse()
            }
            // A null FriendInfo can reach the callback from either branch, so callers cannot tell
            // success from failure by the first argument alone.
            if (response.isSuccess()) {
                onResult.invoke(response.data, response.msg)
            } else {
                onResult.invoke(null, response.msg)
            }
        }
    }

    /**
     * Adds nothing beyond the base class handling.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }
}
