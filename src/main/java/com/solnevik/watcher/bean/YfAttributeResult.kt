/*
 * Wraps an optional YfActive and reason; report_status has no default, so every construction must
 * supply it.
 */
package com.solnevik.watcher.bean

data class YfAttributeResult(
    val active: YfActive? = null,
    val reason: String? = null,
    val report_status: Boolean
)
