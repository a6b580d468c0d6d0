/*
 * Bundles two location flags, a server time and nullable friend details.
 */
package com.solnevik.watcher.bean

data class LocationWidget(
    val sensLocation: Boolean = false,
    val sysLocation: Boolean = false,
    val serverTime: Long = 0,
    val friendState: FriendState?,
    val friendLocation: FriendLocation?
)
