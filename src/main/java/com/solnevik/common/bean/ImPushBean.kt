/*
 * Push message with a required type; both report fields default to -1 when not given.
 */
package com.solnevik.common.bean

data class ImPushBean(
    val msgType: Int,
    val autoReportType: Int = -1,
    val autoReportTime: Long = -1L
)
