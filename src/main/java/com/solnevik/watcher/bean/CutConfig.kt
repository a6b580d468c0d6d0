package com.solnevik.watcher.bean

/** A server switch: [type] names the feature, [result] holds its value. */
data class CutConfig(
    val type: Int = 0,
    val result: String? = null,
)
