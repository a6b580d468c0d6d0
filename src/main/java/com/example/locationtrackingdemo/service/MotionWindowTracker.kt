package com.example.locationtrackingdemo.service

import com.example.locationtrackingdemo.runtime.TrackingProfile

/**
 * Watches the framework location registration: when raw callbacks or accepted fixes stop
 * arriving for several sampling intervals, [decide] asks for the registration to be restarted.
 */
internal class MotionWindowTracker {
    enum class RestartReason { RAW_CALLBACK_STALE, ACCEPTED_FIX_STALE }

    /** [reason] null: nothing to do yet, check again after [delayMs]. */
    data class Decision(
        val reason: RestartReason?,
        val delayMs: Long,
        val rawCallbackAgeMs: Long?,
        val acceptedFixAgeMs: Long?,
        val trustedGpsAgeMs: Long?,
    )

    private var registeredAt = UNSET
    private var lastRawCallbackAt = UNSET
    private var lastAcceptedFixAt = UNSET
    private var lastTrustedGpsAt = UNSET

    fun onRegistered(elapsedRealtime: Long) {
        registeredAt = elapsedRealtime
        lastRawCallbackAt = UNSET
        lastAcceptedFixAt = UNSET
        lastTrustedGpsAt = UNSET
    }

    fun onHeartbeat(timestampMs: Long) {
        lastRawCallbackAt = maxOf(lastRawCallbackAt, timestampMs)
    }

    fun onMotionEvidence(timestampMs: Long, outlier: Boolean, accumulatedMeters: Long) {
        lastAcceptedFixAt = maxOf(lastAcceptedFixAt, timestampMs)
        if (!outlier) lastTrustedGpsAt = maxOf(lastTrustedGpsAt, timestampMs)
    }

    fun onMotionWindow(count: Long, accumulatedMeters: Long, outlier: Boolean) {
        if (count <= 0L || registeredAt == UNSET) return
        val now = android.os.SystemClock.elapsedRealtime()
        lastAcceptedFixAt = now
        if (!outlier) lastTrustedGpsAt = now
    }

    /** Null while nothing is registered. During verification a stall is judged three times faster. */
    fun decide(now: Long, profile: TrackingProfile, verificationActive: Boolean): Decision? {
        if (registeredAt == UNSET) return null
        val interval = profile.intervalMillis.coerceAtLeast(1_000L)
        val staleAfter = if (verificationActive) {
            maxOf(interval * 3L, MIN_STALE_MS) / 3L
        } else {
            maxOf(interval * 3L, MIN_STALE_MS)
        }
        val rawAge = ageOf(lastRawCallbackAt, now)
        val acceptedAge = ageOf(lastAcceptedFixAt, now)
        val trustedAge = ageOf(lastTrustedGpsAt, now)
        val sinceRaw = rawAge ?: (now - registeredAt).coerceAtLeast(0L)
        if (sinceRaw >= staleAfter) {
            return Decision(RestartReason.RAW_CALLBACK_STALE, staleAfter, rawAge, acceptedAge, trustedAge)
        }
        val sinceAccepted = acceptedAge ?: (now - registeredAt).coerceAtLeast(0L)
        if (rawAge != null && sinceAccepted >= staleAfter * 2L) {
            return Decision(RestartReason.ACCEPTED_FIX_STALE, staleAfter, rawAge, acceptedAge, trustedAge)
        }
        return Decision(null, (staleAfter - sinceRaw).coerceAtLeast(1_000L), rawAge, acceptedAge, trustedAge)
    }

    fun reset() {
        registeredAt = UNSET
        lastRawCallbackAt = UNSET
        lastAcceptedFixAt = UNSET
        lastTrustedGpsAt = UNSET
    }

    private fun ageOf(at: Long, now: Long): Long? = if (at == UNSET) null else (now - at).coerceAtLeast(0L)

    private companion object {
        const val UNSET = -1L
        const val MIN_STALE_MS = 90_000L
    }
}
