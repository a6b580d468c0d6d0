/*
 * Returns the User response from apiService.getUserInfo as is, sending no parameters.
 */
package com.solnevik.watcher.datasource

import com.solnevik.watcher.bean.User
import com.solnevik.watcher.ext.ApiResponse

internal suspend fun ApiDataSource.getUserInfoApiCall(): ApiResponse<User> = apiService.getUserInfo()
