package com.solnevik.watcher.bean

typealias UpdatePermissionBean = PermissionUpdateBean
