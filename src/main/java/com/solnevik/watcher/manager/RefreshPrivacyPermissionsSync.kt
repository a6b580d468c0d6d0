/*
 * Fetches the privacy permission list through DataProvider.api and returns the response unchecked.
 */
package com.solnevik.watcher.manager

import com.solnevik.watcher.bean.privacy.PrivacySettingList
import com.solnevik.watcher.ext.ApiResponse
import session.DataProvider

suspend fun refreshPrivacyPermissionsSync(): ApiResponse<PrivacySettingList> =
    DataProvider.api.getPrivacyPermissions()
