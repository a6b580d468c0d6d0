/*
 * Combines required report settings with a nullable list of per-friend settings.
 */
package com.solnevik.watcher.bean

data class AutoReport(
    val friendsImSetting: List<FriendsImSetting>?,
    val imSetting: AutoReportSettings
)
