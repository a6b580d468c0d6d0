package com.solnevik.watcher.bean.vip

/**
 * 支付方式
 */
data class PayTypes(
    val payTypes: List<PayTypeItem>? = null
)
