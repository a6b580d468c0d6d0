package com.solnevik.watcher.bean

data class CutConfigBean(
    val list: List<CutConfig>? = null,
)
