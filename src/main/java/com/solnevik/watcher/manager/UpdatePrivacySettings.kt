/*
 * Stores a privacy setting list while running under the given IM account through HxImHelper,
 * returning the Boolean that runWithAccount yields. The list becomes a map from setting key to
 * user list. That map goes to privacyPermissionsLiveData and CacheUtils before AutoReportHelper's
 * queue is flushed.
 */
package com.solnevik.watcher.manager

import com.mc.fastkit.log.LogUtils
import com.solnevik.watcher.bean.privacy.PrivacySetting
import com.solnevik.watcher.utils.AutoReportHelper
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.im.HxImHelper
import com.solnevik.watcher.widget.im.ImLoginSession

internal suspend fun HomeManager.updatePrivacySettings(
    account: ImLoginSession.Account,
    list: List<PrivacySetting>
): Boolean {
    return HxImHelper.getInstance().runWithAccount(account) {
        applyPrivacySettings(list)
    }
}

private fun HomeManager.applyPrivacySettings(list: List<PrivacySetting>) {
    LogUtils.d("更新隐私设置")
    // A later setting with the same key overwrites an earlier one, and a null user list is stored
    // as empty.
    val tempMap = mutableMapOf<String, List<PrivacySetting.UserList>>()
    list.forEach { setting ->
        tempMap[setting.key] = setting.userList ?: emptyList()
    }
    privacyPermissionsLiveData.value = tempMap
    CacheUtils.privacyPermissions = tempMap
    AutoReportHelper.flushQueue()
}
