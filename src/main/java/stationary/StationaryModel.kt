package stationary

import com.example.locationtracking.core.model.GeoSample
import geo.GeoMath

/**
 * Decides from recent location samples whether the user stays in one place: the samples must
 * cluster within [StationaryConfig.radiusMeters] of their centre, and a stay is confirmed once
 * they have done so for [StationaryConfig.windowMillis].
 */
class StationaryModel(val config: StationaryConfig = StationaryConfig.defaults) {

    /** The centre of a stay. */
    data class AnchorPoint(val latitude: Double, val longitude: Double) {
        fun distanceTo(sample: GeoSample): Double =
            GeoMath.haversineMeters(latitude, longitude, sample.latitude, sample.longitude)

        companion object {
            fun fromSample(sample: GeoSample) = AnchorPoint(sample.latitude, sample.longitude)
        }
    }

    /** The outcome of checking the samples for a stay, with its centre when there is one. */
    class StationaryResult(val isConfirmed: Boolean, val anchor: AnchorPoint?)

    /** The centre of the samples, each weighted by how precise it is; null without samples. */
    fun anchorFrom(points: List<GeoSample>): AnchorPoint? {
        if (points.isEmpty()) return null
        var weightSum = 0.0
        var latitude = 0.0
        var longitude = 0.0
        for (point in points) {
            val weight = 1.0 / point.horizontalAccuracy.coerceAtLeast(1.0)
            weightSum += weight
            latitude += point.latitude * weight
            longitude += point.longitude * weight
        }
        return AnchorPoint(latitude / weightSum, longitude / weightSum)
    }

    /** Enough samples, all within the stay radius of their centre. */
    fun isSpatiallyTight(points: List<GeoSample>): Boolean {
        if (points.size < config.minSamples) return false
        val center = anchorFrom(points) ?: return false
        return points.all { center.distanceTo(it) <= config.radiusMeters }
    }

    /**
     * Whether the samples of the last [windowMillis] before [nowMillis] look like a stay: the
     * window has passed since [startMillis], it holds enough samples, they are tight and none
     * reports a speed above [StationaryConfig.maxSpeed].
     */
    fun looksStationary(points: List<GeoSample>, windowMillis: Long, startMillis: Long, nowMillis: Long): Boolean {
        if (nowMillis - startMillis < windowMillis) return false
        val inWindow = points.filter { it.timestampMillis in (nowMillis - windowMillis)..nowMillis }
        if (inWindow.any { (it.speed ?: 0.0) > config.maxSpeed }) return false
        return isSpatiallyTight(inWindow)
    }

    /** The newest samples (at least the minimum count) all lie outside the stay radius. */
    fun hasLeftAnchor(anchor: AnchorPoint, points: List<GeoSample>): Boolean {
        if (points.size < config.minSamples) return false
        val newest = points.sortedBy { it.timestampMillis }.takeLast(config.minSamples)
        return newest.all { isFarFromAnchor(anchor, it) }
    }

    /** The sample lies outside the stay radius, even allowing for its inaccuracy. */
    fun isFarFromAnchor(anchor: AnchorPoint, sample: GeoSample): Boolean {
        val tolerance = sample.horizontalAccuracy.coerceAtLeast(0.0) * config.accuracyMeters
        return anchor.distanceTo(sample) > config.radiusMeters + tolerance
    }

    /** A stay is confirmed when tight samples span the whole window. */
    fun evaluateStationary(points: List<GeoSample>): StationaryResult {
        val anchor = anchorFrom(points)
        if (!isSpatiallyTight(points)) return StationaryResult(false, anchor)
        val span = points.maxOf { it.timestampMillis } - points.minOf { it.timestampMillis }
        return StationaryResult(span >= config.windowMillis, anchor)
    }
}
