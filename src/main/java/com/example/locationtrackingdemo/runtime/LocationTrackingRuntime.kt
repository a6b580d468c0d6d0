package com.example.locationtrackingdemo.runtime

import android.location.Location
import com.example.locationtracking.core.model.GeoAddress
import com.example.locationtrackingdemo.diagnostics.TrackingLogWriter
import app.location.track.SampleSource

class LocationTrackingRuntime {

    /** Forwards a title and details pair to [TrackingLogWriter.append]. */
    private class LogAppender(private val writer: TrackingLogWriter) : (String?, String?) -> Unit {
        override fun invoke(title: String?, details: String?) {
            writer.append(title, details)
        }
    }

    /** Records every location of a delivered batch as a sample. */
    private class ProcessBatch(
        private val locations: List<Location>,
        private val runtime: LocationTrackingRuntime,
        private val address: GeoAddress?,
        private val source: SampleSource,
        private val callbackElapsedRealtime: Long,
    ) : Function0<Unit> {
        override fun invoke() {
            for (location in locations) {
                val sample = toGeoSample(location, address)
                // Wall-clock time is read once per location, but callbackElapsedRealtime is shared
                // by the whole batch. Fix time goes from nanoseconds to milliseconds, so
                // 5_000_000_000 ns becomes 5_000 ms.
                runtime.recordSample(
                    sample,
                    source,
                    location.provider,
                    System.currentTimeMillis(),
                    callbackElapsedRealtime,
                    location.elapsedRealtimeNanos / 1_000_000L,
                    if (location.hasBearingAccuracy()) {
                        // Bearing accuracy is passed only when the fix reports one. Otherwise it
                        // is null, not 0.
                        location.bearingAccuracyDegrees.toDouble()
                    } else {
                        null
                    },
                )
            }
        }

    }

    /** Appends each message under the same title, then flags the log as changed. */
    private class ShowMessages(
        private val messages: List<String>,
        private val runtime: LocationTrackingRuntime,
        private val title: String,
    ) : Function0<Unit> {
        override fun invoke() {
            for (message in messages) {
                runtime.appendEntry(title, message)
            }
            // The flag is set once after all entries, even for an empty list.
            runtime.logsChanged = true
        }

    }

}
