/*
 * Keeps one runtime per process, created by getInstance. Location batches and upload flushes run
 * on a single daemon worker thread in submission order. `lock` guards the session counters, the
 * motion machine, the place detector and the latest point, which other threads also read; store
 * inserts and uploads run outside it. A session is bracketed by markTrackingStarted and
 * markTrackingStopped: while running, stored points wait for a full batch, and once stopped each
 * stored point triggers an upload. Listeners get a snapshot on the main thread after each logEvent
 * call, processed batch or upload flush.
 */
package com.example.locationtrackingdemo.runtime

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.location.track.LocationPoint
import app.location.track.MotionState
import app.location.track.PlaceEvent
import app.location.track.PointType
import app.location.track.SampleSource
import app.location.track.UploadStatus
import app.location.tracking.PlaceProfileStore
import app.location.tracking.TrackPointStore
import app.location.tracking.TrackingDatabaseHelper
import app.place.profile.PlaceProfileRecorder
import app.tracking2.PlaceVisitDetector
import com.example.locationtracking.core.model.GeoAddress
import com.example.locationtracking.core.model.GeoSample
import com.example.locationtracking.core.model.PlaceVisitState
import com.example.locationtracking.sdk.LocationTrackingSdk
import com.example.locationtracking.sdk.LocationTrackingSdkEnvironment
import com.example.locationtracking.sdk.TrackPointUploadResult
import com.example.locationtrackingdemo.diagnostics.TrackingLogWriter
import engine.MovementStateMachine
import geo.isNonZeroCoordinate
import stationary.StationaryModel
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The process-wide tracking session: fixes delivered by the service and receivers go through the
 * movement state machine and the place visit detector, are stored in the track point store (with
 * their arrival/departure events, which the SDK then publishes and the place profiles record) and
 * uploaded in batches; the requested sampling profile follows the motion state. Diagnostics go to
 * the tracking log.
 */
class LocationTrackingRuntime private constructor(context: Context) {

    /** Told about every change of the session state, on the main thread. */
    fun interface RuntimeSnapshotListener {
        fun onSnapshotChanged(state: LocationSessionState)
    }

    /** Forwards a title and details pair to [TrackingLogWriter.append]. */
    private class LogAppender(private val writer: TrackingLogWriter) : (String?, String?) -> Unit {
        /**
         * Lets the writer be passed where a (title, details) function is expected, as for the
         * place profile recorder's logger and every appendLog call here.
         */
        override fun invoke(title: String?, details: String?) {
            writer.log(title, details)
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
        /**
         * Each location becomes one recordSample call, with the wall-clock receipt time taken per
         * location, the batch-wide callback elapsed realtime, and elapsedRealtimeNanos converted
         * to milliseconds (5_000_000_000 ns gives 5_000 ms).
         */
        override fun invoke() {
            for (location in locations) {
                val sample = toGeoSample(location, address)
                runtime.recordSample(
                    sample,
                    source,
                    location.provider,
                    System.currentTimeMillis(),
                    callbackElapsedRealtime,
                    location.elapsedRealtimeNanos / 1_000_000L,
                    if (location.hasBearingAccuracy()) {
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
        /**
         * Each message goes through appendEntry, so the event count and last summary advance per
         * message; listeners are not notified here, only logsChanged is set.
         */
        override fun invoke() {
            for (message in messages) {
                runtime.appendEntry(title, message)
            }
            runtime.logsChanged = true
        }

    }

    private val appContext: Context = context.applicationContext
    private val logWriter = TrackingLogWriter(appContext)
    private val appendLog = LogAppender(logWriter)
    /**
     * One daemon thread, so ingestion batches and upload flushes queue behind each other and never
     * overlap; being a daemon it does not keep the JVM alive.
     */
    private val worker: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "location-tracking-runtime").apply { isDaemon = true }
    }
    /**
     * Delivers listener snapshots and submitLocations callbacks on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Copy-on-write so the main-thread loop in notifyListeners can iterate while other threads
     * register or unregister.
     */
    private val listeners = CopyOnWriteArrayList<RuntimeSnapshotListener>()
    /**
     * Guards the session fields below; it is held briefly and released before store and network
     * calls.
     */
    private val lock = Any()
    /**
     * Opened lazily on the first insert or pending-batch read.
     */
    private val store: TrackPointStore by lazy { TrackPointStore(appContext) }
    private val placeProfiles by lazy { PlaceProfileRecorder(PlaceProfileStore(TrackingDatabaseHelper(appContext)), logger = appendLog) }

    /**
     * Replaced on session start and in applyConfig; read and swapped only under lock.
     */
    private var machine = newMachine(System.currentTimeMillis())
    private var placeDetector = newPlaceDetector()
    private val proximity = PlaceProximityManager(appContext)
    /**
     * Window of accepted samples handed to the machine, trimmed on each new sample by that
     * sample's timestamp.
     */
    private val recentSamples = ArrayList<GeoSample>()
    private var running = false
    private var sessionId: String = UUID.randomUUID().toString()
    private var placeState: PlaceVisitState = PlaceVisitState.NO_PLACE
    private var trackingStartedAtMillis = 0L
    /**
     * Until a sample of 50 m accuracy or better arrives in a session, requestedProfile asks for
     * high accuracy.
     */
    private var accurateFixSeen = false
    private var latestPoint: LocationPoint? = null
    /**
     * Counts both logged entries from appendEntry and delivered samples, accepted or rejected.
     */
    private var eventCount = 0L
    private var acceptedCount = 0L
    private var rejectedCount = 0L
    private var storedCount = 0
    /**
     * In-memory count of stored points not yet uploaded; reset to 0 whenever the store returns no
     * pending batch.
     */
    private var pendingCount = 0
    private var uploadedCount = 0
    private var lastEventAtMillis = 0L
    private var lastEventSummary = ""

    /** Set when log entries were added since the listeners last heard of the session. */
    @Volatile
    internal var logsChanged = false

    /**
     * Builds the motion detector from the current SDK configuration: the preset and common config
     * select a policy for the stationary model, and the common config gives the sample window, the
     * keep-alive time and the minimum point count. nowMillis becomes the machine's starting time.
     */
    private fun newMachine(nowMillis: Long): MovementStateMachine {
        val config = LocationTrackingSdkEnvironment.config
        val policy = RuntimePolicy.forPresetWithCommon(config.trackingPolicyPreset, config.commonTrackingConfig)
        val common = config.commonTrackingConfig
        return MovementStateMachine(
            StationaryModel(policy.stationaryDetectionConfig),
            MovementStateMachine.DetectorConfig(
                sampleWindowMillis = common.maybeWindowMillis,
                keepAliveMillis = common.deepStationaryDurationMillis,
                minPoints = common.movementPointCount,
            ),
            nowMillis,
        )
    }

    private fun newPlaceDetector(): PlaceVisitDetector =
        PlaceVisitDetector(RuntimePolicy.trackingConfigFrom(LocationTrackingSdkEnvironment.config.commonTrackingConfig))

    /**
     * Writes through appendEntry so the counters and summary update, then pushes a fresh snapshot
     * to listeners.
     */
    fun logEvent(title: String, details: String) {
        appendEntry(title, details)
        logsChanged = true
        notifyListeners()
    }

    /** A reference text (a glossary, an inventory) kept in the log beside the events. */
    fun logReference(title: String, details: String) {
        // Goes straight to the log writer: unlike logEvent it changes no counter and notifies no
        // listener.
        appendLog(title, details)
    }

    /**
     * The log write happens outside the lock; only the counters and summary are updated under it.
     */
    internal fun appendEntry(title: String, message: String) {
        appendLog(title, message)
        synchronized(lock) {
            eventCount++
            lastEventAtMillis = System.currentTimeMillis()
            lastEventSummary = title
        }
    }

    fun recordMotionTrigger(type: String, source: String, triggeredAtMillis: Long) {
        logEvent("Motion Trigger", "type=$type source=$source at_ms=$triggeredAtMillis")
    }

    fun recordVerificationStarted(
        reason: String?,
        durationMillis: Long,
        deadlineAtMillis: Long,
        startedAtMillis: Long,
        generation: Long,
    ) {
        logEvent(
            "Verification Started",
            "reason=$reason duration_ms=$durationMillis deadline_ms=$deadlineAtMillis " +
                "started_ms=$startedAtMillis generation=$generation",
        )
    }

    fun recordVerificationEnded(reason: String?, endedAtMillis: Long, generation: Long) {
        logEvent("Verification Ended", "reason=$reason ended_ms=$endedAtMillis generation=$generation")
    }

    fun recordVerificationRetained(untilMillis: Long, atMillis: Long, generation: Long) {
        logEvent("Verification Retained", "until_ms=$untilMillis at_ms=$atMillis generation=$generation")
    }

    fun endMovementEvidence(reason: String, endedAtMillis: Long, lastEvidenceAtMillis: Long) {
        logEvent(
            "Movement Evidence Ended",
            "reason=$reason ended_ms=$endedAtMillis last_evidence_ms=$lastEvidenceAtMillis",
        )
    }

    fun recordGeofenceExit(reason: String, state: String, observedAtMillis: Long) {
        logEvent("Geofence Exit", "reason=$reason state=$state observed_ms=$observedAtMillis")
    }

    fun recordError(reason: String, state: String) {
        logEvent(reason, state)
    }

    fun notifyProviderConsentChanged() {
        logEvent("Provider Consent Changed", "configured=${LocationTrackingSdkEnvironment.config.locationProviderPlugin != null}")
    }

    fun onServiceCreated() {
        logEvent("Service Created", "session=$sessionId")
    }

    fun onServiceDestroyed() {
        logEvent("Service Destroyed", "session=$sessionId")
        // Queues an upload of pending points and an asynchronous log flush.
        flush()
    }

    /** A new session starts; samples are recorded and uploaded from now on. */
    fun markTrackingStarted() {
        val now = System.currentTimeMillis()
        synchronized(lock) {
            // A second call while running keeps the session, machine and detector as they are, but
            // still logs Tracking Started with the same session id.
            if (!running) {
                running = true
                sessionId = UUID.randomUUID().toString()
                machine = newMachine(now)
                // A fresh detector and place state, so no visit carries over from the previous
                // session.
                placeDetector = newPlaceDetector()
                placeState = placeDetector.currentState
                recentSamples.clear()
                accurateFixSeen = false
                trackingStartedAtMillis = now
            }
        }
        logEvent("Tracking Started", "session=$sessionId")
    }

    fun markTrackingStopped() {
        // Once running is false, every later stored point requests an upload instead of waiting
        // for a full batch.
        synchronized(lock) { running = false }
        logEvent("Tracking Stopped", "session=$sessionId")
        flush()
    }

    /** Picks up a changed configuration or uploader for the running session. */
    fun restartTracking() {
        // applyConfig runs synchronously on the caller's thread; the upload flush is only queued
        // on the worker.
        applyConfig()
        flushUploads()
    }

    /** Rebuilds the movement detector from the current configuration, keeping the motion state. */
    fun applyConfig() {
        synchronized(lock) {
            val previous = machine
            // The new machine takes the old one's state, the time it entered that state and its
            // stationary center, so a preset change does not reset a confirmed stop.
            machine = newMachine(System.currentTimeMillis()).also {
                it.restoreState(previous.state, previous.stateSinceMillis, previous.stationaryCenter)
            }
        }
        logEvent("Config Applied", "preset=${LocationTrackingSdkEnvironment.config.trackingPolicyPreset.name}")
    }

    /**
     * The profile the providers should sample with: high accuracy until the first accurate fix
     * of a session, then the one matching the motion state (driving speed above 8 m/s).
     */
    fun requestedProfile(): TrackingProfile = synchronized(lock) {
        // Skipped when no session is running, so a stopped runtime reports the motion-based
        // profile.
        if (running && !accurateFixSeen) return TrackingProfile.HIGH_ACCURACY
        when (machine.state) {
            // Example: MOVING with a latest speed of 9.2 m/s gives DRIVING; a missing speed counts
            // as 0 and gives MOVING. The speed is that of the last stored point, not of the last
            // sample.
            MotionState.MOVING, MotionState.MAYBE_STATIONARY ->
                if ((latestPoint?.speed ?: 0.0) > DRIVING_SPEED_MPS) TrackingProfile.DRIVING else TrackingProfile.MOVING
            MotionState.STATIONARY_CONFIRMED ->
                if (LocationTrackingSdkEnvironment.config.forceHighAccuracyForStationary) {
                    TrackingProfile.HIGH_ACCURACY
                } else {
                    TrackingProfile.STATIONARY_CONFIRMED
                }
            MotionState.STATIONARY_KEEP_ALIVE -> TrackingProfile.STATIONARY_KEEP_ALIVE
            MotionState.DEEP_STATIONARY -> TrackingProfile.DEEP_STATIONARY
        }
    }

    fun currentSamplingProfile(): TrackingProfile = requestedProfile()

    fun currentSession(): LocationSessionState? = synchronized(lock) {
        // requestedProfile takes the same lock again, which the reentrant JVM monitor allows; the
        // latest 50 diagnostics are read while the lock is held.
        LocationSessionState(
            running = running,
            sessionId = sessionId,
            trackingState = machine.state,
            placeState = placeState,
            trackingProfile = requestedProfile(),
            latestPoint = latestPoint,
            eventCount = eventCount,
            acceptedCount = acceptedCount,
            rejectedCount = rejectedCount,
            storedCount = storedCount,
            pendingCount = pendingCount,
            uploadedCount = uploadedCount,
            lastEventAtMillis = lastEventAtMillis,
            lastEventSummary = lastEventSummary,
            diagnostics = logWriter.getRecentEntries(RECENT_DIAGNOSTICS),
            logFilePath = logWriter.logFile?.absolutePath.orEmpty(),
        )
    }

    fun currentSnapshot(): LocationSessionState? = currentSession()

    fun registerSnapshotListener(listener: RuntimeSnapshotListener) {
        // addIfAbsent makes a repeated registration of the same listener a no-op.
        listeners.addIfAbsent(listener)
    }

    fun unregisterSnapshotListener(listener: RuntimeSnapshotListener) {
        listeners.remove(listener)
    }

    /** Records the fixes on the runtime's worker thread. */
    @JvmOverloads
    fun ingestLocations(locations: List<Location>, source: SampleSource, address: GeoAddress? = null) {
        worker.execute {
            // The callback elapsed realtime is taken when the worker runs the task, not when
            // ingestLocations was called.
            ProcessBatch(locations, this, address, source, android.os.SystemClock.elapsedRealtime()).invoke()
            notifyListeners()
        }
    }

    /** As [ingestLocations], then runs [onComplete] on the main thread. */
    fun submitLocations(locations: List<Location>, sampleSource: SampleSource, onComplete: () -> Unit) {
        worker.execute {
            try {
                ProcessBatch(locations, this, null, sampleSource, android.os.SystemClock.elapsedRealtime()).invoke()
                notifyListeners()
            } finally {
                // onComplete is posted even if recording throws, so callers waiting on it are
                // released; the exception still propagates out of the task.
                mainHandler.post(onComplete)
            }
        }
    }

    /**
     * Runs in three phases. Under the lock it validates the sample, advances the motion machine
     * and place detector, and builds the point. Outside the lock the point is inserted. Under the
     * lock again the latest point and counters are updated and the upload decision is taken.
     */
    internal fun recordSample(
        sample: GeoSample,
        source: SampleSource,
        provider: String?,
        receivedAtMillis: Long,
        callbackElapsedRealtime: Long,
        fixElapsedRealtime: Long,
        bearingAccuracyDegrees: Double?,
    ) {
        val point: LocationPoint
        synchronized(lock) {
            eventCount++
            lastEventAtMillis = receivedAtMillis
            // Rejected are coordinates failing isNonZeroCoordinate and accuracies below 0
            // (toGeoSample uses -1.0 when a location has none) or above 500 m. A rejected sample
            // never reaches the machine, the detector or the store.
            if (!sample.latitude.isNonZeroCoordinate(sample.longitude) ||
                sample.horizontalAccuracy < 0.0 || sample.horizontalAccuracy > MAX_ACCURACY_METERS
            ) {
                rejectedCount++
                lastEventSummary = "rejected provider=$provider accuracy=${sample.horizontalAccuracy}"
                return
            }
            acceptedCount++
            if (sample.horizontalAccuracy <= ACCURATE_FIX_METERS) accurateFixSeen = true
            recentSamples.add(sample)
            // Drops samples older than the detector's recent window, measured from the new
            // sample's timestamp; the machine gets a copy, so it cannot alter this list.
            recentSamples.removeAll { sample.timestampMillis - it.timestampMillis > MovementStateMachine.DetectorConfig.RECENT_WINDOW_MILLIS }
            val step = machine.processSample(sample, ArrayList(recentSamples), true, true, receivedAtMillis)
            for (transition in step.transitions) {
                appendLog("Motion State", "from=${transition.from.rawValue} to=${transition.to.rawValue}")
            }
            // Place detection is driven by the receipt time passed in alongside the sample.
            val placeEvents = placeDetector.processPointAt(sample, receivedAtMillis).events
            placeState = placeDetector.currentState
            for (event in placeEvents) {
                appendLog("Place Event", "kind=${event.kind.rawValue} visit=${event.visitId.orEmpty()}")
                placeProfiles.handleEvent(event)
                // The place just arrived at is watched for an exit (GeofenceReceiver); a departure ends the watch.
                if (event.kind == PlaceEvent.PlaceEventKind.ARRIVED) event.visit?.let(proximity::addProximityAlert)
                if (event.kind == PlaceEvent.PlaceEventKind.DEPARTED) proximity.removeProximityAlert()
            }
            // dwellTime is the time since the machine entered its current state, clamped at 0.
            // pointType prefers ARRIVAL when one sample yields both an arrival and a departure.
            point = LocationPoint(
                rowId = null,
                sessionId = sessionId,
                latitude = sample.latitude,
                longitude = sample.longitude,
                accuracy = sample.horizontalAccuracy,
                altitude = sample.altitude,
                bearing = sample.course,
                speed = sample.speed,
                verticalAccuracy = sample.verticalAccuracy,
                timestamp = sample.timestampMillis,
                source = source,
                state = machine.state,
                visitState = placeState,
                placeName = sample.address?.poiName,
                events = placeEvents,
                uploadStatus = UploadStatus.PENDING,
                retryCount = 0,
                remoteId = null,
                dwellTime = (receivedAtMillis - machine.stateSinceMillis).coerceAtLeast(0L),
                pointType = when {
                    placeEvents.any { it.kind == PlaceEvent.PlaceEventKind.ARRIVED } -> PointType.ARRIVAL
                    placeEvents.any { it.kind == PlaceEvent.PlaceEventKind.DEPARTED } -> PointType.LEAVE
                    else -> PointType.NORMAL
                },
                address = sample.address,
            )
            lastEventSummary = "sample provider=$provider source=${source.rawValue} state=${machine.state.rawValue}"
        }
        // The insert runs outside the lock. On failure the counters, latest point and upload
        // decision are left untouched, although the motion and place updates above have already
        // happened.
        val rowId = try {
            store.insert(point)
        } catch (error: RuntimeException) {
            Log.w(TAG, "Unable to store track point", error)
            appendLog("Store Failed", error.javaClass.simpleName)
            return
        }
        point.rowId = rowId
        // Runs after rowId is set, so the published point carries its stored row id.
        LocationTrackingSdk.publishStoredPlaceEvents(point)
        val batchSize = LocationTrackingSdkEnvironment.config.uploadBatchSize
        // Example with a batch size of 20: the 20th pending point triggers uploadPending on this
        // same thread; with no session running, every point triggers it.
        val shouldUpload = synchronized(lock) {
            latestPoint = point
            storedCount++
            pendingCount++
            pendingCount >= batchSize || !running
        }
        if (shouldUpload) uploadPending()
    }

    /** Uploads the stored points on the worker thread. */
    fun flushUploads() {
        worker.execute {
            uploadPending()
            notifyListeners()
        }
    }

    fun flushDiagnostics() {
        logWriter.flush()
    }

    fun flush() {
        flushUploads()
        logWriter.flushAsync()
    }

    /** Sends the pending points batch by batch until none is left or the uploader refuses. */
    private fun uploadPending() {
        // Without an uploader the points stay pending in the store.
        val uploader = LocationTrackingSdkEnvironment.uploader ?: return
        val batchSize = LocationTrackingSdkEnvironment.config.uploadBatchSize
        while (true) {
            val batch = try {
                // A read failure ends the pass and leaves pendingCount as it is.
                store.takePendingBatch(batchSize)
            } catch (error: RuntimeException) {
                Log.w(TAG, "Unable to read pending track points", error)
                return
            }
            if (batch.isEmpty()) {
                // An empty store resynchronizes the in-memory pending count to 0.
                synchronized(lock) { pendingCount = 0 }
                return
            }
            val ids = batch.map { it.rowId }
            // Marked before the upload call so the rows are recorded as in flight; any exception
            // from the uploader becomes a retryable failure.
            store.markUploading(ids)
            val result = try {
                uploader.upload(batch)
            } catch (error: Exception) {
                TrackPointUploadResult.RetryableFailure(error.message ?: error.javaClass.simpleName)
            }
            val now = System.currentTimeMillis()
            when (result) {
                is TrackPointUploadResult.Success -> {
                    store.markUploadedAt(ids, now)
                    synchronized(lock) {
                        uploadedCount += batch.size
                        pendingCount = (pendingCount - batch.size).coerceAtLeast(0)
                    }
                    appendLog("Upload Succeeded", "count=${batch.size}")
                }
                is TrackPointUploadResult.RetryableFailure -> {
                    store.markRetryPending(ids, now, result.message)
                    appendLog("Upload Failed", "count=${batch.size} retryable=true message=${result.message.orEmpty()}")
                    // A retryable failure stops the whole pass; the rows wait for the next flush
                    // or full batch.
                    return
                }
                is TrackPointUploadResult.PermanentFailure -> {
                    // Permanently refused rows are discarded and the loop goes on to the next
                    // batch.
                    store.markDiscarded(ids, now, result.message)
                    synchronized(lock) { pendingCount = (pendingCount - batch.size).coerceAtLeast(0) }
                    appendLog("Upload Failed", "count=${batch.size} retryable=false message=${result.message.orEmpty()}")
                }
            }
            // A short batch means the store is drained, which saves one more read; e.g. a batch
            // size of 20 with 7 points returned ends here.
            if (batch.size < batchSize) return
        }
    }

    private fun notifyListeners() {
        // A snapshot is built only when someone listens. It is taken on the calling thread and
        // then posted, and logsChanged is cleared before posting.
        if (listeners.isEmpty()) return
        val state = currentSession() ?: return
        logsChanged = false
        mainHandler.post {
            for (listener in listeners) {
                // One failing listener is logged and does not stop the others.
                try {
                    listener.onSnapshotChanged(state)
                } catch (error: RuntimeException) {
                    Log.w(TAG, "Snapshot listener failed", error)
                }
            }
        }
    }

    companion object {
        private const val TAG = "LocationTracking"
        private const val MAX_ACCURACY_METERS = 500.0
        private const val ACCURATE_FIX_METERS = 50.0
        private const val DRIVING_SPEED_MPS = 8.0
        /**
         * Number of recent log entries placed in each snapshot.
         */
        private const val RECENT_DIAGNOSTICS = 50

        @Volatile
        private var instance: LocationTrackingRuntime? = null

        @JvmStatic
        fun getInstance(context: Context): LocationTrackingRuntime =
            instance ?: synchronized(this) {
                instance ?: LocationTrackingRuntime(context).also { instance = it }
            }

        /** The runtime, or null when it cannot be created (its log or store is unavailable). */
        @JvmStatic
        fun getInstanceOrNull(context: Context): LocationTrackingRuntime? =
            try {
                // A failing constructor leaves instance null, so a later call tries again.
                getInstance(context)
            } catch (error: RuntimeException) {
                Log.w(TAG, "Tracking runtime unavailable", error)
                null
            }

        /** The runtime if one was created in this process. */
        @JvmStatic
        fun currentInstance(): LocationTrackingRuntime? = instance

        /** The runtime if a tracking session is running. */
        @JvmStatic
        fun getRunningInstance(): LocationTrackingRuntime? = instance?.takeIf { it.running }
    }
}

/** A framework fix as a sample; the address comes from the provider when it gave one. */
internal fun toGeoSample(location: Location, address: GeoAddress?): GeoSample =
    GeoSample(
        latitude = location.latitude,
        longitude = location.longitude,
        altitude = if (location.hasAltitude()) location.altitude else null,
        horizontalAccuracy = if (location.hasAccuracy()) location.accuracy.toDouble() else -1.0,
        verticalAccuracy = if (location.hasVerticalAccuracy()) location.verticalAccuracyMeters.toDouble() else null,
        course = if (location.hasBearing()) location.bearing.toDouble() else null,
        speed = if (location.hasSpeed()) location.speed.toDouble() else null,
        timestampMillis = location.time,
        address = address,
    )
