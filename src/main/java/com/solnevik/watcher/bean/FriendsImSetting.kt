/*
 * Pairs a user id with that user's AutoReportSettings, which are held under imSetting.
 */
package com.solnevik.watcher.bean

data class FriendsImSetting(
    val imSetting: AutoReportSettings,
    val userId: Long
)
