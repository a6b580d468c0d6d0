/*
 * Converts metres over seconds to km/h by multiplying m/s by 3.6, so 1000 m in 300 s gives 12.0.
 * Invalid input gives 0.
 */
package com.solnevik.watcher.pages.track

/**
 * 由距离（米）和时长（秒）换算为 km/h，输入或结果无效时返回 0。
 */
internal fun calculateSpeedKmh(distanceMeters: Double, elapsedSeconds: Long): Double {
    if (elapsedSeconds <= 0L ||
        distanceMeters.isNaN() ||
        distanceMeters.isInfinite() ||
        distanceMeters < 0.0
    ) {
        return 0.0
    }

    return (distanceMeters / elapsedSeconds * 3.6).takeIf {
        !it.isNaN() && !it.isInfinite()
    } ?: 0.0
}
