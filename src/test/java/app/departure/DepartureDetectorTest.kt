package app.departure

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DepartureDetectorTest {

    private val t0 = 1_700_000_000_000L
    private val place = Place("home", 39.9, 116.4, 80.0, 150.0, t0 - 3_600_000L)

    private fun fix(northMetres: Double, secondsAfterStart: Long) =
        LocationObservation(39.9 + northMetres / 111_195.0, 116.4, 10.0, t0 + secondsAfterStart * 1_000L)

    /** Leaves at t0 and keeps moving out: three outside fixes over 130 s. */
    private fun leaving(): DepartureDetector {
        val detector = DepartureDetector(DepartureConfiguration())
        detector.beginTracking(place)
        val started = detector.processLocation(fix(1_000.0, 0L), t0)
        assertTrue(started.candidateStarted)
        detector.processLocation(fix(1_100.0, 60L), t0 + 60_000L)
        val satisfied = detector.processLocation(fix(1_200.0, 130L), t0 + 130_000L)
        assertTrue(satisfied.evidenceBecameSatisfied)
        return detector
    }

    @Test
    fun departureIsConfirmedAfterTheGraceTimeAtTheFirstOutsideFix() {
        val detector = leaving()
        assertNull(detector.processLocation(fix(1_300.0, 250L), t0 + 250_000L).departure)
        val event = detector.processLocation(fix(1_400.0, 300L), t0 + 300_000L).departure!!
        assertEquals(t0, event.departureAtMillis)
        assertEquals(t0 + 300_000L, event.confirmedAtMillis)
        assertNull(detector.activePlace)
    }

    @Test
    fun staleOutsideEvidenceAsksForAFreshFixInsteadOfConfirming() {
        val update = leaving().evaluateCandidate(t0 + 300_000L)
        assertTrue(update.requestFreshLocation)
        assertNull(update.departure)
    }

    @Test
    fun twoInsideFixesCancelTheCandidate() {
        val detector = leaving()
        detector.processLocation(fix(0.0, 160L), t0 + 160_000L)
        assertTrue(detector.processLocation(fix(5.0, 190L), t0 + 190_000L).candidateCancelled)
        assertEquals(DepartureState.STAYING, detector.state)
        assertEquals(place, detector.activePlace)
    }
}
