/*
 * Fetches the evaluation-popup settings on the IO dispatcher and turns any failure into a failed
 * response. On success with data, it merges the popup flag and the map and chat page flags into
 * the cached EvaluateData.
 */
package com.solnevik.watcher.manager

import com.mc.fastkit.ext.showToast
import com.solnevik.watcher.bean.EvaluateData
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.NetworkErrorHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 检查评价弹框的编排流程入口
 */
class CheckPopCoroutine {
    /**
     * 调用评价弹框接口并根据返回值更新缓存
     */
    suspend operator fun invoke() {
        // 记录是否展示网络错误提示
        val pToast = false
        // 获取接口返回结果，统一处理异常
        val apiResponse = try {
            // The request runs on Dispatchers.IO, and the caller resumes on its own dispatcher
            // once it finishes.
            withContext(Dispatchers.IO) { FetchEvaluateCall().invoke() }.also {
                // 仅在未处理错误且需要提示时弹出失败信息
                if (!it.isSuccess && !NetworkErrorHelper.isHandled(it) && pToast) {
                    it.msg?.takeIf { msg -> msg.isNotEmpty() }?.let { errMsg -> showToast(errMsg) }
                }
            }
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the enclosing coroutine still stops; every other
            // throwable becomes a failed response.
            if (throwable is CancellationException) throw throwable
            throwable.printStackTrace()
            if (!NetworkErrorHelper.isNetworkException(throwable) && pToast) {
                showToast("请检查网络状况!")
            }
            // Both thrown and returned failures end up as one response type, so the single success
            // check below covers both.
            ApiException.fromThrowable(throwable).toResponse()
        }
        // 解析业务数据
        val evaluateData = apiResponse.data
        // A failure or missing data leaves the cache untouched.
        if (apiResponse.isSuccess && evaluateData != null) {
            // 读取原有缓存状态，后续仅更新变化的字段
            var localData = CacheUtils.evaluateData ?: EvaluateData()
            // 更新弹框及地图/聊天页展示开关
            localData.apply {
                evaluate = evaluateData.isPop
                // A null or empty list keeps the cached map and chat flags as they were; for
                // example, [1] sets map to true and chat to false.
                evaluateData.typeIds?.takeIf { typeIds -> typeIds.isNotEmpty() }?.let {
                    mapPageShow = evaluateData.typeIds.contains(1)
                    chatPageShow = evaluateData.typeIds.contains(2)
                }
            }.let { CacheUtils.evaluateData = it }
        }

    }
}
