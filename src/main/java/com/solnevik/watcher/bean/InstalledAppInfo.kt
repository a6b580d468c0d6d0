package com.solnevik.watcher.bean

/**
 * 手机上安装的App应用
 */
data class InstalledAppInfo(val paceName: String? = null, val appName: String? = null)
