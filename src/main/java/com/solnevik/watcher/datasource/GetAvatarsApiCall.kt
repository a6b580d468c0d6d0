/*
 * Suspending ApiDataSource extension that forwards the default-avatars request to apiService.
 */
package com.solnevik.watcher.datasource

suspend fun ApiDataSource.getAvatarsApiCall() = apiService.getDefaultAvatars()
