package com.solnevik.watcher.widget

import api.ApiService
import com.solnevik.watcher.database.AppDatabase
import session.DataProvider

/**
 * Access to the app's shared ApiService and database (both owned by DataProvider).
 */
object ApiServiceHolder {

    val api: ApiService get() = DataProvider.api

    fun api(): ApiService = DataProvider.api

    fun get(): ApiService = DataProvider.api

    fun getService(): ApiService = DataProvider.api

    fun getApiService(): ApiService = DataProvider.api

    fun getVoiceStore(): AppDatabase = DataProvider.getDatabase()

    object ApiProvider {
        fun api(): ApiService = DataProvider.api

        fun getService(): ApiService = DataProvider.api
    }
}
