/*
 * Handles a cut-config response. When the call succeeds and the list is non-null, it posts the
 * list to the manager's LiveData and waits, then records the cutConfig cache entry and may enable
 * autoplay.
 */
package com.solnevik.watcher.manager

import com.mc.fastkit.ext.postValueAwait
import com.solnevik.watcher.bean.CutConfigBean
import com.solnevik.watcher.ext.ApiResponse

/**
 * 将切换配置写入缓存并同步开关状态
 */
class CutConfigHandler(private val manager: HomeManager) {
    /**
     * 处理接口返回结果
     */
    suspend operator fun invoke(apiResponse: ApiResponse<CutConfigBean>) = apiResponse.data?.list?.let {
        if (apiResponse.isSuccess) {
            manager.cutConfigLiveData.postValueAwait(it)
            manager.cacheMap["cutConfig"] = 0
            it.forEach { cutConfig ->
                if (cutConfig.type == 3 && cutConfig.result == "1") {
                    manager.isAutoPlay = true
                }
            }
        }
    }
}
