package com.hyphenate.easeui.model

/**
 * A part of a system message's title drawn in a colour; with a target it is a link.
 */
data class SpanBean(
    val span: String,
    val color: Int,
    val target: String? = null,
)
