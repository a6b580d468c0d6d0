package com.solnevik.watcher.bean.vip

/**
 * 支付相关
 */
data class Pay(
    val WNLOrderId: String = "",
    val orderId: String = "",
    val alipay: String = "", //支付宝
    val wechat: WxPay? = null,//微信
    val deepLink: String = "",
)
