/*
 * Holds one server-described pop-up and, in Extra, its pricing fields, with getters that turn raw
 * integer prices into whole units and combine them into discount figures. The getters keep no
 * state and recompute from constructor values on each access.
 */
package com.solnevik.common.bean

data class Pop(
    val id: Int,
    val av: String?,
    val beginTime: Long,
    val buttonText: String?,
    val createTime: Long,
    val description: String?,
    val endTime: Long,
    val image: String?,
    val popType: Int,
    val target: String?,
    val targetType: String?,
    val tips: String?,
    val title: String,
    val typeId: Int,
    val cutPopType: Int,
    val extra: Extra?,
    /** Display order from the server: lower shows first. */
    val sort: Int = 0,
) {
    data class Extra(
        val closeButton: Boolean,
        val originPrice: Int,
        val packetPrice: Int,
        val price: Int,
        val productId: String,
        val shareNum: Int,
        val showButton: Boolean,
        val strategy: String?,
        val vipSubType: Int,
        val upgradePrice: Int,
        val currentPrice: Int,
        val entranceScenario: Int,
        val discountPrice: Int,
        val goodsId: Int,
        val friendAvatar: String?,
        val friendId: Long,
        val payTypes: List<PayTypeItem>? = null,
    ) {

        /**
         * This is half the whole-unit origin price, truncated twice: originPrice 19900 gives 199,
         * then 99.
         */
        val activityPriceValue: Int get() = originPriceValue / 2
        /**
         * This can go negative when priceValue exceeds half the origin price.
         */
        val afterDiscountValue: Int get() = originPriceValue / 2 - priceValue
        /**
         * Each /100 getter truncates toward zero, so 1999 becomes 19.
         */
        val discountPriceValue: Int get() = discountPrice / 100
        val lowerAgainDiscountValue: Int get() = priceValue - discountPriceValue
        val currentPriceValue: Int get() = currentPrice / 100
        val originPriceValue: Int get() = originPrice / 100
        val packetPriceValue: Int get() = packetPrice / 100
        val priceValue: Int get() = price / 100
        val upgradePriceValue: Int get() = upgradePrice / 100

        val totalDiscountValue: Int
            get() {
                // Year subtypes count packetPriceValue here; every other subtype counts
                // afterDiscountValue.
                val otherDiscount = if (isYearVip) packetPriceValue else afterDiscountValue
                return otherDiscount + lowerAgainDiscountValue + activityPriceValue
            }

        /**
         * This is true only for subtypes 3, 5 and 7, and it picks the discount term above.
         */
        val isYearVip: Boolean
            get() = vipSubType == 3 || vipSubType == 5 || vipSubType == 7
    }
}
