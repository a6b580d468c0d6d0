package com.solnevik.watcher.manager

import com.solnevik.watcher.bean.EvaluateRes
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.ApiServiceHolder

/**
 * 执行获取评价弹框的网络请求并返回结果
 */
class FetchEvaluateCall {
    /**
     * 调用评价弹框网络接口获取数据
     */
    suspend operator fun invoke(): ApiResponse<EvaluateRes> =
        ApiServiceHolder.getService().fetchEvaluate(CacheUtils.getUserId())
}
