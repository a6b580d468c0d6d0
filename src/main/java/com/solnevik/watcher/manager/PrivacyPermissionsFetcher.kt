/*
 * Fetches the privacy permission settings list from the shared API service and returns the
 * response unchecked, leaving success handling to callers.
 */
package com.solnevik.watcher.manager

import com.solnevik.watcher.bean.privacy.PrivacySettingList
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.widget.ApiServiceHolder

/**
 * 隐私权限 请求接口类
 */
class PrivacyPermissionsFetcher {

    suspend fun fetch(): ApiResponse<PrivacySettingList> {
        val apiService = ApiServiceHolder.ApiProvider.getService()
        return apiService.getPrivacyPermissions() // ← 这是真正的API调用
    }
}
