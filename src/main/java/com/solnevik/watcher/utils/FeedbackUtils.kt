/*
 * Runs a periodic in-app feedback prompt. checkPop asks the server whether the prompt is allowed
 * and, if it is, starts showPop's background loop. That loop waits five minutes, then shows
 * FeedbackDialog every thirty minutes while CacheUtils allows it. Text the user confirms is sent
 * through feedback, which adds user and device fields. popJob and the two flags are shared by
 * every method here.
 */
package com.solnevik.watcher.utils

import com.solnevik.watcher.pages.home.dialog.FeedbackDialog
import android.content.Context
import android.os.Build
import com.solnevik.watcher.ext.apiCallResult
import com.solnevik.watcher.manager.HomeManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.DataProvider
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration.Companion.minutes

object FeedbackUtils {
    /**
     * Set by checkPop from the server response; showPop's loop exits when it is false.
     */
    var feedbackPopEnabled = false
    /**
     * Holds the single running prompt loop so that showPop, cancelPop and reset can cancel it.
     */
    private var popJob: Job? = null

    fun reset() {
        popJob?.cancel()
        // With this flag set, checkPop returns early, so no new loop is started.
        CacheUtils.isShowFeedbackPop = true
    }

    suspend fun checkPop(context: Context) {
        if (CacheUtils.isShowFeedbackPop) return
        apiCallResult {
            DataProvider.accountDao.checkFeedbackPop(
                CacheUtils.userId,
                CacheUtils.deviceId
            )
        }.onSuccess { response ->
            feedbackPopEnabled = response.data?.get("feedbackPop") as? Boolean ?: false
            // Starts a loop only when none is active, so repeated checks do not stack dialogs.
            if (feedbackPopEnabled && popJob?.isActive != true) {
                // 弹窗
                showPop(context)
            }
        }
    }

    suspend fun feedback(map: Map<String, Any?>?) {
        val params = mutableMapOf<String, Any?>()
        // Caller entries go in first, so the fixed keys below overwrite any entries with the same
        // names.
        map?.let {
            params.putAll(it)
        }
        params["userId"] = CacheUtils.userId
        params["deviceId"] = CacheUtils.deviceId
        params["client"] = "Android"
        params["brand"] = Build.BRAND
        // Uses HomeManager's mapped name when it knows the model, otherwise the raw model string.
        params["model"] = HomeManager.getInstance().deviceMapping[Build.MODEL] ?: Build.MODEL
        params["appVersion"] = "1.6.7"
        apiCallResult {
            DataProvider.accountDao.submitFeedback(
                params
            )
        }
    }


    fun cancelPop() {
        popJob?.cancel()
    }

    fun showPop(context: Context) {
        popJob?.cancel()
        // With an empty context, the job runs on Dispatchers.Default and is bound to no lifecycle,
        // so it stops only when popJob is cancelled.
        popJob = CoroutineScope(EmptyCoroutineContext).launch {
            coroutineScope {
                delay(5.minutes)
            }
            var isFirstCheck = true
            while (true) {
                if (!CacheUtils.isFeedbackPopOpen()) {
                    // 不允许弹窗(正在使用计时等)
                    delay(30.minutes)//延迟三十分钟
                    continue
                }
                // 兜底检查
                if (isFirstCheck) {
                    // popJob is active here, so this call only refreshes feedbackPopEnabled and
                    // does not start a second loop.
                    checkPop(context)
                    isFirstCheck = false
                }
                if (!feedbackPopEnabled) {
                    // 不允许弹窗
                    break
                }

                // 先弹窗
                withContext(Dispatchers.Main) {
                FeedbackDialog(context).apply {
                    setListener(object : FeedbackDialog.FeedbackDialogListener {
                        override fun confirm(content: String) {
                            // Marks feedback as given, so later checkPop calls return early.
                            CacheUtils.isShowFeedbackPop = true
                            // 进行提交
                            CoroutineScope(EmptyCoroutineContext).launch {
                                feedback(mapOf("content" to content))
                            }
                        }

                        override fun cancel() {
                        }

                    })
                }.show()
                }
                delay(30.minutes)// 延迟30分钟
            }
        }
    }
}
