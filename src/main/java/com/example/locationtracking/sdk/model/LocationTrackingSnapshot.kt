/*
 * Immutable point-in-time view of a tracking session, bundling run status, motion and place state,
 * sampling profile, latest location, counters and recent diagnostics.
 */
package com.example.locationtracking.sdk.model

import com.example.locationtracking.core.model.PlaceVisitState
import app.location.track.LocationPoint
import app.location.track.MotionState

/**
 * Event, accepted and rejected counters are Long, while stored, pending and uploaded counts are
 * Int, and latestPoint may be null.
 */
data class LocationTrackingSnapshot(
    val isRunning: Boolean,
    val sessionID: String,
    val trackingState: MotionState,
    val placeState: PlaceVisitState,
    val samplingProfile: LocationSamplingProfile,
    val latestPoint: LocationPoint?,
    val eventCount: Long,
    val acceptedCount: Long,
    val rejectedCount: Long,
    val storedCount: Int,
    val pendingCount: Int,
    val uploadedCount: Int,
    val lastEventAtMillis: Long,
    val lastEventSummary: String,
    val recentDiagnostics: List<LocationDiagnosticEntry>,
    val logFilePath: String
)
