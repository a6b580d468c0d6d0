package app.location.tracking

import app.location.track.LocationPoint
import app.location.track.MotionState
import app.location.track.SampleSource
import app.location.track.UploadStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TrackPointStoreTest {

    private fun point(timestamp: Long, lat: Double) = LocationPoint(
        null, "s1", lat, 116.4, 10.0, null, null, null, null, timestamp,
        SampleSource.STANDARD, MotionState.MOVING, null, null, null,
        UploadStatus.PENDING, 0, null, timestamp,
    )

    @Test
    fun pendingPointsGoOutOldestFirstAndLeaveOnceUploaded() {
        val store = TrackPointStore(RuntimeEnvironment.getApplication())
        val first = store.insert(point(1_700_000_000_000, 39.90))
        val second = store.insert(point(1_700_000_060_000, 39.91))

        val batch = store.takePendingBatch(10)
        assertEquals(listOf(first, second), batch.map { it.rowId })
        assertEquals(39.91, batch[1].latitude, 1e-9)

        store.markUploaded(listOf(first))
        assertEquals(listOf(second), store.takePendingBatch(10).map { it.rowId })
        assertEquals(1, store.getStats().pendingCount)
    }

    @Test
    fun rangeReadsComeBackInTimeOrderWithTheEndExcluded() {
        val store = TrackPointStore(RuntimeEnvironment.getApplication())
        store.insert(point(1_700_000_120_000, 39.92))
        store.insert(point(1_700_000_000_000, 39.90))
        store.insert(point(1_700_000_060_000, 39.91))

        val read = store.getPointsInRange(1_700_000_000_000, 1_700_000_120_000)
        assertEquals(listOf(1_700_000_000_000, 1_700_000_060_000), read.map { it.timestamp })
    }

    @Test
    fun pointsInFlightAreHeldBackUntilAFailedUploadPutsThemBackForRetry() {
        val store = TrackPointStore(RuntimeEnvironment.getApplication())
        val ids = (0 until 3).map { store.insert(point(1_700_000_000_000 + it * 60_000L, 39.90)) }

        val batch = store.takePendingBatch(2).map { it.rowId }
        assertEquals(ids.take(2), batch)
        store.markUploading(batch)
        assertEquals(listOf(ids[2]), store.takePendingBatch(10).map { it.rowId })

        store.markRetryPending(batch, 1_700_000_300_000, "timeout")
        val retried = store.takePendingBatch(10)
        assertEquals(ids, retried.map { it.rowId })
        assertEquals(listOf(1, 1, 0), retried.map { it.retryCount })
        assertEquals("timeout", store.getLastError(ids[0]))
    }
}
