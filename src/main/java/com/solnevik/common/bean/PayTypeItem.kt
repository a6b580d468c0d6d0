/*
 * Payment option with a numeric type and a display name, defaulting to 0 and empty.
 */
package com.solnevik.common.bean

data class PayTypeItem(
    val type: Int = 0,
    val name: String = ""
)
