package com.example.locationtrackingdemo.runtime

import app.location.track.MotionState
import com.example.locationtracking.core.model.GeoSample
import com.example.locationtracking.core.model.PlaceVisit
import com.example.locationtracking.core.model.PlaceVisitState
import engine.Evidence
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TransitDepartureGuardsTest {

    private val t0 = 1_700_000_000_000L
    private val metresPerDegree = 111_195.0

    private fun fix(northMetres: Double, at: Long, accuracy: Double = 100.0) =
        GeoSample(39.9 + northMetres / metresPerDegree, 116.4, null, accuracy, null, null, null, at)

    private val visit = PlaceVisit("visit-1", fix(0.0, t0, 20.0), 80.0, 150.0, t0 - 600_000L, t0 - 300_000L, fix(0.0, t0, 20.0))
    private val quarantinedNetwork = Evidence.Evaluation(Evidence.MovementEvidence.QUARANTINED, Evidence.EvidenceFamily.NETWORK, 100.0)

    /** Weak network fixes 1.0, 1.7 and 2.4 km out, 70 s apart, starting 100 s after the last inside fix. */
    private fun feedOutward(guard: WeakSignalTransitDepartureGuard, motion: MotionState) =
        listOf(1_000.0, 1_700.0, 2_400.0).mapIndexed { i, metres ->
            val at = t0 + 100_000L + i * 70_000L
            guard.processEvaluation(visit, PlaceVisitState.STAYING, motion, fix(metres, at), quarantinedNetwork, t0 + 100_000L, at)
        }

    @Test
    fun steadyOutwardWeakFixesSuspectADepartureAtTheFirstOfThem() {
        val results = feedOutward(WeakSignalTransitDepartureGuard(), MotionState.MOVING)
        assertNull(results[0])
        assertNull(results[1])
        val suspected = results[2]!!
        assertEquals("visit-1", suspected.visitID)
        assertEquals(t0 + 100_000L, suspected.departureAtMillis)
        assertEquals(3, suspected.clusterCount)
    }

    @Test
    fun weakFixesCountOnlyWhileMoving() {
        assertTrue(feedOutward(WeakSignalTransitDepartureGuard(), MotionState.STATIONARY_CONFIRMED).all { it == null })
    }

    @Test
    fun trustedFixConfirmsOnlyBeyondTheExitRadius() {
        val guard = WeakSignalTransitDepartureGuard()
        feedOutward(guard, MotionState.MOVING)
        val now = t0 + 300_000L
        assertNull(guard.confirmWithTrustedSample(visit, PlaceVisitState.STAYING, fix(100.0, now, 10.0), true, now))
        val confirmed = guard.confirmWithTrustedSample(visit, PlaceVisitState.STAYING, fix(3_000.0, now, 10.0), true, now)
        assertNotNull(confirmed)
        assertEquals(t0 + 100_000L, confirmed!!.departureAtMillis)
    }

    @Test
    fun transitDepartureNeedsMovingAndAnInlierOrUnstableQuarantinedFix() {
        assertTrue(TransitDepartureRules.isDepartureDecision(MotionState.MOVING, Evidence.MovementEvidence.INLIER, true))
        assertTrue(TransitDepartureRules.isDepartureDecision(MotionState.MOVING, Evidence.MovementEvidence.QUARANTINED, false))
        assertFalse(TransitDepartureRules.isDepartureDecision(MotionState.MOVING, Evidence.MovementEvidence.QUARANTINED, true))
        assertFalse(TransitDepartureRules.isDepartureDecision(MotionState.MAYBE_STATIONARY, Evidence.MovementEvidence.INLIER, false))
    }
}
