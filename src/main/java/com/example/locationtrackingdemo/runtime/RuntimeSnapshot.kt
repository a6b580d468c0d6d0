package com.example.locationtrackingdemo.runtime

import com.example.locationtracking.core.model.PlaceVisitState
import com.example.locationtrackingdemo.diagnostics.DiagnosticsLogEntry
import app.location.track.LocationPoint
import app.location.track.MotionState

/**
 * This is a plain class, not a data class, so equality is by identity and there is no generated
 * copy.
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
