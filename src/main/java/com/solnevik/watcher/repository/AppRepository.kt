package com.solnevik.watcher.repository

import com.solnevik.watcher.datasource.ApiDataSource
import com.solnevik.watcher.ext.ApiResponse
import javax.inject.Inject
import javax.inject.Singleton

/** Account-wide actions of the "mine" page. */
@Singleton
class AppRepository @Inject constructor(private val dataSource: ApiDataSource) {

    suspend fun logout(): ApiResponse<Unit> = dataSource.logout()
}
