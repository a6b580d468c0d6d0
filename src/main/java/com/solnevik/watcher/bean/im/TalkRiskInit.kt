/*
 * Joins the risk config with suspend flag, level and types; only riskTypes is nullable.
 */
package com.solnevik.watcher.bean.im

data class TalkRiskInit(
    val riskConfig: RiskConfig,
    val imSuspend: Boolean,
    val riskLevel: Int,
    val riskTypes: List<Int>?,
    val realNameChecked: Boolean = false,
)
