package com.example.locationtracking.sdk

import app.location.track.LocationPoint
import app.location.track.MotionState
import app.location.track.SampleSource
import app.location.track.UploadStatus
import com.example.locationtracking.protocol.Coordinate
import com.example.locationtracking.protocol.LocationBatchReportRequest
import com.example.locationtracking.protocol.LocationReportRequest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import app.location.tracking.TrackPointStore
import com.example.locationtrackingdemo.receiver.LocationUpdateReceiver
import com.example.locationtrackingdemo.trackingStarted
import com.solnevik.watcher.manager.location.LocationSdkReportHandler
import com.solnevik.watcher.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TrackPointUploadTest {

    /** A host that answers at once and records what it was sent. */
    private class FakeHost(
        private val context: LocationReportContext = LocationReportContext(7L, "token"),
        private val uploadError: Exception? = null,
    ) : LocationReportHandler {
        val single = mutableListOf<LocationReportRequest>()
        val batches = mutableListOf<LocationBatchReportRequest>()

        override fun prepareReport(coordinate: Coordinate, callback: Function1<Result<LocationReportContext>, Unit>) {
            callback(Result.success(context))
        }

        override fun uploadPoint(request: LocationReportRequest, context: LocationReportContext, callback: Function1<Result<Unit>, Unit>) {
            single += request
            callback(uploadError?.let { Result.failure(it) } ?: Result.success(Unit))
        }

        override fun uploadBatch(request: LocationBatchReportRequest, context: LocationReportContext, callback: Function1<Result<Unit>, Unit>) {
            batches += request
            callback(uploadError?.let { Result.failure(it) } ?: Result.success(Unit))
        }
    }

    private fun point(rowId: Long, timestamp: Long, lat: Double) = LocationPoint(
        rowId, "s1", lat, 116.4, 10.0, null, null, null, null, timestamp,
        SampleSource.STANDARD, MotionState.MOVING, null, null, null,
        UploadStatus.PENDING, 0, null, 0L,
    )

    @Test
    fun severalPointsGoAsOneBatchWithoutDuplicatesOldestFirst() {
        val host = FakeHost()
        val points = listOf(point(2, 1_700_000_060_000, 39.91), point(1, 1_700_000_000_000, 39.90), point(3, 1_700_000_060_400, 39.91))

        assertEquals(TrackPointUploadResult.Success, LocationReportTrackPointUploader(host).upload(points))

        assertTrue(host.single.isEmpty())
        val batch = host.batches.single()
        assertEquals(7L, batch.base.userId)
        assertEquals(listOf(1_700_000_000L, 1_700_000_060L), batch.pointsList.map { it.timePeriod })
    }

    @Test
    fun aSinglePointGoesAsAPointReport() {
        val host = FakeHost()
        LocationReportTrackPointUploader(host).upload(listOf(point(1, 1_700_000_000_000, 39.90)))
        assertEquals(39.90, host.single.single().coordinate.lat, 1e-9)
        assertTrue(host.batches.isEmpty())
    }

    @Test
    fun missingTokenOrHostErrorIsRetryable() {
        val noToken = FakeHost(LocationReportContext(7L, " "))
        val result = LocationReportTrackPointUploader(noToken).upload(listOf(point(1, 1_700_000_000_000, 39.90)))
        assertTrue(result is TrackPointUploadResult.RetryableFailure)
        assertTrue(noToken.single.isEmpty())

        val failing = FakeHost(uploadError = IllegalStateException("503"))
        val failed = LocationReportTrackPointUploader(failing).upload(listOf(point(1, 1_700_000_000_000, 39.90), point(2, 1_700_000_010_000, 39.91)))
        assertEquals(TrackPointUploadResult.RetryableFailure("503"), failed)
    }

    @Test
    fun aRefusedUploadKeepsItsPointPendingAndTheNextFlushSendsIt() {
        val app = RuntimeEnvironment.getApplication()
        trackingStarted("13800004721", "13800004722")
        val store = TrackPointStore(app)
        val stored = { store.getLocalDays().flatMap { store.getPointsForDay(it) }.firstOrNull { it.latitude == 39.9345 } }

        // The host refuses the upload: the point stays pending, its retry counted.
        val refusing = FakeHost(uploadError = IllegalStateException("offline"))
        assertTrue(LocationTrackingSdk.setReportHandler(refusing))
        app.sendBroadcast(Intent(app, LocationUpdateReceiver::class.java).putExtra(LocationManager.KEY_LOCATION_CHANGED,
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 39.9345; longitude = 116.40; accuracy = 8f; time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            }))
        waitFor("the fix stored") { stored() != null }
        LocationTrackingSdk.flushUploads()
        waitFor("the upload refused") { stored()!!.retryCount > 0 && stored()!!.uploadStatus == UploadStatus.PENDING }
        assertTrue((refusing.single.map { it.coordinate } + refusing.batches.flatMap { it.pointsList }).any { it.lat == 39.9345 })

        // The app's own host is back: the next flush sends the point to the backend.
        assertTrue(LocationTrackingSdk.setReportHandler(LocationSdkReportHandler))
        LocationTrackingSdk.flushUploads()
        waitFor("the point uploaded") { stored()!!.uploadStatus == UploadStatus.UPLOADED }
    }
}
