/*
 * Pairs a nullable list of pop-ups with a delayRefresh value.
 */
package com.solnevik.common.bean

data class PopListBean(
    val popList: List<Pop>?,
    val delayRefresh: Long,
)
