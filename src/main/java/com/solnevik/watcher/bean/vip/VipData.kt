/*
 * Carries VIP data: an optional product list, expiry, a retain countdown defaulting to -1, and
 * optional broadcast entries, plus a shared list of evaluation drawables.
 */
package com.solnevik.watcher.bean.vip

import com.solnevik.watcher.R

data class VipData(
    val productList: List<Product>? = null,
    val expireTime: Long = 0L,
    val vipType: Int = 0,
    val retainCountdown: Long = -1,
    val oneFold: Boolean = false,
    val inductionType: Int = 0,
    val randomBroadcast: List<RandomBroadcast>? = null,
) {
    /**
     * Unlike the outer fields, all three values are required and have no defaults.
     */
    data class RandomBroadcast(
        val avatar: String,
        val nickname: String,
        val productName: String,
    )

    companion object {
        /**
         * Drawable resource ids kept in a fixed order, where 7 and 8 come between 3 and 4.
         */
        val evaluateList: List<Int> = listOf(
            R.drawable.ic_evaluate_1,
            R.drawable.ic_evaluate_2,
            R.drawable.ic_evaluate_3,
            R.drawable.ic_evaluate_7,
            R.drawable.ic_evaluate_8,
            R.drawable.ic_evaluate_4,
            R.drawable.ic_evaluate_5,
            R.drawable.ic_evaluate_6
        )
    }
}
