/*
 * Holds a flat record of ad account, group, plan, creative, channel, order and element values,
 * each of them optional.
 */
package com.solnevik.watcher.bean

/**
 * All nineteen properties default to null, so any subset can be passed by name; equals, hashCode
 * and copy cover every one.
 */
data class YfActive(
    val active_expire: Long? = null,
    val ad_account_id: String? = null,
    val ad_creative_id: String? = null,
    val ad_device_id: String? = null,
    val ad_group_id: String? = null,
    val ad_group_name: String? = null,
    val ad_id: String? = null,
    val ad_name: String? = null,
    val ad_plan_id: String? = null,
    val ad_plan_name: String? = null,
    val attr_appid: String? = null,
    val channel: String? = null,
    val old_channel: String? = null,
    val order_id: String? = null,
    val traffic_source: String? = null,

    val element_id:String? = null,
    val element_image:String? = null,
    val element_title:String? = null,
    val element_video:String? = null,

)
