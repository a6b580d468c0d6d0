package com.solnevik.watcher.bean

/** One call-log entry shown on the home card; [type] as in the system log (1 in, 2 out, 3 missed). */
data class CallRecord(
    val type: Int = 0,
    val name: String? = null,
    val phone: String = "",
    val time: Long = 0L,
)
