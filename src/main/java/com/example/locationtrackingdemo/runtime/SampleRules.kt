/*
 * Sets the fixed sampling intervals and time limits for location samples, and judges provider
 * strings and samples against them. Provider names map to evidence families, and the linking and
 * duplicate checks compare a current sample with the previous one using those families. The checks
 * share no state and can be called in any order.
 */
package com.example.locationtrackingdemo.runtime

import com.example.locationtracking.core.model.GeoSample
import app.location.track.SampleSource
import engine.Evidence.EvidenceFamily
import geo.GeoMath
import java.util.Locale
import kotlin.math.abs

object SampleRules {
    /**
     * These five intervals run in rising order, from 2 to 60 minutes.
     */
    @JvmField
    val INTERVALS_MS = longArrayOf(
        2 * 60 * 1000L,
        5 * 60 * 1000L,
        15 * 60 * 1000L,
        30 * 60 * 1000L,
        60 * 60 * 1000L
    )
    const val MAX_SAMPLE_GAP_MS = 30 * 1000L
    const val TIMESTAMP_TOLERANCE_MS = 1 * 1000L

    // Out-of-range indices are clamped to the first or last interval.
    fun intervalMs(index: Int): Long = INTERVALS_MS[index.coerceAtLeast(0).coerceAtMost(INTERVALS_MS.lastIndex)]

    /**
     * Provider names are trimmed and lowercased first, so " GPS " counts as known.
     */
    fun isKnownProvider(provider: String?): Boolean =
        when (provider?.trim()?.lowercase(Locale.US)) {
            "passive", "gps", "fused", "network" -> true
            else -> false
        }

    fun familyOf(provider: String?, source: SampleSource): EvidenceFamily {
        // Synthetic periodic and visit samples never count as evidence, whatever their provider.
        if (source == SampleSource.SYNTHETIC_PERIODIC || source == SampleSource.VISIT) return EvidenceFamily.NON_EVIDENCE
        return when (provider?.trim()?.lowercase(Locale.US)) {
            "baidu_gps", "gps" -> EvidenceFamily.SATELLITE
            "fused", "baidu_location", "network", "baidu_network" -> EvidenceFamily.NETWORK
            else -> EvidenceFamily.NON_EVIDENCE
        }
    }

    /**
     * This returns false only when a non-satellite sample follows a satellite one by 0 to 30 000
     * ms. For example, gps at t=0 and then network at t=10 000 counts as linked.
     */
    fun isUnlinked(current: GeoSample, currentFamily: EvidenceFamily, previous: GeoSample?, previousFamily: EvidenceFamily?): Boolean {
        val evidence = previous ?: return true
        val family = previousFamily ?: return true
        if (currentFamily == EvidenceFamily.SATELLITE) return true
        if (family != EvidenceFamily.SATELLITE) return true
        val delta = current.timestampMillis - evidence.timestampMillis
        if (delta < 0L || delta > MAX_SAMPLE_GAP_MS) return true
        return false
    }

    fun isNearDuplicate(
        current: GeoSample,
        currentFamily: EvidenceFamily,
        previous: GeoSample?,
        previousFamily: EvidenceFamily?
    ): Boolean {
        val evidence = previous ?: return false
        val family = previousFamily ?: return false
        // Samples from the same family are never near-duplicates. A satellite sample that follows
        // a non-satellite one is not either, so only the listed cross-family pairs within 2 s and
        // 20 m pass.
        if (currentFamily == family) return false
        if (currentFamily == EvidenceFamily.SATELLITE && family != EvidenceFamily.SATELLITE) return false
        if (abs(current.timestampMillis - evidence.timestampMillis) > 2_000L) return false
        return GeoMath.distanceMeters(current, evidence) <= 20.0
    }

    fun isSameFix(current: GeoSample, previous: GeoSample?): Boolean {
        val evidence = previous ?: return false
        if (abs(current.timestampMillis - evidence.timestampMillis) > TIMESTAMP_TOLERANCE_MS) return false
        // The doubles are compared by bits, so 0.0 and -0.0 differ while identical NaNs match. A
        // null speed or course equals 0.0.
        return current.latitude.toBits() == evidence.latitude.toBits() &&
            current.longitude.toBits() == evidence.longitude.toBits() &&
            current.horizontalAccuracy.toBits() == evidence.horizontalAccuracy.toBits() &&
            current.speed.orZero().toBits() == evidence.speed.orZero().toBits() &&
            current.course.orZero().toBits() == evidence.course.orZero().toBits()
    }

    fun Double?.orZero(): Double = this ?: 0.0
}
