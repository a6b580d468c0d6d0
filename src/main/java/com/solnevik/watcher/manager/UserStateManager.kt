package com.solnevik.watcher.manager

import com.solnevik.watcher.utils.CacheUtils

/**
 * Whether the app has a signed-in user whose data may be used.
 */
class UserStateManager private constructor() {

    companion object {
        @get:JvmName("instance")
        private val instance by lazy { UserStateManager() }

        fun getInstance(): UserStateManager = instance
    }

    fun isEnabled(): Boolean = CacheUtils.isLoggedIn()
}
