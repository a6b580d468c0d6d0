/*
 * Suspending ApiDataSource extension that forwards the argument-free privacy-settings request to
 * apiService.
 */
package com.solnevik.watcher.datasource

suspend fun ApiDataSource.getPrivacySettingsApiCall() = apiService.getPrivacySettings()
