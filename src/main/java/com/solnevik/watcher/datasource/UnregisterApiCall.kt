/*
 * Suspending ApiDataSource extension that calls apiService.unregister with no arguments and
 * returns its result.
 */
package com.solnevik.watcher.datasource

suspend fun ApiDataSource.unregisterApiCall() = apiService.unregister()
