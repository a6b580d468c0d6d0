/*
 * Fetches home data and sets voiceCardVisibleLiveData to true on a 5xx server failure, whether it
 * is thrown as an HttpException or returned as a response status. updateHomeDataApply later sets
 * the flag back to false on success.
 */
package com.solnevik.watcher.manager

import com.mc.fastkit.ext.update
import com.solnevik.watcher.bean.HomeData
import com.solnevik.watcher.ext.ApiResponse
import session.DataProvider
import retrofit2.HttpException

suspend fun HomeManager.updateHomeDataFetch(): ApiResponse<HomeData> {
    val response = try {
        DataProvider.api.getHomeData()
    } catch (e: HttpException) {
        // Server-side failures raise the error flag before rethrowing
        if (e.code() >= 500) {
            update(voiceCardVisibleLiveData, true)
        }
        throw e
    }
    // Covers 5xx failures reported by status rather than thrown, such as a response with status
    // 503.
    if (!response.isSuccess && response.status >= 500) {
        update(voiceCardVisibleLiveData, true)
    }
    return response
}
