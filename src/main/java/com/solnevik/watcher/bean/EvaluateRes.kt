package com.solnevik.watcher.bean

/** Whether to ask for a rating, and on which pages (1 map, 2 chat). */
data class EvaluateRes(
    val isPop: Boolean = false,
    val typeIds: List<Int>? = null,
)
