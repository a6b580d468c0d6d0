/*
 * Builds ReplayLine lists for a map replay test page by slicing a LatLng list along index ranges,
 * and parses track points from JSON. splitIntoThirds computes its own five ranges.
 * buildSelectedSegments takes its three ranges from segmentRanges and may add one extra line for
 * the selected range. parsePoints rejects bad input with IllegalArgumentException through require.
 */
package com.solnevik.watcher.pages.test

import com.baidu.mapapi.model.LatLng
import com.google.gson.Gson
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.TrackRecordBean
import java.io.Reader

/**
 * 把一段轨迹点切成五段：三段正常线段，之间以两段衔接段相连，衔接段置灰。
 *
 * @param points 轨迹点列
 * @param currentIndex 当前选中分段下标，未选中为负数；选中时其它正常段使用未选中图标
 * @param dragColor 置灰段使用的颜色
 */
internal fun splitIntoThirds(
    points: List<LatLng>,
    currentIndex: Int,
    dragColor: Int,
): List<TestMapTrackShowActivity.ReplayLine> {
    // Both splitters require at least 7 points and otherwise throw IllegalArgumentException.
    require(points.size >= 7)

    // For 9 points, firstSplit is 3 and middleSplit is 6, giving the ranges 0..2, 2..3, 3..5, 5..6
    // and 6..8.
    val firstSplit = points.size / 3
    val middleSplit = points.size * 2 / 3

    // Neighbouring ranges share an end index, so the drawn lines join without gaps.
    val ranges = listOf(
        0..firstSplit - 1,
        firstSplit - 1..firstSplit,
        firstSplit..middleSplit - 1,
        middleSplit - 1..middleSplit,
        middleSplit..points.lastIndex,
    )

    return ranges.mapIndexed { index, range ->
        val grayed = index % 2 == 1
        TestMapTrackShowActivity.ReplayLine(
            points = points.subList(range.first, range.last + 1),
            dotted = grayed,
            zIndex = 0,
            width = 1,
            color = if (grayed) dragColor else 0xFF72B3FF.toInt(),
            textureRes = if(currentIndex >= 0 && currentIndex != index && !grayed) R.drawable.icon_road_track_unselect
            else R.drawable.icon_road_track
        )
    }
}

internal fun buildSelectedSegments(
    points: List<LatLng>,
    currentIndex: Int
): List<TestMapTrackShowActivity.ReplayLine> {
    // An index that is negative or past 2 makes getOrNull return null.
    val segmentRangeList = segmentRanges(points.size)

    // 选中分段内的点；下标无效时为空，只展示正常线段
    val segmentRange = segmentRangeList.getOrNull(currentIndex)
    val grayPoints = if (segmentRange == null) {
        emptyList<LatLng>()
    } else {
        // Because index*10+100 rises with the index, this test equals index in first until last;
        // range 1..5 keeps indices 1 to 4, dropping the range's last point.
        points.filterIndexed { index, _ ->
            val grid = index * 10 + 100L
            grid in ((segmentRange.first * 10 + 100L)
                    until (segmentRange.last * 10 + 100L))
        }
    }

    var segments = segmentRangeList.map {
        TestMapTrackShowActivity.ReplayLine(
            points = points.subList(it.first, it.last + 1),
            dotted = false,
            zIndex = 0,
            width = 1,
            textureRes = if(grayPoints.size >= 2) R.drawable.icon_road_track_unselect
            else R.drawable.icon_road_track,
        )
    }

    // A range such as 0..1 yields only index 0, so no highlight is added.
    if (grayPoints.size >= 2) {
        // The highlight line is appended after the base lines and sets no color or texture.
        segments += TestMapTrackShowActivity.ReplayLine(
            points = grayPoints,
            dotted = false,
            zIndex = 0,
            width = 1
        )
    }

    return segments
}

/**
 * 把轨迹点下标分成三段：[0, 1]、[1, size / 2]、[size / 2, size)。
 */
internal fun segmentRanges(size: Int): List<IntRange> {
    require(size >= 7)

    // For size 10 the ranges are 0..1, 1..5 and 5 until 10.
    val middleSplit = size / 2
    return listOf(
        0..1,
        1..middleSplit,
        middleSplit until size,
    )
}

/**
 * 解析 JSON 轨迹点数组。
 *
 * 校验：
 * - 至少 2 个点；
 * - 每个点的纬度、经度必须是有限数，且在合法范围内（lat ∈ [-90, 90]，lng ∈ [-180, 180]）；
 * - 按列表顺序 `timePeriod` 必须单调不递减；
 * 不满足时抛出 IllegalArgumentException。
 */
internal fun parsePoints(reader: Reader): List<TrackRecordBean.Point> {
    val gson = Gson()
    // Gson maps the JSON array onto Point objects.
    val points = gson.fromJson(reader, Array<TrackRecordBean.Point>::class.java).toList()
    require(points.size >= 2)
    points.forEach { p ->
        require(
            p.lat.isFinite() && p.lng.isFinite()
                    && p.lat in -90.0..90.0
                    && p.lng in -180.0..180.0
        )
    }
    // zipWithNext pairs each point with the next one; equal timestamps pass.
    points.zipWithNext().forEach { (a, b) ->
        require(a.timePeriod <= b.timePeriod)
    }
    return points
}
