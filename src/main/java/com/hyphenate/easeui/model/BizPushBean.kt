package com.hyphenate.easeui.model

import com.solnevik.common.bean.Pop

/**
 * The "extra" of a bizPush message: the text, the part of it that is clickable and where a click
 * leads (a VIP pop or a scheme target).
 */
data class BizPushBean(
    val content: String? = null,
    val clickText: String? = null,
    val imVipText: String? = null,
    val pop: Pop? = null,
    val target: String? = null,
)
