/*
 * Applies a successful auto-report response: the user's own setting goes to the manager, friends'
 * settings become a map kept on the manager and in the cache, and then the optional callback runs.
 */
package com.solnevik.watcher.manager

import com.mc.fastkit.ext.setValueSuspend
import com.solnevik.watcher.bean.AutoReport
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.utils.CacheUtils

internal class AutoReportSettingsHandler(
    private val manager: HomeManager, private val predicate: ((ApiResponse<AutoReport>) -> Unit)?
) {
    suspend operator fun invoke(it: ApiResponse<AutoReport>) {
        if (it.isSuccess && it.data != null) {
            manager.updateAutoReportSettings(it.data!!.imSetting)
            // Keyed by userId, so a repeated userId keeps its last entry; a null friend list gives
            // a null map.
            val map = it.data?.friendsImSetting?.associate { it1 -> it1.userId to it1.imSetting }
            manager.autoReportSettingsMap.setValueSuspend(map)
            CacheUtils.friendAutoReport = map
            predicate?.invoke(it)
        }
    }
}
