/*
 * Applies a fetched auto-report response under the given IM account. On success it updates the
 * user's own IM setting, replaces the friends' setting map in LiveData and cache, then flushes the
 * helper queue. The callback runs afterwards either way.
 */
package com.solnevik.watcher.manager

import com.solnevik.watcher.bean.AutoReport
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.utils.AutoReportHelper
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.im.HxImHelper
import com.solnevik.watcher.widget.im.ImLoginSession

internal fun HomeManager.AutoReportApplier(
    apiResponse: ApiResponse<AutoReport>,
    account: ImLoginSession.Account,
    continuation: ((ApiResponse<AutoReport>) -> Unit)?
) {
    HxImHelper.instance.runWithAccount(account) {
        // 根据自动汇报设置更新自身及好友的IM设置
        if (apiResponse.isSuccess && apiResponse.data != null) {
            updateAutoReportSettings(apiResponse.data!!.imSetting)
            // A null friend list yields an empty map, and a duplicate userId keeps its last entry.
            val map = (apiResponse.data!!.friendsImSetting ?: emptyList()).associate {
                it.userId to it.imSetting
            }
            autoReportSettingsMapLiveData.value = map
            CacheUtils.friendAutoReport = map
            AutoReportHelper.flushQueue()
        }
        continuation?.invoke(apiResponse)
    }
}
