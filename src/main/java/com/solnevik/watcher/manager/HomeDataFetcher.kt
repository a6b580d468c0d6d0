/*
 * Fetches home page data from the shared API service and returns the raw response without checking
 * success.
 */
package com.solnevik.watcher.manager

import com.solnevik.watcher.bean.HomeData
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.widget.ApiServiceHolder

/**
 * 首页数据 请求接口类
 */
class HomeDataFetcher {

    suspend fun fetch(): ApiResponse<HomeData> {
        val apiService  =ApiServiceHolder.ApiProvider.getService()
       return apiService.getHomeData() // ← 这是真正的API调用
    }
}
