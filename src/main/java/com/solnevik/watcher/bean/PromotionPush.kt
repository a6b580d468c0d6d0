/*
 * Promotion aimed at a list of friend ids, with nullable texts.
 */
package com.solnevik.watcher.bean

data class PromotionPush(
    val clickText: String?,
    val friendId: List<Long>,
    val target:String?,
    val title: String?,
)
