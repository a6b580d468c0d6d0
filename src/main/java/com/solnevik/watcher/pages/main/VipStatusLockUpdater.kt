/*
 * Adds or removes the activity's VIP retain shortcut according to the isVip flag fixed at
 * construction.
 */
package com.solnevik.watcher.pages.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Vip状态锁定更新器
 **/
internal class VipStatusLockUpdater(
    private val activity: MainActivity,
    private val isVip: Boolean
) {
    /**
     * 更新锁定状态
     */
    suspend fun update() {
        // The mutex is held across the main-thread switch, so concurrent updates cannot interleave
        // their shortcut changes.
        activity.mutex.withLock {
            withContext(Dispatchers.Main) {
                if (isVip) {
                    activity.removeVipRetainShortcut()
                } else {
                    activity.addVipRetainShortcut()
                }
            }
        }
    }
}
