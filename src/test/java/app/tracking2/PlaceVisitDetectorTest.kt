package app.tracking2

import app.location.track.PlaceEvent.PlaceEventKind
import com.example.locationtracking.core.model.GeoSample
import com.example.locationtracking.core.model.PlaceVisitState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PlaceVisitDetectorTest {

    private val t0 = 1_700_000_000_000L

    private fun at(northMetres: Double, secondsAfterStart: Long) =
        GeoSample(39.9 + northMetres / 111_195.0, 116.4, null, 10.0, null, null, null, t0 + secondsAfterStart * 1_000L)

    /** Four fixes at one spot over five minutes: the default config's arrival. */
    private fun arrived(): PlaceVisitDetector {
        val detector = PlaceVisitDetector()
        listOf(0L, 120L, 240L).forEach { detector.processPointAt(at(0.0, it), t0 + it * 1_000L) }
        val confirmed = detector.processPointAt(at(5.0, 300L), t0 + 300_000L)
        assertEquals(PlaceVisitState.STAYING, detector.currentState)
        assertTrue(confirmed.events.any { it.kind == PlaceEventKind.ARRIVED })
        return detector
    }

    @Test
    fun fixesHeldAtOnePlaceForTheArrivalWindowConfirmAVisit() {
        val detector = PlaceVisitDetector()
        val early = listOf(0L, 60L, 120L).map { detector.processPointAt(at(0.0, it), t0 + it * 1_000L) }
        assertEquals(PlaceVisitState.ARRIVAL_CANDIDATE, detector.currentState)
        assertTrue(early.none { r -> r.events.any { it.kind == PlaceEventKind.ARRIVED } })
        val visit = arrived().currentVisit!!
        assertEquals(t0, visit.arrivalAtMillis)
    }

    @Test
    fun movingAwayEndsTheVisitAtTheFirstOutsideFix() {
        val detector = arrived()
        val first = detector.processPointAt(at(1_000.0, 400L), t0 + 400_000L)
        assertEquals(PlaceVisitState.DEPARTURE_CANDIDATE, detector.currentState)
        assertTrue(first.events.any { it.kind == PlaceEventKind.DEPARTURE_STARTED })
        detector.processPointAt(at(1_100.0, 460L), t0 + 460_000L)
        detector.processPointAt(at(1_200.0, 530L), t0 + 530_000L)
        val last = detector.processPointAt(at(1_400.0, 700L), t0 + 700_000L)

        val departed = last.events.single { it.kind == PlaceEventKind.DEPARTED }
        assertEquals(t0 + 400_000L, departed.departureAtMillis)
        assertEquals(t0 + 700_000L, departed.confirmedAtMillis)
        assertTrue(last.shouldStopTracking)
        assertEquals(PlaceVisitState.NO_PLACE, detector.currentState)
    }

    @Test
    fun twoInsideFixesAfterLeavingCountAsAReturn() {
        val detector = arrived()
        val visitId = detector.currentVisit!!.id
        detector.processPointAt(at(1_000.0, 400L), t0 + 400_000L)
        detector.processPointAt(at(10.0, 430L), t0 + 430_000L)
        val back = detector.processPointAt(at(0.0, 460L), t0 + 460_000L)

        assertEquals(PlaceVisitState.STAYING, detector.currentState)
        assertEquals(visitId, back.events.single { it.kind == PlaceEventKind.RETURN_DETECTED }.visitId)
    }
}
