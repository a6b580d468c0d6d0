/*
 * Pairs each on/off switch with a count where one applies; the VPN, IP and nickname checks take no
 * count.
 */
package com.solnevik.watcher.bean.im

data class RiskDataConfig(
    val useVpnCheck: Boolean,
    val riskIpCheck: Boolean,
    val riskFriendCountCheck: Boolean,
    val riskFriendCount: Int,
    val riskNicknameCheck: Boolean,
    val riskWordsCheck: Boolean,
    val riskWordsCount: Int,
    val riskLinkCheck: Boolean,
    val riskLinkCount: Int
)
