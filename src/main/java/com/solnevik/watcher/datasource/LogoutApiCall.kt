/*
 * Delegates to apiService.logout, suspending until that call returns its result.
 */
package com.solnevik.watcher.datasource

suspend fun ApiDataSource.logoutApiCall() = apiService.logout()
