/*
 * Calls apiService.getLoginCut with no arguments, wrapped in apiCall.
 */
package com.solnevik.watcher.datasource

import com.solnevik.watcher.ext.apiCall

suspend fun ApiDataSource.loginCut() = apiCall { apiService.getLoginCut() }
