/*
 * Holds the outcome of recording one place-profile visit event and renders it as a single log
 * line. Only the event name, status and visit id are required; every other field defaults to null,
 * so callers fill in just what their outcome measured, and the renderer emits each field only when
 * it is present.
 */
package app.place.profile

import java.util.Locale

data class PlaceProfileRecordResult(
    val event: String,
    val status: String,
    val visitId: String,
    val placeId: String? = null,
    val reason: String? = null,
    val eventAtMillis: Long? = null,
    val eventConfirmedAtMillis: Long? = null,
    val observationCenterLatitude: Double? = null,
    val observationCenterLongitude: Double? = null,
    val observationStayRadius: Double? = null,
    val matchedDistanceMeters: Double? = null,
    val eligibleCandidateCount: Int? = null,
    val confirmedVisitCount: Int? = null,
    val distinctVisitDays: Int? = null,
    val confidence: Double? = null,
    val stayDurationMillis: Long? = null,
    val spatialConfidence: Double? = null,
    val stayConfidence: Double? = null,
    val classification: String? = null,
    val runtimeEligible: Boolean? = null,
    val durationQuality: String? = null,
    val rawStayDurationMillis: Long? = null,
    val effectiveStayDurationMillis: Long? = null,
    val observationGapMillis: Long? = null,
    val lastTrustedInsideAtMillis: Long? = null
) {
    /** Builds a space-separated list of key=value pairs, skipping absent values. */
    fun toLogLine(): String {
        // The three required fields always lead the line, in this order, and status is written
        // under the key result.
        val parts = mutableListOf("event=$event", "result=$status", "visit_id=$visitId")
        placeId?.let { parts += "place_id=$it" }
        reason?.let { parts += "reason=$it" }
        eventAtMillis?.let { parts += "event_at_ms=$it" }
        eventConfirmedAtMillis?.let { parts += "confirmed_at_ms=$it" }
        // The center is written only when both coordinates are present, as one comma-joined pair,
        // so a lone latitude or longitude is dropped.
        if (observationCenterLatitude != null && observationCenterLongitude != null) {
            // Locale.US keeps the decimal separator a dot whatever the device locale, so 12.5 and
            // 3.25 render as center=12.500000,3.250000.
            parts += String.format(Locale.US, "center=%.6f,%.6f", observationCenterLatitude, observationCenterLongitude)
        }
        // Distances are rounded to one decimal, so a radius of 12.345 gives stay_radius_m=12.3.
        observationStayRadius?.let { parts += String.format(Locale.US, "stay_radius_m=%.1f", it) }
        matchedDistanceMeters?.let { parts += String.format(Locale.US, "match_distance_m=%.1f", it) }
        eligibleCandidateCount?.let { parts += "eligible_candidates=$it" }
        confirmedVisitCount?.let { parts += "visits=$it" }
        distinctVisitDays?.let { parts += "visit_days=$it" }
        // Confidence ratios print with two decimals, so 0.876 becomes confidence=0.88.
        confidence?.let { parts += String.format(Locale.US, "confidence=%.2f", it) }
        stayDurationMillis?.let { parts += "stay_duration_ms=$it" }
        spatialConfidence?.let { parts += String.format(Locale.US, "spatial_confidence=%.2f", it) }
        stayConfidence?.let { parts += String.format(Locale.US, "stay_confidence=%.2f", it) }
        classification?.let { parts += "classification=$it" }
        runtimeEligible?.let { parts += "runtime_eligible=$it" }
        durationQuality?.let { parts += "duration_quality=$it" }
        rawStayDurationMillis?.let { parts += "raw_stay_duration_ms=$it" }
        // This check keys on durationQuality rather than on the effective duration. A set quality
        // with no effective duration still writes effective_stay_duration_ms=excluded, and without
        // a quality the key is omitted.
        if (durationQuality != null) {
            parts += "effective_stay_duration_ms=" + (effectiveStayDurationMillis?.toString() ?: "excluded")
        }
        observationGapMillis?.let { parts += "observation_gap_ms=$it" }
        lastTrustedInsideAtMillis?.let { parts += "last_trusted_inside_at_ms=$it" }
        return parts.joinToString(" ")
    }
}
