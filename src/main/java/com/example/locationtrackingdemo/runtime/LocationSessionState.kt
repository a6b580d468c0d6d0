package com.example.locationtrackingdemo.runtime

import app.location.track.LocationPoint
import app.location.track.MotionState
import com.example.locationtracking.core.model.PlaceVisitState
import com.example.locationtrackingdemo.diagnostics.DiagnosticsLogEntry

/** What the runtime knows about the current tracking session, read as one consistent copy. */
class LocationSessionState(
    val running: Boolean,
    val sessionId: String,
    val trackingState: MotionState,
    val placeState: PlaceVisitState,
    val trackingProfile: TrackingProfile,
    val latestPoint: LocationPoint?,
    val eventCount: Long,
    val acceptedCount: Long,
    val rejectedCount: Long,
    val storedCount: Int,
    val pendingCount: Int,
    val uploadedCount: Int,
    val lastEventAtMillis: Long,
    val lastEventSummary: String,
    val diagnostics: List<DiagnosticsLogEntry>,
    val logFilePath: String,
)
