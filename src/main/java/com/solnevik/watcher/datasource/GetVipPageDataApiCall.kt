/*
 * Returns the VipData response from apiService.getVipData unchanged, sending no parameters.
 */
package com.solnevik.watcher.datasource

import com.solnevik.watcher.bean.vip.VipData
import com.solnevik.watcher.ext.ApiResponse

internal suspend fun ApiDataSource.getVipPageDataApiCall(): ApiResponse<VipData> = apiService.getVipData()
