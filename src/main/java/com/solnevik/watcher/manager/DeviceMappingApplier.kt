/*
 * Replaces the in-memory device mapping with response data; the cache is overwritten every time,
 * even with null.
 */
package com.solnevik.watcher.manager

import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.utils.CacheUtils

internal fun HomeManager.DeviceMappingApplier(apiResponse: ApiResponse<Map<String, String>>) {
    if (apiResponse.data != null) {
        deviceMapping.clear()
        deviceMapping.putAll(apiResponse.data!!)
    }
    CacheUtils.deviceMapping = apiResponse.data
}
