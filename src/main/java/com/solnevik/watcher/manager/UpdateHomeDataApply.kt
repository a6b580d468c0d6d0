/*
 * Publishes a successful home response, hiding the voice card and resetting the home retry count.
 */
package com.solnevik.watcher.manager

import com.mc.fastkit.ext.update
import com.solnevik.watcher.bean.HomeData
import com.solnevik.watcher.ext.ApiResponse

suspend fun HomeManager.updateHomeDataApply(response: ApiResponse<HomeData>) {
    // Null data skips everything, whatever the status.
    val data = response.data ?: return
    if (response.isSuccess) {
        homeDataLiveData.update(data)
        voiceCardVisibleLiveData.update(false)
        retryCounts["home"] = 0
    }
}
