/*
 * Holds the request header fields, where report_type falls back to 1 when a caller omits it.
 */
package com.solnevik.yftracker.protobuf

data class Common (
    var appid: String,
    var report_type: Int = 1,
    var report_time: Long,
    var pkg: String
)
