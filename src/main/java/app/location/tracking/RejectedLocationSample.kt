/*
 * Holds one location fix that was not accepted, with its session, position, accuracy, motion,
 * timing and source fields and the reason text for its rejection.
 */
package app.location.tracking

import app.location.track.MotionState
import app.location.track.SampleSource

data class RejectedLocationSample(
    val id: Long?,
    val sessionId: String,
    val latitude: Double,
    val longitude: Double,
    val horizontalAccuracy: Double,
    val verticalAccuracy: Double,
    val speed: Double,
    val course: Double,
    val altitude: Double,
    val timestamp: Long,
    val receivedAt: Long,
    val source: SampleSource,
    val state: MotionState,
    val rejectionReason: String
)
