package com.solnevik.watcher.pages.permission

/**
 * The permission a request page is about; the values are the PermissionItem types, ALL_PERMISSION
 * stands for every permission at once.
 */
object PermissionType {
    const val NOTIFICATION_PERMISSION = 4
    const val FOREGROUND_PERMISSION = 5
    const val SMS_PERMISSION = 9
    const val ALL_PERMISSION = -1
}
