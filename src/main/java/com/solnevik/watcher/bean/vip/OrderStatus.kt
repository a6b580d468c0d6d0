package com.solnevik.watcher.bean.vip

/**
 * 订单状态
 */
data class OrderStatus(
    val completed: Boolean = false//是否完成支付
)
