/*
 * Holds one product, parsed by Gson with only vip_type renamed, and derives whole-unit integer
 * prices from the raw Double amounts.
 */
package com.solnevik.watcher.bean.vip

import com.google.gson.annotations.SerializedName
import kotlin.math.roundToInt

data class Product(
    val id: Int = 0,
    val productId: String = "",
    val productName: String = "",
    val describe: String = "",
    val productType: Int = 0,
    @SerializedName("vip_type")
    val vipType: Int = 0,
    val vipSubType: Int = 0,
    val subscribeType: Int = 0,
    val price: Double = 0.0,
    val originPrice: Double = 0.0,
    val add: Int = 0,
    val shareNum: Int = 0,
    val status: Int = 0,
    val client: Int = 0,
    val packetPrice: Double = 0.0,
) {

    /**
     * Rounds first, then integer division truncates: 1999.6 rounds to 2000 and gives 20, while
     * 1990 gives 19.
     */
    val originPriceValue: Int
        get() = originPrice.roundToInt() / 100

    val packetPriceValue: Int
        get() = packetPrice.roundToInt() / 100

    val priceValue: Int
        get() = price.roundToInt() / 100

    val reducedAfterDiscount: Int
        get() {
            // Falls back to the packet price when there is no origin price; otherwise origin 60
            // and price 20 give 60 / 2 - 20 = 10.
            return if (originPriceValue > 0) {
                originPriceValue / 2 - priceValue
            } else {
                packetPriceValue
            }
        }

}
