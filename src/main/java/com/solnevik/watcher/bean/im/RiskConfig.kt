/*
 * Bundles the check settings with black and white link lists, a word list and an IP list.
 */
package com.solnevik.watcher.bean.im

data class RiskConfig(
    val riskDataConfig: RiskDataConfig,
    val riskBlackLinks: List<String>,
    val riskWhiteLinks: List<String>,
    val riskWords: List<String>,
    val riskIpList: List<String>
)
