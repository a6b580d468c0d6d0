/*
 * Acts as the public entry point for location tracking, holding the Application, the active
 * configs and listener registries in one process-wide object. It requires initialize() to run
 * first: most calls return false or null before then, and the ones that need the app throw through
 * requireApplication(). start() checks eligibility and permissions, saves the "desired running"
 * flag, then asks LocationTrackingService to start and schedules recovery jobs; stop() does the
 * reverse. Config updates are refused while tracking is requested or desired. Runtime snapshot
 * listeners are wrapped and kept in a map, while realtime and place-visit callbacks are posted to
 * the main looper.
 */
package com.example.locationtracking.sdk

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.location.tracking.DatabaseMaintenanceScheduler
import app.location.tracking.TrackPointStore
import app.location.track.LocationPoint
import com.example.locationtracking.sdk.model.LocationTrackingSnapshot
import com.example.locationtracking.sdk.model.PlaceVisitListener
import com.example.locationtracking.sdk.model.RealtimeLocation
import com.example.locationtracking.sdk.model.RealtimeLocationListener
import com.example.locationtracking.sdk.provider.LocationProviderPlugin
import com.example.locationtrackingdemo.diagnostics.ActivityLifecycleTracker
import com.example.locationtrackingdemo.runtime.LocationTrackingRuntime
import com.example.locationtrackingdemo.runtime.TrackingPreferences
import com.example.locationtrackingdemo.runtime.toSnapshot
import com.example.locationtrackingdemo.service.LocationTrackingService
import permissions.LocationPermissions
import geo.GeoMath
import tracking.schedule.TrackingRecoveryScheduler
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

object LocationTrackingSdk {
    /**
     * Guards lifecycle-callback registration, so calling initialize() more than once registers
     * ActivityLifecycleTracker only one time.
     */
    private val callbacksRegistered = AtomicBoolean(false)
    /**
     * Every realtime and place-visit callback is posted through this handler, so listeners run on
     * the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val realtimeListeners = CopyOnWriteArraySet<RealtimeLocationListener>()
    /**
     * The notifier does not call listeners itself; it hands each delivery to this lambda, which
     * queues it on the main looper.
     */
    private val placeVisitNotifier = PlaceVisitNotifier { action ->
        mainHandler.post { action() }
    }
    /**
     * Maps each public listener to the wrapper registered with the runtime, so removeListener can
     * unregister that exact wrapper instance.
     */
    private val runtimeListeners = ConcurrentHashMap<
        LocationTrackingListener,
        LocationTrackingRuntime.RuntimeSnapshotListener,
    >()

    /**
     * Null until initialize(); most methods use null to mean "not initialized" and return early.
     */
    @Volatile
    private var application: Application? = null

    /**
     * Holds the last accepted location so new listeners can get it replayed; coordinates that
     * GeoMath.isNonZeroCoordinate rejects are never stored.
     */
    @Volatile
    private var latestRealtimeLocation: RealtimeLocation? = null

    @Volatile
    private var currentCommonConfig: CommonTrackingConfig = CommonTrackingConfig()

    @Volatile
    private var currentAndroidConfig: AndroidTrackingConfig = AndroidTrackingConfig()

    @JvmStatic
    @Synchronized
    fun initialize(
        application: Application,
        config: LocationTrackingConfig = LocationTrackingConfig(),
    ) {
        // check() throws IllegalStateException, so initialize() cannot run while the service is
        // requested or the saved desired flag is set.
        check(!isTrackingActiveOrDesired()) { "配置只能在 start() 前设置" }
        this.application = application
        LocationTrackingSdkEnvironment.initialize(application, config)
        currentCommonConfig = config.commonTrackingConfig
        currentAndroidConfig = config.androidTrackingConfig
        if (callbacksRegistered.compareAndSet(false, true)) {
            application.registerActivityLifecycleCallbacks(
                ActivityLifecycleTracker(application),
            )
        }
        // Scheduled on every initialize() call, not only the first.
        DatabaseMaintenanceScheduler.scheduleJob(application)
        config.locationProviderPlugin?.initializeIfAllowed(application)
    }

    @JvmStatic
    fun isInitialized(): Boolean {
        return application != null
    }

    @JvmStatic
    fun isRunning(): Boolean {
        return snapshot()?.isRunning == true
    }

    @JvmStatic
    fun isTrackingDesired(): Boolean {
        return application?.let { TrackingPreferences(it).isDesiredRunning() } == true
    }

    @JvmStatic
    fun checkRequirements(context: Context): Set<LocationTrackingRequirement> {
        // LinkedHashSet keeps the order of the checks below; an empty result means nothing is
        // missing.
        return LinkedHashSet<LocationTrackingRequirement>().apply {
            if (!LocationPermissions.hasFineLocation(context)) add(
                LocationTrackingRequirement.FINE_LOCATION
            )
            if (!LocationPermissions.hasBackgroundLocation(context)) add(
                LocationTrackingRequirement.BACKGROUND_LOCATION
            )
            if (!LocationPermissions.hasActivityRecognition(context)) add(
                LocationTrackingRequirement.ACTIVITY_RECOGNITION
            )
            // Notification permission is checked only on API 33 (TIRAMISU) and above, so it is
            // never reported on older devices.
            if (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED
            ) add(
                LocationTrackingRequirement.NOTIFICATIONS
            )
        }
    }

    @JvmStatic
    fun commonTrackingConfig(): CommonTrackingConfig {
        return currentCommonConfig
    }

    @JvmStatic
    fun androidTrackingConfig(): AndroidTrackingConfig {
        return currentAndroidConfig
    }

    @JvmStatic
    @Synchronized
    fun updateCommonTrackingConfig(
        patch: CommonTrackingConfigPatch,
    ): TrackingConfigUpdateResult {
        // The lifecycle conflict is returned as Invalid with key "lifecycle" instead of thrown,
        // unlike initialize().
        if (isTrackingActiveOrDesired()) {
            return TrackingConfigUpdateResult.Invalid("lifecycle", "配置只能在 start() 前设置")
        }
        return try {
            // If resolve throws IllegalArgumentException, the assignment never happens, so the old
            // config stays and the error comes back as Invalid("common", …).
            currentCommonConfig = patch.resolve(currentCommonConfig)
            // Before initialize() only the stored config changes; the runtime is not touched.
            application?.let { LocationTrackingRuntime.getInstance(it).applyConfig() }
            TrackingConfigUpdateResult.Success()
        } catch (error: IllegalArgumentException) {
            TrackingConfigUpdateResult.Invalid("common", error.message ?: "参数不合法")
        }
    }

    @JvmStatic
    @Synchronized
    fun updateAndroidTrackingConfig(
        patch: AndroidTrackingConfigPatch,
    ): TrackingConfigUpdateResult {
        if (isTrackingActiveOrDesired()) {
            return TrackingConfigUpdateResult.Invalid("lifecycle", "配置只能在 start() 前设置")
        }
        return try {
            currentAndroidConfig = patch.resolve(currentAndroidConfig)
            // Once initialized, the service is reconfigured at once with the runtime's current
            // sampling profile.
            application?.let { app ->
                val runtime = LocationTrackingRuntime.getInstance(app)
                LocationTrackingService.reconfigureSampling(
                    app,
                    runtime.currentSamplingProfile(),
                    true,
                )
            }
            TrackingConfigUpdateResult.Success()
        } catch (error: IllegalArgumentException) {
            TrackingConfigUpdateResult.Invalid("android", error.message ?: "参数不合法")
        }
    }

    @JvmStatic
    fun setForceHighAccuracyForStationary(enabled: Boolean) {
        LocationTrackingSdkEnvironment.setForceHighAccuracyForStationary(enabled)
        application?.let { LocationTrackingRuntime.getInstance(it).applyConfig() }
    }

    @JvmStatic
    fun refreshMotionSensors() {
        // Does nothing unless initialized and the service reports tracking as requested.
        application?.let { app ->
            if (LocationTrackingService.isTrackingRequestedCompanion()) {
                LocationTrackingService.refreshMotionSensorsCompanion(app)
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun setReportHandler(reportHandler: LocationReportHandler): Boolean {
        // Returns false before initialize(). Otherwise it replaces the uploader and restarts a
        // running runtime so the new handler takes effect.
        if (application == null) {
            return false
        }
        LocationTrackingSdkEnvironment.uploader =
            LocationReportTrackPointUploader(reportHandler)
        LocationTrackingRuntime.getRunningInstance()?.restartTracking()
        return true
    }

    @JvmStatic
    fun setProviderConsent(consent: Boolean): Boolean {
        // False when not initialized or no provider plugin is set; otherwise it returns
        // setConsent's result, and the runtime is told of the change either way.
        val app = application ?: return false
        val provider = LocationTrackingSdkEnvironment.config
            .locationProviderPlugin
            ?: return false
        val updated = provider.setConsent(app, consent)
        LocationTrackingRuntime.getInstance(app).notifyProviderConsentChanged()
        return updated
    }

    @JvmStatic
    fun addListener(listener: LocationTrackingListener) {
        // Throws IllegalArgumentException through requireApplication() if called before
        // initialize().
        val app = requireApplication()
        val runtimeListener = LocationTrackingRuntime.RuntimeSnapshotListener { state ->
            listener.onStateChanged(state.toSnapshot())
        }
        // Adding the same listener again replaces its wrapper: put returns the old one, which is
        // unregistered, so each listener has at most one registration.
        runtimeListeners.put(listener, runtimeListener)?.let { previous ->
            LocationTrackingRuntime.getInstance(app).unregisterSnapshotListener(previous)
        }
        LocationTrackingRuntime.getInstance(app).registerSnapshotListener(runtimeListener)
    }

    @JvmStatic
    fun removeListener(listener: LocationTrackingListener) {
        // Removing before initialize() or removing an unknown listener does nothing.
        val app = application ?: return
        val runtimeListener = runtimeListeners.remove(listener) ?: return
        LocationTrackingRuntime.getInstance(app).unregisterSnapshotListener(runtimeListener)
    }

    @JvmStatic
    @JvmOverloads
    fun addRealtimeLocationListener(
        listener: RealtimeLocationListener,
        replayLatest: Boolean = true,
    ) {
        // A set that copies on write ignores duplicate adds and lets publishRealtimeLocation
        // iterate while listeners are added or removed.
        realtimeListeners.add(listener)
        if (replayLatest) {
            // Replay is posted asynchronously like any live update, and only when a location has
            // already been accepted.
            latestRealtimeLocation?.let { postRealtimeLocation(listener, it) }
        }
    }

    @JvmStatic
    fun removeRealtimeLocationListener(listener: RealtimeLocationListener) {
        realtimeListeners.remove(listener)
    }

    @JvmStatic
    internal fun publishRealtimeLocation(location: RealtimeLocation) {
        // Rejected coordinates are neither cached nor delivered, so replay never hands out such a
        // point.
        if (!GeoMath.isNonZeroCoordinate(location.latitude, location.longitude)) {
            return
        }
        latestRealtimeLocation = location
        // Each listener gets its own main-thread post for the same location.
        realtimeListeners.forEach { listener ->
            postRealtimeLocation(listener, location)
        }
    }

    @JvmStatic
    fun addPlaceVisitListener(listener: PlaceVisitListener) {
        placeVisitNotifier.add(listener)
    }

    @JvmStatic
    fun removePlaceVisitListener(listener: PlaceVisitListener) {
        placeVisitNotifier.remove(listener)
    }

    internal fun publishStoredPlaceEvents(point: LocationPoint) {
        placeVisitNotifier.publish(point)
    }

    @JvmStatic
    fun snapshot(): LocationTrackingSnapshot? {
        // Null both before initialize() and when the runtime has no current snapshot.
        return application?.let { LocationTrackingRuntime.getInstance(it).currentSnapshot()?.toSnapshot() }
    }

    @JvmStatic
    fun listLocalDays(): List<String> {
        // Each query opens its own TrackPointStore, and use closes it even if the query throws.
        return TrackPointStore(requireApplication()).use { it.getLocalDays() }
    }

    @JvmStatic
    @JvmOverloads
    fun listSessionIds(localDay: String? = null): List<String> {
        // A null localDay is passed on to the store as is.
        return TrackPointStore(requireApplication()).use { store ->
            store.getSessionIdsOnDay(localDay)
        }
    }

    @JvmStatic
    fun queryTrackPointsOnLocalDay(
        localDay: String,
        sessionId: String? = null,
    ): List<LocationPoint> {
        return TrackPointStore(requireApplication()).use { store ->
            store.getPointsForDay(localDay, sessionId)
        }
    }

    @JvmStatic
    @Synchronized
    fun start(): LocationTrackingStartResult {
        val app = application ?: return LocationTrackingStartResult.NotInitialized
        if (
            !LocationTrackingSdkEnvironment.canStart(
                LocationTrackingStartReason.USER,
            )
        ) {
            return LocationTrackingStartResult.Ineligible(LocationTrackingStartReason.USER)
        }
        val missingRequirements = checkRequirements(app)
        // Only a missing FINE_LOCATION blocks start, and it also stops a running service; other
        // missing requirements are still reported inside Started.
        if (LocationTrackingRequirement.FINE_LOCATION in missingRequirements) {
            LocationTrackingService.stopTrackingIfPermissionLost(app)
            return LocationTrackingStartResult.MissingRequirements(missingRequirements)
        }
        val preferences = TrackingPreferences(app)
        // Short-circuits, so the flag is written only when not already set; a failed write returns
        // Failed before the service is touched.
        val desiredPersisted = preferences.isDesiredRunning() || preferences.setDesiredRunning(true)
        if (!desiredPersisted) {
            return LocationTrackingStartResult.Failed("Unable to persist desired tracking state")
        }
        // When the policy declines to dispatch (given whether tracking is already requested), the
        // call still counts as Started and recovery is still scheduled.
        if (!LocationTrackingStartPolicy.INSTANCE.shouldDispatchServiceStart(LocationTrackingService.isTrackingRequestedCompanion())) {
            if (LocationTrackingSdkEnvironment.config.enableBootRecovery) {
                TrackingRecoveryScheduler.schedulePeriodicRecovery(app)
            }
            return LocationTrackingStartResult.Started(missingRequirements)
        }
        // The start time is recorded only when a service start is actually dispatched.
        preferences.lastStartMillis = System.currentTimeMillis()
        return try {
            LocationTrackingService.requestStartWithReason(app, reason = "user")
            if (LocationTrackingSdkEnvironment.config.enableBootRecovery) {
                TrackingRecoveryScheduler.schedulePeriodicRecovery(app)
            }
            LocationTrackingStartResult.Started(missingRequirements)
        } catch (error: RuntimeException) {
            // On SecurityException or IllegalStateException the desired flag stays set, so
            // resumeIfDesired() can retry later; any other runtime error clears it. Recovery jobs
            // are cancelled in both cases.
            if (error !is SecurityException && error !is IllegalStateException) {
                preferences.setDesiredRunning(false)
            }
            TrackingRecoveryScheduler.cancelRecoveryJobs(app)
            LocationTrackingStartResult.Failed(
                error.message?.takeIf { it.isNotBlank() } ?: error::class.java.simpleName,
            )
        }
    }

    @JvmStatic
    @Synchronized
    fun stop(): Boolean {
        val app = application ?: return false
        // The desired flag is cleared and recovery cancelled before the stop request, so they take
        // effect even if requestStop throws.
        val desiredUpdated = TrackingPreferences(app).setDesiredRunning(false)
        TrackingRecoveryScheduler.cancelRecoveryJobs(app)
        val serviceStopped = try {
            LocationTrackingService.requestStop(app)
        } catch (error: RuntimeException) {
            false
        }
        // True only if the flag was saved and the service stop succeeded; a thrown
        // RuntimeException counts as not stopped.
        return desiredUpdated && serviceStopped
    }

    @JvmStatic
    @Synchronized
    fun resumeIfDesired(): Boolean {
        val app = application ?: return false
        if (
            !LocationTrackingSdkEnvironment.canStart(
                LocationTrackingStartReason.APP_RESUME,
            )
        ) {
            return false
        }
        if (!TrackingPreferences(app).isDesiredRunning()) {
            return false
        }
        if (!LocationPermissions.hasFineLocation(app)) {
            LocationTrackingService.stopTrackingIfPermissionLost(app)
            return false
        }
        // Recovery is scheduled before the service check, so it is renewed even when tracking is
        // already requested, in which case true is returned without a new start.
        if (LocationTrackingSdkEnvironment.config.enableBootRecovery) {
            TrackingRecoveryScheduler.schedulePeriodicRecovery(app)
        }
        if (LocationTrackingService.isTrackingRequestedCompanion()) {
            return true
        }
        return try {
            LocationTrackingService.requestStartWithReason(app, reason = "app_resume")
            true
        } catch (error: RuntimeException) {
            false
        }
    }

    @JvmStatic
    fun flushUploads() {
        application?.let { LocationTrackingRuntime.getInstance(it).flushUploads() }
    }

    @JvmStatic
    fun flushDiagnostics() {
        application?.let { LocationTrackingRuntime.getInstance(it).flushDiagnostics() }
    }

    private fun requireApplication(): Application {
        // Throws IllegalArgumentException with this message when initialize() has not run.
        return requireNotNull(application) { "LocationTrackingSdk.initialize must be called first" }
    }

    private fun isTrackingActiveOrDesired(): Boolean {
        // False before initialize(); otherwise true if the service says tracking is requested or
        // the saved desired flag is set.
        return application?.let { app ->
            LocationTrackingService.isTrackingRequestedCompanion() ||
                TrackingPreferences(app).isDesiredRunning()
        } == true
    }

    private fun postRealtimeLocation(
        listener: RealtimeLocationListener,
        location: RealtimeLocation,
    ) {
        mainHandler.post {
            deliverRealtimeLocation(listener, location)
        }
    }

    private fun deliverRealtimeLocation(
        listener: RealtimeLocationListener,
        location: RealtimeLocation,
    ) {
        // Each delivery runs in its own main-thread post, so an exception caught here does not
        // propagate and crash the main looper.
        try {
            listener.onLocationChanged(location)
        } catch (error: RuntimeException) {
            // Listener failures are ignored.
        }
    }
}
