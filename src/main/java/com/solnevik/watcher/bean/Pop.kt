package com.solnevik.watcher.bean

typealias Pop = com.solnevik.common.bean.Pop
