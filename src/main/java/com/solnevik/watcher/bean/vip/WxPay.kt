/*
 * Groups seven payment-related values as immutable strings, each defaulting to empty so no
 * argument is required.
 */
package com.solnevik.watcher.bean.vip

data class WxPay(
    val appId: String = "",
    val noncestr: String = "",
    val partnerid: String = "",
    val payPackage: String = "",
    val prepayid: String = "",
    val sign: String = "",
    val timestamp: String = "",
)
