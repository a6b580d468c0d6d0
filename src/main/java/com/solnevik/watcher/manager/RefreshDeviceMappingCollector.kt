/*
 * Replaces the home manager's device mapping cache with the response data when it is present.
 */
package com.solnevik.watcher.manager

import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.utils.CacheUtils

/**
 * 设备映射关系 收集器
 */
class RefreshDeviceMappingCollector(private val homeManager: HomeManager) {
    suspend fun emit(response: ApiResponse<Map<String, String>>) {
        if (response.data != null) {
            homeManager.cacheMap.clear()
            homeManager.cacheMap.putAll(response.data!!)
        }
        // This runs even when data is null, so the cached mapping becomes null while the in-memory
        // map keeps its old entries.
        CacheUtils.deviceMapping = response.data
    }
}
