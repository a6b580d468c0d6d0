/*
 * Wrapper holding an optional list of payment options, null by default.
 */
package com.solnevik.common.bean

data class PayTypes(
    val payTypes: List<PayTypeItem>? = null
)
