package app.protocol

import app.location.track.LocationPoint
import app.location.track.MotionState
import app.location.track.PointType
import app.location.track.SampleSource
import app.location.track.UploadStatus
import com.example.locationtracking.core.model.GeoSample
import com.example.locationtrackingdemo.runtime.SampleRules
import engine.Evidence.EvidenceFamily
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DuplicateTrackPointsTest {

    private fun point(rowId: Long?, timestamp: Long, lat: Double, type: PointType = PointType.NORMAL) = LocationPoint(
        rowId, "s1", lat, 116.4, 10.0, null, null, null, null, timestamp,
        SampleSource.STANDARD, MotionState.MOVING, null, null, null,
        UploadStatus.PENDING, 0, null, 0L, pointType = type,
    )

    @Test
    fun arrivalPointWinsOverANormalPointAtTheSameSecondAndPlace() {
        val normal = point(1, 1_700_000_000_100, 39.9)
        val arrival = point(2, 1_700_000_000_900, 39.9, PointType.ARRIVAL)
        val kept = listOf(normal, arrival).removeDuplicateTrackPoints()
        assertEquals(listOf(arrival), kept)
    }

    @Test
    fun resultIsOrderedByTimeThenRowIdWithUnsavedPointsLast() {
        val later = point(1, 1_700_000_005_000, 39.91)
        val unsaved = point(null, 1_700_000_000_000, 39.92)
        val saved = point(9, 1_700_000_000_000, 39.93)
        assertEquals(listOf(saved, unsaved, later), listOf(later, unsaved, saved).removeDuplicateTrackPoints())
    }

    @Test
    fun networkFixWithinTwoSecondsAndTwentyMetresOfAGpsFixIsANearDuplicate() {
        val gps = GeoSample(39.9, 116.4, null, 5.0, null, null, null, 1_000_000L)
        val network = GeoSample(39.9 + 10.0 / 111_195.0, 116.4, null, 30.0, null, null, null, 1_001_500L)
        val farNetwork = GeoSample(39.9 + 50.0 / 111_195.0, 116.4, null, 30.0, null, null, null, 1_001_500L)
        assertTrue(SampleRules.isNearDuplicate(network, EvidenceFamily.NETWORK, gps, EvidenceFamily.SATELLITE))
        assertFalse(SampleRules.isNearDuplicate(farNetwork, EvidenceFamily.NETWORK, gps, EvidenceFamily.SATELLITE))
        assertFalse(SampleRules.isNearDuplicate(gps, EvidenceFamily.SATELLITE, network, EvidenceFamily.NETWORK))
    }
}
