/*
 * Suspends on the account DAO to fetch the whole device mapping response.
 */
package com.solnevik.watcher.manager

import com.solnevik.watcher.ext.ApiResponse
import session.DataProvider

internal suspend fun DeviceMappingFetcher(): ApiResponse<Map<String, String>> =
    DataProvider.accountDao.getAllDevices()
