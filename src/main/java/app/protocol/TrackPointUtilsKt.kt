/*
 * Removes duplicate track points by a key made of the second of the timestamp plus the exact
 * latitude and longitude bits, then sorts the result.
 */
package app.protocol

import app.location.track.LocationPoint
import app.location.track.PointType

/**
 * 去重并按 timestamp、rowId 排序（rowId 为空的排在最后）。
 */
fun List<LocationPoint>.removeDuplicateTrackPoints(): List<LocationPoint> {
    // Lists of zero or one point come back as the same instance, unsorted.
    if (size < 2) {
        return this
    }

    // 收集非普通点（NORMAL 以外）的去重键，同键的普通点将被丢弃
    val arrivalKeys = HashSet<DedupKey>()
    forEach { point ->
        if (point.pointType != PointType.NORMAL) {
            arrivalKeys.add(point.toDedupKey())
        }
    }

    val deduplicated = ArrayList<LocationPoint>(size)
    val dedupSpatialSeen = HashSet<DedupKey>()
    for (point in this) {
        val key = point.toDedupKey()
        // 普通点：与非普通点同键，或同键已出现过，则跳过；非普通点全部保留
        if (point.pointType == PointType.NORMAL && (key in arrivalKeys || !dedupSpatialSeen.add(key))) {
            continue
        }
        deduplicated.add(point)
    }

    return deduplicated
        .also { it.sortWith(compareBy<LocationPoint>({ p -> p.timestamp }, { p -> p.rowId ?: Long.MAX_VALUE })) }
}

private fun LocationPoint.toDedupKey(): DedupKey {
    return DedupKey(
        cluster = timestamp / 1_000L,
        latBits = latitude.toBits(),
        lngBits = longitude.toBits()
    )
}
