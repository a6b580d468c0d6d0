package com.solnevik.watcher.bean

typealias SensBean = com.solnevik.common.bean.SensBean
