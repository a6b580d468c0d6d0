/*
 * Formats a distance in metres: below 200 it returns the caller's text, below 1000 it gives
 * truncated whole metres (750.9 gives "750m"), and otherwise kilometres through formatFixed(1).
 */
package com.solnevik.watcher.pages.track

import com.mc.fastkit.ext.formatFixed
import com.mc.fastkit.ext.toPlainText

/** 轨迹信息：米-千米 */
fun formatDistance(distance: Double, lessThan200m: String): String {
    return when {
        distance < 200 -> lessThan200m
        distance < 1000 -> "${distance.toInt()}m"
        else -> "${(distance / 1000).formatFixed(1).toFloat().toPlainText()}km"
    }
}
