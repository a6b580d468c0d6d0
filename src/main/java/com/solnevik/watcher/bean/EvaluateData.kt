package com.solnevik.watcher.bean

/** The locally kept state of the rating prompt. */
data class EvaluateData(
    var evaluate: Boolean = false,
    var mapPageShow: Boolean = false,
    var chatPageShow: Boolean = false,
    var hasFriend: Boolean = false,
)
