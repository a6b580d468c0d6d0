/*
 * Defines RuntimeSnapshot, a point-in-time record of session, motion, place, sampling and upload
 * status that holds its own copy of recent diagnostics. Also holds the mapping from
 * LocationSessionState to the SDK's LocationTrackingSnapshot.
 */
package com.example.locationtrackingdemo.runtime

import com.example.locationtracking.core.model.PlaceVisitState
import com.example.locationtrackingdemo.diagnostics.DiagnosticsLogEntry
import app.location.track.LocationPoint
import app.location.track.MotionState
import com.example.locationtracking.sdk.model.LocationDiagnosticEntry
import com.example.locationtracking.sdk.model.LocationTrackingSnapshot
import java.util.Collections

/**
 * A plain class rather than a data class, so two snapshots are equal only if they are the same
 * instance.
 */
class RuntimeSnapshot(
    val isTrackingActive: Boolean,
    val sessionID: String,
    val trackingState: MotionState,
    val placeState: PlaceVisitState,
    val samplingProfile: TrackingProfile,
    val lastPoint: LocationPoint?,
    val lastFixAtMillis: Long,
    val lastEventAtMillis: Long,
    val nextDeadlineMillis: Long,
    val pointCount: Int,
    val pendingCount: Int,
    val uploadBacklog: Int,
    val lastCheckpointMillis: Long,
    val lastEventSummary: String,
    recentDiagnostics: List<DiagnosticsLogEntry>,
    val logFilePath: String,
) {
    // Copied so later changes to the caller's list do not show here.
    val recentDiagnostics: List<DiagnosticsLogEntry> = recentDiagnostics.toList()
}

/**
 * diagnostics is mapped into a new list and wrapped read-only, so holders of the snapshot cannot
 * change its entries through it.
 */
fun LocationSessionState.toSnapshot(): LocationTrackingSnapshot {
    // Counts and the latest point are passed through unchanged, while the profile is converted
    // through toSamplingProfile. Each diagnostic entry keeps only its timestamp, title and
    // message.
    return LocationTrackingSnapshot(
        isRunning = running,
        sessionID = sessionId,
        trackingState = trackingState,
        placeState = placeState,
        samplingProfile = trackingProfile.toSamplingProfile(),
        latestPoint = latestPoint,
        eventCount = eventCount,
        acceptedCount = acceptedCount,
        rejectedCount = rejectedCount,
        storedCount = storedCount,
        pendingCount = pendingCount,
        uploadedCount = uploadedCount,
        lastEventAtMillis = lastEventAtMillis,
        lastEventSummary = lastEventSummary,
        recentDiagnostics = Collections.unmodifiableList(
            diagnostics.map { entry ->
                LocationDiagnosticEntry(
                    timestampMillis = entry.timestampMillis,
                    title = entry.title,
                    message = entry.message,
                )
            }
        ),
        logFilePath = logFilePath,
    )
}
