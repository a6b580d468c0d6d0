/*
 * Carries one promotion entry; every text field may be null.
 */
package com.solnevik.watcher.bean

data class PromotionActivity(
    val clickText: String?,
    val userid: Long,//活动id
    val target:String?,//跳转的h5页面地址
    val title: String?,//banner图片地址
)
