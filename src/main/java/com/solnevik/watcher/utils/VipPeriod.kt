package com.solnevik.watcher.utils

/**
 * VIP product lengths; type is the number of days a product adds (Product.add).
 */
enum class VipPeriod(val type: Int) {
    WEEK(7),
    MONTH(30),
    QUARTER(90),
    YEAR(365),
}
