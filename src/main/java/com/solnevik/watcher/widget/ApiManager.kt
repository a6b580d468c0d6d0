package com.solnevik.watcher.widget

import api.ApiService
import session.DataProvider

/**
 * The app's shared ApiService.
 */
object ApiManager {
    fun getInstance(): ApiService = DataProvider.api
}
