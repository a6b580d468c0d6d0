package com.solnevik.watcher.bean.vip

/**
 * 支付方式
 */
data class PayTypeItem(
    val type: Int = 0,
    val name: String = ""
)
