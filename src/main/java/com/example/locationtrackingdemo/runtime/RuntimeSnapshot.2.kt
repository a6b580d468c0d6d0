package com.example.locationtrackingdemo.runtime

import com.example.locationtracking.sdk.model.LocationDiagnosticEntry
import com.example.locationtracking.sdk.model.LocationTrackingSnapshot
import java.util.Collections

/**
 * diagnostics is mapped into a new list and wrapped read-only, so holders of the snapshot cannot
 * change its entries through it. Some fields are renamed: trackingState becomes motionState and
 * pendingCount becomes pendingSyncCount.
 */
fun LocationSessionState.toSnapshot(): LocationTrackingSnapshot {
    return LocationTrackingSnapshot(
        running = running,
        sessionId = sessionId,
        motionState = trackingState,
        placeState = placeState,
        samplingProfile = trackingProfile.toSamplingProfile(),
        lastLocation = latestPoint,
        eventCount = eventCount,
        acceptedCount = acceptedCount,
        rejectedCount = rejectedCount,
        storedCount = storedCount,
        pendingSyncCount = pendingCount,
        uploadedCount = uploadedCount,
        lastEventAtMillis = lastEventAtMillis,
        lastEventSummary = lastEventSummary,
        diagnostics = Collections.unmodifiableList(
            diagnostics.map { entry ->
                LocationDiagnosticEntry(
                    timestampMillis = entry.timestamp,
                    title = entry.titleText,
                    message = entry.messageText,
                )
            }
        ),
        logFilePath = logFilePath,
    )
}
