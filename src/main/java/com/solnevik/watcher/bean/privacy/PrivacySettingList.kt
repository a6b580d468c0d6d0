/*
 * Adds a mutable expand flag and nested PrivacySetting entries to a key and user list.
 */
package com.solnevik.watcher.bean.privacy

data class PrivacySettingList(
    val key: String = "",
    val userList: List<PrivacySetting.UserList>? = null,
    var expand: Boolean = false,
    val list: List<PrivacySetting>? = null
)
