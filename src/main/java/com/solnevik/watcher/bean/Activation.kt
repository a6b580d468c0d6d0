/*
 * Immutable holder for ad attribution and install details; every property has a default, so
 * callers can set only the known values and leave the rest null or false.
 */
package com.solnevik.watcher.bean

/**
 * As a data class, equals, hashCode and copy() cover all fourteen properties.
 */
data class Activation(
    val adChannel: String? = null,  // 媒体渠道
    val adAccountId: String? = null,    // 广告账户id
    val adPlanId: String? = null,   // 广告计划id
    val adGroupId: String? = null,  // 广告组id
    val adCreativeId: String? = null,   // 创意id
    val adDeviceId: String? = null, // 设备id
    val activeExpire: Long? = null,
    val adOrderId: String? = null,    // 订单id
    val trafficSource: String? = null,   // 客户来源
    val isReInstall: Boolean = false, // 是否重装
    val elementId: String? = null,
    val elementImage: String? = null,
    val elementTitle: String? = null,
    val elementVideo: String? = null
)
