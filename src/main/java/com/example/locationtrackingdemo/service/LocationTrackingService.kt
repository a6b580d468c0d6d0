/*
 * Runs location tracking as an Android foreground service. It registers the framework GPS, network
 * and passive providers through a PendingIntent, can drive a provider-plugin session alongside
 * them, and switches to the HIGH_ACCURACY profile during bounded verification windows that motion
 * sensors, intents or companion calls open. onStartCommand passes the foreground gate and the
 * preference checks, startTracking calls applyProfile, and applyProfile chooses between
 * framework-only registration and the plugin path. openVerificationWindow forces HIGH_ACCURACY
 * until its deadline runnable ends the window and reapplies the runtime's requested profile.
 * Delayed runnables on one main-thread Handler act as watchdogs, and companion functions either
 * post work to the live instance in serviceInstance or send an intent.
 */
package com.example.locationtrackingdemo.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.hardware.TriggerEvent
import android.hardware.TriggerEventListener
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.location.LocationRequest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.util.Log
import androidx.core.content.ContextCompat
import com.example.locationtracking.core.model.GeoSample
import com.example.locationtracking.sdk.LocationTrackingSdk
import com.example.locationtracking.sdk.LocationTrackingSdkEnvironment
import com.example.locationtracking.sdk.LocationTrackingStartReason
import com.example.locationtracking.sdk.internal.R
import com.example.locationtracking.sdk.model.RealtimeAddress
import com.example.locationtracking.sdk.model.RealtimeLocation
import com.example.locationtracking.sdk.model.RealtimeLocationSource
import com.example.locationtracking.sdk.provider.LocationProviderPlugin
import com.example.locationtracking.sdk.provider.LocationProviderSession
import com.example.locationtracking.sdk.provider.ProviderLocationAddress
import com.example.locationtracking.sdk.toGeoAddress
import com.example.locationtrackingdemo.diagnostics.KeepAliveDiagnostics
import com.example.locationtrackingdemo.runtime.LocationTrackingRuntime
import com.example.locationtrackingdemo.runtime.PendingIntentFactory
import com.example.locationtrackingdemo.runtime.TrackingPreferences
import com.example.locationtrackingdemo.runtime.TrackingProfile
import com.example.locationtrackingdemo.runtime.toSamplingProfile
import permissions.LocationPermissions
import app.location.track.SampleSource
import tracking.schedule.ReviewAlarmScheduler
import tracking.schedule.TrackingRecoveryScheduler
import tracking.schedule.VerificationRetryScheduler
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Also serves as the SensorEventListener for the step detector. onSensorChanged ignores every
 * other sensor type, and the significant-motion sensor uses the separate TriggerEventListener
 * below.
 */
class LocationTrackingService : Service(), SensorEventListener {
    /**
     * Every delayed runnable in this class is posted to this Handler and cancelled with
     * removeCallbacks on the same object, so each runnable must stay a single instance for
     * cancellation to work.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Its errorMessage is set when a foreground start fails. It makes onStartCommand stop the
     * service and makes onTaskRemoved cancel recovery jobs.
     */
    private val foregroundServiceGate = ForegroundServiceGate()
    /**
     * Built around turnSamplingState from the companion object, so the state it receives outlives
     * this service instance and is shared by any later instance in the same process.
     */
    private val fixAggregator = TurnSamplingController(turnSamplingState)
    /**
     * Both lateinit fields are assigned in onCreate before the foreground gate can return early,
     * so onStartCommand, startForegroundGate and onTaskRemoved can use them.
     */
    private lateinit var keepAliveDiagnostics: KeepAliveDiagnostics
    private lateinit var trackingPreferences: TrackingPreferences
    /**
     * Makes keepAliveDiagnostics.recordServiceCreated run only for the first start command this
     * instance receives.
     */
    private var startDiagnosticsLogged = false
    /**
     * True between a successful startTracking and stopTracking or onDestroy. Most callbacks and
     * runnables return early while it is false.
     */
    private var trackingActive = false
    /**
     * End of the current verification window in elapsedRealtime milliseconds. 0 means there is no
     * window. A positive value not after now means the window has elapsed but
     * endVerificationWindow has not run yet, which resetExpiredDeadline handles. Each assignment
     * keeps it equal to the latest of the three per-reason deadlines below.
     */
    private var deadlineMs = 0L
    /**
     * Number of the open window, taken from the companion generationCounter when a new window
     * starts. It is reset to 0 when the window ends and is passed to the runtime and to
     * rawCallbackGuard.
     */
    private var generation = 0L
    /**
     * elapsedRealtime start of the current window. The HIGH_ACCURACY_MAX_MS hard cap and the
     * duration in requestProvider are measured from it, and extensions do not move it.
     */
    private var windowStartMs = 0L
    /**
     * Counts how many times the open window was pushed later by a different reason. It is capped
     * at MAX_VERIFICATION_EXTENSIONS.
     */
    private var extensionCount = 0
    /**
     * Reason that opened or last extended the window. A repeat of the same reason while the window
     * is open is dropped as a duplicate, and motionRecoveryRunnable also checks it.
     */
    private var lastVerificationReason: String? = null
    /**
     * Deadline part owned by reasons that start with movement_evidence_. It has its own runnable,
     * and extendOrEndWindow can clear it alone while the other parts keep the window open.
     */
    private var movementEvidenceDeadlineMs = 0L
    /**
     * Wall-clock (currentTimeMillis) estimate of when the movement evidence part ends. It is
     * passed to runtime.endMovementEvidence.
     */
    private var lastEvidenceAt = 0L
    /**
     * elapsedRealtime when the current movement evidence part started. It is set once per part so
     * that endEvidence can require MIN_EVIDENCE_OBSERVED_MS of observation.
     */
    private var movementEvidenceStartMs = 0L
    /**
     * Deadline part for reasons that are neither physical motion nor movement evidence, such as
     * intents that carry other reasons.
     */
    private var genericWindowDeadlineMs = 0L
    /**
     * Deadline part for the reasons accepted by isPhysicalMotionReason.
     */
    private var physicalMotionDeadlineMs = 0L
    /**
     * Step events swallowed during the step-window cooldown since the last trigger. Only the first
     * one is logged, and the total is reported with the next trigger.
     */
    private var suppressedStepCount = 0L
    /**
     * Lifetime count of arming attempts. It is logged with each registration and each cancellation
     * line.
     */
    private var armAttemptCount = 0L
    /**
     * Mirrors whether the one-shot significant-motion trigger is currently requested. It is
     * cleared on a trigger, a cancel or a failure.
     */
    private var significantMotionArmed = false
    /**
     * Holds -1 whenever the trigger is not armed. It is passed to
     * SessionPolicy.shouldRefreshSession to decide whether to re-arm.
     */
    private var armedAtMs = -1L
    /**
     * Prevents this listener from being registered twice for the step detector. Only
     * tearDownSensors clears it.
     */
    private var stepDetectorRegistered = false
    /**
     * elapsedRealtime of the last fallback log line. It limits fallback logs caused by plugin
     * failures to one per minute.
     */
    private var lastFallbackLogAt = 0L
    /**
     * Both managers stay null when the foreground gate fails in onCreate. applyProfile then logs a
     * failure, and the framework calls have no effect.
     */
    private var locationManager: LocationManager? = null
    private var sensorManager: SensorManager? = null
    /**
     * Listener for the temporary GPS request that the turn-sampling controller asks for. It is
     * separate from the PendingIntent registrations that applyFrameworkRegistration manages.
     */
    private val gpsLocationListener = object : LocationListener {
        @Deprecated("")
        override fun onStatusChanged(
            provider: String?,
            status: Int,
            extras: Bundle?,
        ) = Unit

        override fun onProviderEnabled(provider: String) = Unit

        // A disabled provider ends the current turn. If no turn event results, this listener is
        // removed.
        override fun onProviderDisabled(provider: String) {
            requestTemporaryFix("")
        }

        override fun onLocationChanged(location: Location) {
            // Checks the turn deadline first, so a fix that arrives after the controller's
            // deadline is handled as an end event before the turning check below.
            fixAggregator.checkDeadline(SystemClock.elapsedRealtime())
                ?.let { handleTurnEvent(it) }
            // Fixes are used only while tracking is active and the controller still reports a
            // turn. Any other fix means the request is no longer wanted, so the listener is
            // removed below.
            if (trackingActive && fixAggregator.isTurning()) {
                // Without fine location the foreground gate runs again. If the gate refuses,
                // startForegroundGate stops tracking.
                if (!LocationPermissions.hasFineLocation(this@LocationTrackingService)) {
                    startForegroundGate()
                    return
                }
                // A fix from this listener also counts as a framework heartbeat, using the current
                // elapsedRealtime rather than the fix time.
                recordHeartbeat(SystemClock.elapsedRealtime())
                LocationTrackingSdk.publishRealtimeLocation(location.toRealtimeLocation())
                LocationTrackingRuntime.getInstance(this@LocationTrackingService)
                    .ingestLocations(listOf(location), SampleSource.STANDARD)
                return
            }
            removeFrameworkUpdates()
        }
    }
    private var significantMotionSensor: Sensor? = null
    private var stepDetectorSensor: Sensor? = null
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Runs at the verification deadline. If the window was extended after this was posted, it
     * re-posts itself for the remaining time instead of ending early.
     */
    private val verificationDeadlineRunnable = object : Runnable {
        override fun run() {
            val remaining = deadlineMs - SystemClock.elapsedRealtime()
            if (remaining > 0L) {
                mainHandler.postDelayed(this, remaining)
                return
            }
            // Ending the window drops HIGH_ACCURACY and, with force=false, returns to the profile
            // the runtime currently requests.
            endVerificationWindow("timeout")
            applyProfile(
                LocationTrackingRuntime.getInstance(this@LocationTrackingService).requestedProfile(),
                force = false,
                allowDebounce = true,
            )
        }
    }
    /**
     * Fires when the movement evidence part of a window runs out. It re-posts itself if that part
     * was extended.
     */
    private val movementEvidenceRunnable = object : Runnable {
        override fun run() {
            val now = SystemClock.elapsedRealtime()
            val remaining = movementEvidenceDeadlineMs - now
            if (remaining > 0L) {
                mainHandler.postDelayed(this, remaining)
                return
            }
            // Reports the end of the evidence part to the runtime with the wall-clock end
            // estimate. extendOrEndWindow then decides whether other parts keep the window open.
            LocationTrackingRuntime.getInstance(this@LocationTrackingService).endMovementEvidence(
                "timeout",
                System.currentTimeMillis(),
                lastEvidenceAt,
            )
            extendOrEndWindow("movement_evidence_timeout", now)
        }
    }
    /**
     * One-shot listener for the significant-motion trigger sensor. The platform disarms a trigger
     * sensor after it fires, so the flags are cleared first and triggerRearmRunnable re-arms it
     * later.
     */
    private val significantMotionListener = object : TriggerEventListener() {
        override fun onTrigger(event: TriggerEvent?) {
            significantMotionArmed = false
            armedAtMs = -1L
            // Triggers that arrive while tracking is off or not desired are logged and dropped.
            // The sensor stays unarmed until something calls refreshSignificantMotion.
            if (!isDesiredRunning()) {
                logAccuracyEscalationIgnored("significant_motion")
                return
            }
            val nowMs = SystemClock.elapsedRealtime()
            // stepTracker keeps per-session trigger counts and gaps. These feed this log line and
            // the periodic digest.
            val motion = stepTracker.recordTrigger(nowMs)
            val triggeredAtMs = System.currentTimeMillis()
            val runtime = LocationTrackingRuntime.getInstance(this@LocationTrackingService)
            runtime.logEvent(
                "Motion Sensor Event",
                listOf(
                    "type=significant_motion",
                    "sensor=${sanitizeLogValue(event?.sensor?.name ?: significantMotionSensor?.name)}",
                    "immediate=true",
                    "event_time_ms=${getEventAgeMs(event?.timestamp)}",
                    "delivery_latency_ms=${getDeliveryLatencyMs(event?.timestamp)}",
                    "triggers_in_session=${motion.triggersInSession}",
                    "since_previous_trigger_ms=${motion.sinceLastTriggerMillis}",
                    "since_last_step_ms=${motion.sinceLastStepMillis}",
                ).joinToString(" "),
            )
            // verification_ms in this line is a literal. It matches MOTION_VERIFICATION_MS, the
            // duration that requestDefaultVerification actually uses.
            runtime.logEvent(
                "Motion Triggered",
                "type=significant_motion source=hardware_trigger_sensor immediate=true " +
                    "delivery_latency_ms=${getDeliveryLatencyMs(event?.timestamp)} " +
                    "verification_ms=45000 " +
                    "state=${runtime.currentSession()?.trackingState?.rawValue ?: "unknown"} " +
                    "profile=${currentProfile?.name ?: ""}",
            )
            runtime.recordMotionTrigger("significant_motion", "framework_trigger_sensor", triggeredAtMs)
            // Opens or extends a 45 s HIGH_ACCURACY window and schedules motionRecoveryRunnable.
            requestDefaultVerification("significant_motion")
            // Re-arming waits two minutes after each trigger. removeCallbacks keeps only the
            // latest pending re-arm.
            mainHandler.removeCallbacks(triggerRearmRunnable)
            mainHandler.postDelayed(triggerRearmRunnable, 120_000L)
        }
    }
    /**
     * Profile waiting out the debounce delay. Each deferral overwrites it, so only the last
     * requested value survives.
     */
    private var pendingProfile: TrackingProfile? = null
    /**
     * Profile most recently applied. It is null before the first applyProfile and after
     * tearDownSensors, so the next request counts as a change.
     */
    private var currentProfile: TrackingProfile? = null
    /**
     * True while at least one of the GPS, network or passive PendingIntent requests is registered.
     * Heartbeats, motion evidence and restart checks are ignored while it is false.
     */
    private var frameworkRegistered = false
    /**
     * Applies the deferred profile with allowDebounce=false, so it cannot be deferred again.
     */
    private val profileDebounceRunnable = Runnable {
        pendingProfile?.let { requested ->
            pendingProfile = null
            applyProfile(requested, force = false, allowDebounce = false)
        }
    }
    /**
     * Collects statistics on step and significant-motion events for log lines and the periodic
     * digest.
     */
    private val stepTracker = StepTracker()
    /**
     * Decides whether a step event falls in the cooldown, is still waiting for more steps, or
     * should trigger verification.
     */
    private val stepWindowTracker = StepWindowTracker()
    /**
     * Checks the turn-sampling controller's deadline. startTemporaryFrameworkFix posts it at the
     * temporary request's deadline, so the end event is handled even when no fix arrives.
     */
    private val stepDetectorRunnable = Runnable {
        fixAggregator.checkDeadline(SystemClock.elapsedRealtime())
            ?.let { handleTurnEvent(it) }
    }
    /**
     * Retries the plugin provider once the fallback delay has passed. It stops when no profile is
     * applied or tracking is no longer desired.
     */
    private val baiduRetryRunnable = object : Runnable {
        override fun run() {
            val profile = currentProfile ?: return
            if (!trackingPreferences.isDesiredRunning()) return
            // A later fallback can move the retry time, so a run that comes early waits for the
            // remaining time.
            val remaining = baiduRetryAt - SystemClock.elapsedRealtime()
            if (remaining > 0L) {
                mainHandler.postDelayed(this, remaining)
                return
            }
            // force=true gets past the unchanged-profile check. Unless a plugin fix has arrived in
            // the meantime, applyProfile re-registers the framework requests and applies the
            // profile to the plugin session again.
            applyProfile(profile, force = true, allowDebounce = true)
        }
    }
    /**
     * Watchdog for plugin fixes. It is posted after each accurate plugin fix and after the plugin
     * accepts a profile. It falls back to framework-only tracking if no newer fix resets it in
     * time.
     */
    private val frameworkStaleRunnable = object : Runnable {
        override fun run() {
            val profile = currentProfile ?: return
            if (!trackingActive) return
            // After an accurate fix the allowed gap is twice the profile interval, with a minimum
            // of 60 s. After a profile has just been applied, the gap is
            // DEFAULT_PROVIDER_RETRY_MS.
            val retryDelay = if (baiduFixActive) {
                computeRetryDelay(profile)
            } else {
                DEFAULT_PROVIDER_RETRY_MS
            }
            // Measured from the time of the last plugin fix, and a newer fix moves that time.
            // Example: last fix at 100,000, allowed gap 60,000, now 130,000, so the runnable waits
            // 30,000 ms more. After a fallback the fix time is 0, so the result is negative and
            // the runnable acts at once.
            val remaining = lastBaiduFixAt + retryDelay - SystemClock.elapsedRealtime()
            if (remaining > 0L) {
                mainHandler.postDelayed(this, remaining)
                return
            }
            // telemetry=false makes startBaiduFallback log this fallback every time, bypassing its
            // one-per-minute limit.
            startBaiduFallback(
                profile = profile,
                reason = "reason=callback_timeout framework_source_remains_active=true",
                telemetry = false,
            )
        }
    }
    /**
     * Watchdog for the framework PendingIntent registrations. motionWindowTracker judges from
     * heartbeats and motion evidence whether they look stale. A stale result re-registers them
     * within the rawCallbackGuard budget.
     */
    private val frameworkRestartRunnable = object : Runnable {
        override fun run() {
            val profile = currentProfile ?: return
            if (!trackingActive || !frameworkRegistered) return
            val now = SystemClock.elapsedRealtime()
            val verificationActive = deadlineMs > now
            // A null decision stops the checks until scheduleFrameworkRestartCheck is called
            // again. A decision without a reason means the runnable looks again after its delayMs.
            val decision = motionWindowTracker.decide(now, profile, verificationActive) ?: return
            val reason = decision.reason
            if (reason == null) {
                mainHandler.postDelayed(this, decision.delayMs)
                return
            }
            // The budget is keyed by the window generation while a verification window is open,
            // and by 0 otherwise. The third argument is true only for a stale raw callback during
            // a window.
            val restartGeneration = if (verificationActive) generation else 0L
            val restartBudget =
                rawCallbackGuard.tryConsume(
                    now,
                    restartGeneration,
                    verificationActive && reason == MotionWindowTracker.RestartReason.RAW_CALLBACK_STALE,
                )
            val runtime = LocationTrackingRuntime.getInstance(this@LocationTrackingService)
            val ages =
                "raw_callback_age_ms=${formatAge(decision.rawCallbackAgeMs)} " +
                    "accepted_fix_age_ms=${formatAge(decision.acceptedFixAgeMs)} " +
                    "trusted_gps_age_ms=${formatAge(decision.trustedGpsAgeMs)}"
            // When the budget refuses, the restart is logged as skipped and checked again in two
            // minutes rather than after the tracker's delay.
            if (!restartBudget.allowed) {
                runtime.logEvent(
                    "Framework Location Restart Skipped",
                    "reason=${reason.name.lowercase()} profile=${profile.name} generation=$restartGeneration " +
                        "budget=${restartBudget.budget?.name?.lowercase()} $ages",
                )
                mainHandler.postDelayed(this, 120_000L)
                return
            }
            runtime.logEvent(
                "Framework Location Restart",
                "reason=${reason.name.lowercase()} profile=${profile.name} generation=$restartGeneration " +
                    "requests_re_registered=true $ages",
            )
            // Removing and re-adding the requests resets frameworkRegistered and
            // motionWindowTracker. applyFrameworkRegistration then schedules the next check.
            stopFrameworkLocation()
            applyFrameworkRegistration(profile)
        }
    }
    /**
     * Posted SIGNIFICANT_MOTION_DELAY_MS after a motion trigger. If a window is still set
     * (deadlineMs > 0) and a motion reason opened or last extended it, the runnable asks for a 75
     * s window under motion_recovery_retry.
     */
    private val motionRecoveryRunnable = Runnable {
        // motion_recovery_retry differs from the stored reason. While the window is still running,
        // the request therefore counts as an extension and is rejected if the window already used
        // its one extension.
        if (trackingActive && deadlineMs > 0L && isMotionRecoveryReason(lastVerificationReason)) {
            openVerificationWindow(MOTION_RECOVERY_VERIFICATION_MS, "motion_recovery_retry")
        }
    }
    /**
     * True from just before the temporary GPS request is made until removeUpdates succeeds. A
     * failed or partial request is therefore still removed later.
     */
    private var frameworkGpsRequested = false
    /**
     * True after an accurate plugin fix, until the next inaccurate fix, a fallback, a profile
     * application or teardown. While it is true, a forced reapply of the same profile leaves the
     * plugin alone.
     */
    private var baiduFixActive = false
    /**
     * Whether the plugin session accepted the current profile. When it is false, applyProfile
     * tries again even without a profile change.
     */
    private var baiduProfileApplied = false
    /**
     * elapsedRealtime of the last accurate plugin fix or accepted profile. frameworkStaleRunnable
     * reads it.
     */
    private var lastBaiduFixAt = 0L
    /**
     * elapsedRealtime before which applyProfile does not reapply the plugin profile. 0 means there
     * is no wait.
     */
    private var baiduRetryAt = 0L
    /**
     * Start reason of the latest command. It is reported to keepAliveDiagnostics when the gate
     * fails and on destroy.
     */
    private var currentReason = REASON_UNKNOWN
    /**
     * Plugin session created in onCreate when a plugin is configured. It is null otherwise, which
     * turns every session call into a no-op.
     */
    private var providerSession: LocationProviderSession? = null
    private val motionWindowTracker = MotionWindowTracker()
    private val rawCallbackGuard = RawCallbackGuard()
    /**
     * Re-arms the one-shot significant-motion sensor after a trigger, but only while tracking is
     * still desired.
     */
    private val triggerRearmRunnable = Runnable {
        if (isDesiredRunning()) {
            refreshSignificantMotion("post_trigger_rearm")
        }
    }

    /**
     * The in-memory flag and the persisted preference must both be true. A stop through the
     * preference therefore takes effect here even before the service itself stops.
     */
    private fun isDesiredRunning(): Boolean = trackingActive && trackingPreferences.isDesiredRunning()

    /**
     * Reasons that come from motion sensors or from their recovery retry. Only
     * motionRecoveryRunnable uses this check.
     */
    private fun isMotionRecoveryReason(reason: String?): Boolean =
        reason == "significant_motion" ||
            reason == "step_detector" ||
            reason == "motion_recovery_retry"

    /**
     * Replaces spaces and line breaks so that a value cannot split the space-separated key=value
     * log format. null becomes an empty value.
     */
    private fun sanitizeLogValue(value: String?): String =
        (value ?: "").replace(' ', '_').replace('\n', '_').replace('\r', '_')

    /**
     * Joins the class name and message, sanitizes them and cuts the result to 160 characters for
     * log lines.
     */
    private fun describeException(exception: RuntimeException): String =
        sanitizeLogValue("${exception.javaClass.simpleName}:${exception.message ?: ""}").take(160)

    /**
     * Prints none for absent ages, so the log keys are always present.
     */
    private fun formatAge(value: Long?): String = value?.toString() ?: "none"

    /**
     * The recovery check is scheduled before the window opens, so it is pending even if the window
     * request is deduplicated or rejected.
     */
    private fun requestDefaultVerification(reason: String) {
        scheduleVerificationRefresh()
        openVerificationWindow(MOTION_VERIFICATION_MS, reason)
    }

    /**
     * Opens or extends a HIGH_ACCURACY verification window. Example: a significant_motion trigger
     * at t=100,000 with 45,000 ms sets windowStartMs=100,000, a hard cap at 400,000 and a deadline
     * near 145,000. A step_detector trigger at 130,000 extends the deadline to about 175,000 and
     * sets extensionCount=1. A third reason that would move the deadline is rejected, and
     * repeating step_detector while the window is open is deduplicated.
     */
    private fun openVerificationWindow(
        durationMillis: Long,
        reason: String?,
    ) {
        // Nothing opens while tracking is off or not desired. The request is only logged.
        if (!isDesiredRunning()) {
            LocationTrackingRuntime.getInstance(this@LocationTrackingService).logEvent(
                "Verification Ignored",
                "reason=${sanitizeLogValue(reason)} " +
                    "tracking_active=$trackingActive desired_running=${trackingPreferences.isDesiredRunning()}",
            )
            return
        }
        val startedAt = SystemClock.elapsedRealtime()
        // Any turn-sampling GPS request ends before the window switches the providers to
        // HIGH_ACCURACY.
        requestTemporaryFix("")
        // A window whose deadline passed without its runnable running is closed first. The request
        // below then opens a fresh window with a new generation.
        if (deadlineMs > 0L && deadlineMs <= startedAt) {
            mainHandler.removeCallbacks(verificationDeadlineRunnable)
            endVerificationWindow("deadline_elapsed_before_new_window")
        }
        val startedAtEpochMs = System.currentTimeMillis()
        // In the same way, an expired movement evidence part is closed before the new deadlines
        // are merged. extendOrEndWindow may keep or end the rest of the window.
        if (isWithinDeadline(movementEvidenceDeadlineMs, startedAt)) {
            LocationTrackingRuntime.getInstance(this@LocationTrackingService).endMovementEvidence(
                "deadline_elapsed_before_new_window",
                startedAtEpochMs,
                lastEvidenceAt,
            )
            extendOrEndWindow("movement_evidence_deadline_elapsed_before_new_window", startedAt)
        }
        // active means the window is still running at this moment. The cases below split into
        // duplicate, extension, reuse or a new window.
        val active = deadlineMs > startedAt
        if (active && reason == lastVerificationReason) {
            LocationTrackingRuntime.getInstance(this@LocationTrackingService).logEvent(
                "Verification Trigger Deduplicated",
                "reason=${sanitizeLogValue(reason)} generation=$generation deadline_ms=$deadlineMs",
            )
            return
        }
        // Only a new window resets the anchor, the extension count and the stored reason.
        // Extensions keep the original start, so the hard cap is never pushed later.
        if (!active) {
            windowStartMs = startedAt
            extensionCount = 0
            lastVerificationReason = reason
        }
        // Every deadline is capped at HIGH_ACCURACY_MAX_MS (5 min) after windowStartMs, however
        // often the window is refreshed.
        val hardDeadlineMs = addSafely(windowStartMs, HIGH_ACCURACY_MAX_MS)
        val boundedDeadline = minOf(addSafely(startedAt, durationMillis), hardDeadlineMs)
        // A later deadline under a different reason uses one extension. A request that would not
        // move the deadline is logged as reused and changes nothing.
        if (active && boundedDeadline > deadlineMs) {
            if (extensionCount >= MAX_VERIFICATION_EXTENSIONS) {
                LocationTrackingRuntime.getInstance(this@LocationTrackingService).logEvent(
                    "Verification Extension Rejected",
                    "reason=${sanitizeLogValue(reason)} generation=$generation " +
                        "extension_count=$extensionCount hard_deadline_ms=$hardDeadlineMs",
                )
                return
            }
            extensionCount += 1
            lastVerificationReason = reason
        } else if (active) {
            LocationTrackingRuntime.getInstance(this@LocationTrackingService).logEvent(
                "Verification Trigger Reused",
                "reason=${sanitizeLogValue(reason)} generation=$generation deadline_ms=$deadlineMs",
            )
            return
        }
        // A new generation is taken only when no window was running, so extensions keep the same
        // generation number.
        if (deadlineMs <= startedAt) {
            val nextGeneration = generationCounter.incrementAndGet()
            generation = nextGeneration
        }
        // The bounded deadline is merged into exactly one part, chosen by the reason. Parts only
        // grow here.
        if (isPhysicalMotionReason(reason)) {
            physicalMotionDeadlineMs =
                maxOf(
                    physicalMotionDeadlineMs,
                    boundedDeadline,
                )
        } else if (isMovementEvidenceReason(reason)) {
            // The evidence start comes from the first evidence request of the part, so later
            // requests do not restart the minimum observation time.
            if (movementEvidenceStartMs <= 0L) {
                movementEvidenceStartMs = startedAt
            }
            movementEvidenceDeadlineMs =
                maxOf(
                    movementEvidenceDeadlineMs,
                    boundedDeadline,
                )
        } else {
            genericWindowDeadlineMs =
                maxOf(
                    genericWindowDeadlineMs,
                    boundedDeadline,
                )
        }
        // The overall deadline is the latest part. It is computed before applyProfile, so checks
        // made during applyProfile, such as scheduleFrameworkRestartCheck, already see the window
        // as active.
        deadlineMs =
            maxOf(
                movementEvidenceDeadlineMs,
                genericWindowDeadlineMs,
                physicalMotionDeadlineMs,
            )
        // The first wake lock covers the time until the deadline plus VERIFICATION_REFRESH_MS, but
        // never more than the hard cap plus that margin. It keeps the device awake while the
        // providers are switched.
        val initialDuration = (deadlineMs - startedAt).coerceAtLeast(1L)
        mainHandler.removeCallbacks(verificationDeadlineRunnable)
        acquireWakeLock(
            minOf(
                addSafely(initialDuration, VERIFICATION_REFRESH_MS),
                (hardDeadlineMs - startedAt).coerceAtLeast(1L) + VERIFICATION_REFRESH_MS,
            ),
        )
        // applyProfile can take time. The deadlines are recomputed from completedAt below, so the
        // window keeps its full duration after activation.
        val applyStartedAt = SystemClock.elapsedRealtime()
        // force=true stops applyProfile from treating HIGH_ACCURACY as unchanged when it is
        // already current, and from deferring the change.
        applyProfile(
            TrackingProfile.HIGH_ACCURACY,
            force = true,
            allowDebounce = true,
        )
        val completedAt = SystemClock.elapsedRealtime()
        val completedAtEpochMs = System.currentTimeMillis()
        // Deadline recomputed from the moment activation finished, still capped by the hard
        // deadline. Example: started at 100,000, applyProfile took 2,000 ms and the duration is
        // 45,000, so completedDeadline is 147,000 instead of 145,000.
        val completedDeadline = minOf(addSafely(completedAt, durationMillis), hardDeadlineMs)
        if (isPhysicalMotionReason(reason)) {
            physicalMotionDeadlineMs =
                maxOf(physicalMotionDeadlineMs, completedDeadline)
        } else if (isMovementEvidenceReason(reason)) {
            movementEvidenceDeadlineMs =
                maxOf(movementEvidenceDeadlineMs, completedDeadline)
            // Converts the remaining elapsedRealtime time into a wall-clock end estimate and keeps
            // the later of the old and new values.
            lastEvidenceAt =
                maxOf(
                    lastEvidenceAt,
                    addSafely(completedAtEpochMs, (completedDeadline - completedAt).coerceAtLeast(1L)),
                )
            // Only evidence reasons schedule the evidence runnable. It is re-posted for the merged
            // evidence deadline.
            mainHandler.removeCallbacks(movementEvidenceRunnable)
            mainHandler.postDelayed(
                movementEvidenceRunnable,
                movementEvidenceDeadlineMs - completedAt,
            )
        } else {
            genericWindowDeadlineMs =
                maxOf(genericWindowDeadlineMs, completedDeadline)
        }
        deadlineMs =
            maxOf(
                movementEvidenceDeadlineMs,
                genericWindowDeadlineMs,
                physicalMotionDeadlineMs,
            )
        // The deadline runnable and the second wake lock use the final merged deadline. Example:
        // deadline 147,000 and completedAt 102,000 give a runnable in 45,000 ms and a lock held
        // for 45,000+15,000+5,000 = 65,000 ms.
        val effectiveDuration = (deadlineMs - completedAt).coerceAtLeast(1L)
        mainHandler.postDelayed(
            verificationDeadlineRunnable,
            effectiveDuration,
        )
        acquireWakeLock(addSafely(effectiveDuration, VERIFICATION_REFRESH_MS))
        LocationTrackingRuntime.getInstance(this@LocationTrackingService).logEvent(
            "Verification Provider Activation",
            "reason=${sanitizeLogValue(reason)} profile=${currentProfile?.name ?: ""} " +
                "elapsed_ms=${completedAt - applyStartedAt} " +
                "effective_duration_ms=$effectiveDuration generation=$generation",
        )
        // The runtime receives the requested duration, the wall-clock end and start times, and the
        // generation of this window.
        LocationTrackingRuntime.getInstance(this@LocationTrackingService).recordVerificationStarted(
            reason,
            durationMillis,
            addSafely(completedAtEpochMs, effectiveDuration),
            completedAtEpochMs,
            generation,
        )
    }

    /**
     * When no window exists, closing only releases the wake lock, so callers can call this
     * unconditionally.
     */
    private fun endVerificationWindow(reason: String) {
        if (deadlineMs <= 0L) {
            releaseWakeLock()
            return
        }
        // Captured before the reset so the runtime can be told which generation ended.
        val endedGeneration = generation
        mainHandler.removeCallbacks(verificationDeadlineRunnable)
        mainHandler.removeCallbacks(movementEvidenceRunnable)
        deadlineMs = 0L
        movementEvidenceDeadlineMs = 0L
        lastEvidenceAt = 0L
        movementEvidenceStartMs = 0L
        genericWindowDeadlineMs = 0L
        physicalMotionDeadlineMs = 0L
        // generation goes back to 0 while the companion counter keeps counting, so later windows
        // in this process get new numbers.
        generation = 0L
        windowStartMs = 0L
        extensionCount = 0
        lastVerificationReason = null
        releaseWakeLock()
        LocationTrackingRuntime.getInstance(this@LocationTrackingService).recordVerificationEnded(
            reason,
            System.currentTimeMillis(),
            endedGeneration,
        )
    }

    /**
     * Does nothing when no lock was ever created.
     */
    private fun releaseWakeLock() {
        val lock = wakeLock ?: return
        try {
            if (lock.isHeld) {
                lock.release()
            }
        } catch (exception: RuntimeException) {
            // Release failures are ignored.
        }
    }

    /**
     * Creates the partial wake lock lazily and keeps it in wakeLock for later calls. Without a
     * PowerManager the method returns without a lock.
     */
    private fun acquireWakeLock(durationMillis: Long) {
        val lock =
            wakeLock
                ?: (getSystemService(Context.POWER_SERVICE) as? PowerManager)
                    ?.newWakeLock(
                        PowerManager.PARTIAL_WAKE_LOCK,
                        "$packageName:location_verification",
                    )?.apply {
                        // With reference counting off, repeated acquire calls need no matching
                        // releases, and one release drops the lock.
                        setReferenceCounted(false)
                    }?.also { newWakeLock ->
                        wakeLock = newWakeLock
                    } ?: return
        try {
            // A held lock is released first and then acquired with the new timeout. The timeout
            // gets HIGH_ACCURACY_SAFETY_MARGIN_MS added and is never below 1 s.
            if (lock.isHeld) lock.release()
            lock.acquire(maxOf(1_000L, addSafely(durationMillis, HIGH_ACCURACY_SAFETY_MARGIN_MS)))
        } catch (exception: RuntimeException) {
            // A failed acquire is logged, and the window continues without a wake lock.
            LocationTrackingRuntime.getInstance(this@LocationTrackingService).logEvent(
                "Verification WakeLock Failed",
                describeException(exception),
            )
        }
    }

    /**
     * Ends the current turn in the controller. If that produces an event, the event is handled;
     * otherwise the pending deadline check and the temporary GPS listener are removed directly.
     */
    private fun requestTemporaryFix(reason: String) {
        fixAggregator
            .endTurn(reason)
            ?.let { handleTurnEvent(it) } ?: run {
            mainHandler.removeCallbacks(stepDetectorRunnable)
            removeFrameworkUpdates()
        }
    }

    /**
     * Feeds an observation posted by postObservation into the turn-sampling controller. GPS is
     * allowed only when tracking is desired, fine permission is held, no verification window is
     * running, and the current profile yields a clamped framework request.
     */
    private fun handleObservation(observation: TurnSamplingController.Observation) {
        val now = SystemClock.elapsedRealtime()
        val profile = currentProfile
        // deadlineMs <= now keeps turn GPS requests out of verification windows, when
        // HIGH_ACCURACY already drives the providers. The observation's own eligibility is
        // narrowed by these checks, never widened.
        val gpsEligible =
            trackingActive &&
                trackingPreferences.isDesiredRunning() &&
                LocationPermissions.hasFineLocation(this) &&
                deadlineMs <= now &&
                profile != null &&
                FrameworkLocationRequestPolicy.createClampedRequest(
                    profile,
                    LocationTrackingSdk.androidTrackingConfig(),
                    LocationTrackingSdk.commonTrackingConfig(),
                ) != null
        // Reliable-point count before the observation. It is compared afterwards to find
        // observations that raised it during a turn.
        val previousReliableCount = fixAggregator.getReliablePoints()
        val event =
            fixAggregator.onObservation(
                observation.copy(eligible = observation.eligible && gpsEligible),
                System.currentTimeMillis(),
                now,
            )
        if (event != null) {
            handleTurnEvent(event)
        }
        // Logs the raw sample fields and the reliable-point count after observations that raised
        // that count during a turn.
        if (event?.kind == "" || fixAggregator.isTurning() && fixAggregator.getReliablePoints() > previousReliableCount) {
            val sample = observation.sample
            LocationTrackingRuntime.currentInstance()?.logEvent(
                "",
                "${fixAggregator.isTurning()}${observation.provider}${sample.timestampMillis}" +
                    "${sample.latitude}${sample.longitude}${sample.horizontalAccuracy}" +
                    "${sample.speed}${sample.course}${observation.bearingAccuracyDegrees}" +
                    " 有效真实点数=${fixAggregator.getReliablePoints()}",
            )
        }
    }

    /**
     * Logs every controller event with its reason, provider, method, angle, start time,
     * reliable-point count and the current profile before acting on the event's kind.
     */
    private fun handleTurnEvent(event: TurnSamplingController.Event) {
        val now = SystemClock.elapsedRealtime()
        LocationTrackingRuntime.currentInstance()?.logEvent(
            "${event.kind}",
            "${event.reason}${event.provider}${event.method}${event.angleDegrees}${event.startedAtElapsedRealtime}" +
                "${if (event.kind != "") (now - event.startedAtElapsedRealtime).coerceAtLeast(0L) else 0L}" +
                " 有效真实点数=${event.reliablePointCount}" +
                (currentProfile?.name ?: "none"),
        )
        if (event.kind == "") {
            startTemporaryFrameworkFix(event, now)
        } else if (event.kind == "") {
            mainHandler.removeCallbacks(stepDetectorRunnable)
            removeFrameworkUpdates()
        }
    }

    /**
     * Starts a GPS-only request through gpsLocationListener that lasts until the controller
     * event's deadline. It uses the interval and distance of the clamped policy request for the
     * current profile.
     */
    private fun startTemporaryFrameworkFix(
        event: TurnSamplingController.Event,
        now: Long,
    ) {
        val manager = locationManager
        val plan =
            currentProfile?.let { profile ->
                FrameworkLocationRequestPolicy.createClampedRequest(
                    profile,
                    LocationTrackingSdk.androidTrackingConfig(),
                    LocationTrackingSdk.commonTrackingConfig(),
                )
            }
        // If any precondition fails, the turn ends at once instead of waiting for a deadline.
        if (manager == null || plan == null || !trackingActive || !LocationPermissions.hasFineLocation(this)) {
            requestTemporaryFix("临时请求条件不满足")
            return
        }
        try {
            // Remaining time until the event deadline, at least 1 ms so the request always has a
            // positive duration.
            val duration =
                (event.deadlineElapsedRealtime - now).coerceAtLeast(1L)
            // Set before the call, so removeFrameworkUpdates still removes the listener if the
            // request throws part-way.
            frameworkGpsRequested = true
            // On Android 12 (S) and later the request carries the duration itself, so the platform
            // ends it even if the deadline check runs late. Older versions rely on the posted
            // deadline check and removeUpdates.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val request =
                    LocationRequest.Builder(plan.intervalMillis)
                        .setMinUpdateDistanceMeters(plan.displacementMeters)
                        .setDurationMillis(duration)
                        .build()
                manager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    request,
                    ContextCompat.getMainExecutor(this),
                    gpsLocationListener,
                )
            } else {
                @Suppress("DEPRECATION")
                manager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    plan.intervalMillis,
                    plan.displacementMeters,
                    gpsLocationListener,
                    Looper.getMainLooper(),
                )
            }
            // The deadline check is re-posted for the event deadline, so the controller's end
            // event is processed even when no fix arrives.
            mainHandler.removeCallbacks(stepDetectorRunnable)
            mainHandler.postDelayed(
                stepDetectorRunnable,
                (event.deadlineElapsedRealtime - SystemClock.elapsedRealtime()).coerceAtLeast(1L),
            )
            LocationTrackingRuntime.currentInstance()?.logEvent(
                "",
                "${event.startedAtElapsedRealtime}${plan.intervalMillis}${plan.displacementMeters}$duration",
            )
        } catch (exception: SecurityException) {
            // A permission failure ends the turn. When fine location is actually missing, the
            // foreground gate runs again and stops tracking if it refuses.
            requestTemporaryFix("GPS临时请求权限不足")
            if (!LocationPermissions.hasFineLocation(this)) {
                startForegroundGate()
            }
        } catch (exception: RuntimeException) {
            // Any other runtime failure ends the turn, with the exception class name in the
            // reason.
            requestTemporaryFix("GPS临时请求失败：${exception.javaClass.simpleName}")
        }
    }

    /**
     * Removes only the temporary GPS listener. stopFrameworkLocation handles the PendingIntent
     * registrations.
     */
    private fun removeFrameworkUpdates() {
        if (!frameworkGpsRequested) {
            return
        }
        val manager = locationManager ?: return
        try {
            manager.removeUpdates(gpsLocationListener)
            // The flag is cleared only after a successful removal, so a failed removal is tried
            // again on the next call.
            frameworkGpsRequested = false
        } catch (exception: RuntimeException) {
            Log.w(LOG_TAG, "", exception)
        }
    }

    /**
     * Handles a plugin fix on the main thread. Every fix from a usable plugin is ingested, but
     * only an accurate one is published as the realtime location and resets the stale-fix
     * watchdog.
     */
    private fun onBaiduLocation(
        location: Location,
        address: ProviderLocationAddress?,
    ) {
        if (!trackingActive) return
        // An elapsed window is closed first, so a late deadline does not keep HIGH_ACCURACY after
        // a plugin callback.
        resetExpiredDeadline("deadline_elapsed_on_baidu_callback")
        // MOVING is the fallback when no profile has been applied yet.
        val profile = currentProfile ?: TrackingProfile.MOVING
        val provider = LocationTrackingSdkEnvironment.config.locationProviderPlugin
        // If the plugin has lost consent or configuration, the fix is dropped and applyProfile is
        // asked to handle the current profile.
        if (provider == null || !provider.hasConsent(this) || !provider.isConfigured()) {
            applyProfile(
                profile,
                force = false,
                allowDebounce = true,
            )
            return
        }
        // Ingested before the accuracy check, so inaccurate plugin fixes are still stored together
        // with their address.
        LocationTrackingRuntime.getInstance(this).ingestLocations(
            listOf(location),
            SampleSource.STANDARD,
            address?.toGeoAddress(
                LocationTrackingSdkEnvironment.config.preserveProviderPoiName,
            ),
        )
        // An inaccurate fix marks the plugin as not delivering and makes sure the framework
        // requests are registered as a backup.
        if (!isAccurateLocation(location)) {
            baiduFixActive = false
            applyFrameworkRegistration(profile)
            return
        }
        LocationTrackingSdk.publishRealtimeLocation(location.toRealtimeLocation(address))
        // Marking the plugin active clears any pending retry. The watchdog restarts with twice the
        // profile interval, with a minimum of 60 s.
        baiduFixActive = true
        baiduProfileApplied = false
        baiduRetryAt = 0L
        lastBaiduFixAt = SystemClock.elapsedRealtime()
        mainHandler.removeCallbacks(baiduRetryRunnable)
        mainHandler.removeCallbacks(frameworkStaleRunnable)
        mainHandler.postDelayed(frameworkStaleRunnable, computeRetryDelay(profile))
        // For profiles other than MOVING, DRIVING and HIGH_ACCURACY, accurate plugin fixes are
        // enough and the framework requests are removed. Those three profiles keep both sources.
        if (profile != TrackingProfile.MOVING &&
            profile != TrackingProfile.DRIVING &&
            profile != TrackingProfile.HIGH_ACCURACY
        ) {
            stopFrameworkLocation()
        }
    }

    /**
     * A plugin failure starts the fallback only while the plugin is still usable. Otherwise
     * applyProfile handles the current profile.
     */
    private fun onBaiduFailure(reason: String) {
        if (!trackingActive) return
        resetExpiredDeadline("deadline_elapsed_on_baidu_failure")
        val provider = LocationTrackingSdkEnvironment.config.locationProviderPlugin
        if (provider != null && provider.hasConsent(this) && provider.isConfigured()) {
            startBaiduFallback(
                currentProfile ?: TrackingProfile.MOVING,
                reason,
                telemetry = true,
            )
        } else {
            // The two booleans are force=false and allowDebounce=true.
            applyProfile(currentProfile ?: TrackingProfile.MOVING, false, true)
        }
    }

    /**
     * Switches to framework-only tracking: the plugin session stops, the framework requests are
     * registered, and a plugin retry is scheduled five minutes later when the plugin is usable.
     */
    private fun startBaiduFallback(
        profile: TrackingProfile,
        reason: String,
        telemetry: Boolean,
    ) {
        val now = SystemClock.elapsedRealtime()
        baiduFixActive = false
        baiduProfileApplied = false
        lastBaiduFixAt = 0L
        mainHandler.removeCallbacks(baiduRetryRunnable)
        mainHandler.removeCallbacks(frameworkStaleRunnable)
        val session = providerSession
        session?.stop()
        applyFrameworkRegistration(profile)
        val provider = LocationTrackingSdkEnvironment.config.locationProviderPlugin
        val retryDelay =
            deadlineForFlag(
                provider != null && provider.hasConsent(this) && provider.isConfigured(),
            )
        // When the plugin is unusable the retry time stays 0, so applyProfile does not wait before
        // using the plugin if it becomes usable again.
        baiduRetryAt = retryDelay?.let { now + it } ?: 0L
        // Fallbacks caused by plugin failures are logged at most once per minute. Fallbacks caused
        // by the watchdog are always logged.
        if (!telemetry || now - lastFallbackLogAt >= 60_000L) {
            lastFallbackLogAt = now
            LocationTrackingRuntime.getInstance(this)
                .logEvent(
                    "Baidu Location Fallback",
                    "$reason client_reset=true retry_in_ms=${retryDelay ?: "none"}",
                )
        }
        retryDelay?.let { mainHandler.postDelayed(baiduRetryRunnable, it) }
    }

    /**
     * Closes a window whose deadline passed without its runnable running, then reapplies the
     * requested profile. The range 1..now excludes 0, the no-window value.
     */
    private fun resetExpiredDeadline(reason: String) {
        val now = SystemClock.elapsedRealtime()
        if (deadlineMs in 1..now) {
            endVerificationWindow(reason)
            applyProfile(
                LocationTrackingRuntime.getInstance(this@LocationTrackingService).requestedProfile(),
                force = false,
                allowDebounce = true,
            )
        }
    }

    /**
     * Drops the movement evidence part and keeps the window only while the generic or physical
     * motion part is still in the future. Example: now 150,000, generic 200,000 and physical 0
     * keep the window, with its deadline runnable in 50,000 ms and the same generation.
     */
    private fun extendOrEndWindow(
        reason: String,
        now: Long,
    ) {
        movementEvidenceDeadlineMs = 0L
        lastEvidenceAt = 0L
        movementEvidenceStartMs = 0L
        mainHandler.removeCallbacks(movementEvidenceRunnable)
        val genericDeadline = genericWindowDeadlineMs.takeIf { it > now } ?: 0L
        val physicalDeadline = physicalMotionDeadlineMs.takeIf { it > now } ?: 0L
        val nextDeadline = maxOf(genericDeadline, physicalDeadline)
        if (nextDeadline > now) {
            deadlineMs = nextDeadline
            mainHandler.removeCallbacks(verificationDeadlineRunnable)
            val remaining = nextDeadline - now
            mainHandler.postDelayed(verificationDeadlineRunnable, remaining)
            val runtime = LocationTrackingRuntime.getInstance(this)
            val endedAtEpochMs = System.currentTimeMillis()
            runtime.recordVerificationRetained(
                endedAtEpochMs + remaining,
                endedAtEpochMs,
                generation,
            )
            runtime.logEvent(
                "Verification Window Retained",
                "reason=${sanitizeLogValue(reason)} " +
                    "generic_window_active=${genericWindowDeadlineMs > now} " +
                    "physical_motion_window_active=${physicalMotionDeadlineMs > now}",
            )
            return
        }
        // With no remaining part, the window ends and the requested profile is reapplied.
        endVerificationWindow(reason)
        applyProfile(
            LocationTrackingRuntime.getInstance(this).requestedProfile(),
            force = false,
            allowDebounce = true,
        )
    }

    /**
     * Ends the movement evidence part early on request, but only after it has run for
     * MIN_EVIDENCE_OBSERVED_MS. Example: evidence started at 100,000 and the request comes at
     * 250,000. 150,000 ms is below 180,000, so the part is kept until its own deadline.
     */
    private fun endEvidence(reason: String?) {
        if (movementEvidenceDeadlineMs <= 0L) {
            return
        }
        val now = SystemClock.elapsedRealtime()
        val evidenceObservedMs = now - movementEvidenceStartMs
        if (evidenceObservedMs < MIN_EVIDENCE_OBSERVED_MS) {
            LocationTrackingRuntime.getInstance(this)
                .logEvent(
                    "Movement Evidence Verification Retained",
                    "reason=${sanitizeLogValue(reason)} observed_ms=$evidenceObservedMs " +
                        "minimum_ms=$MIN_EVIDENCE_OBSERVED_MS",
                )
            return
        }
        LocationTrackingRuntime.getInstance(this)
            .endMovementEvidence(
                "resolved_${sanitizeLogValue(reason)}",
                System.currentTimeMillis(),
                lastEvidenceAt,
            )
        extendOrEndWindow("evidence_resolved_${sanitizeLogValue(reason)}", now)
    }

    /**
     * A missing extra falls back to the runtime's requested profile. An unknown name falls back to
     * MOVING.
     */
    private fun profileFromExtra(value: String?): TrackingProfile =
        value?.let {
            try {
                TrackingProfile.valueOf(it)
            } catch (exception: IllegalArgumentException) {
                TrackingProfile.MOVING
            }
        } ?: LocationTrackingRuntime.getInstance(this@LocationTrackingService).requestedProfile()

    /**
     * Central profile switch. The steps run in this order: ending the turn GPS request for
     * non-moving profiles, checking permission and the manager, the MOVING/DRIVING debounce, the
     * unchanged-profile check, and then scheduling the review alarm and choosing between
     * framework-only registration and the plugin path.
     */
    private fun applyProfile(
        requested: TrackingProfile?,
        force: Boolean = false,
        allowDebounce: Boolean = true,
    ) {
        val previous = currentProfile
        // A null request is treated as MOVING.
        val profile = requested ?: TrackingProfile.MOVING
        // Profiles other than MOVING and DRIVING end any turn-sampling GPS request first, even if
        // the rest of the method returns early.
        val needsFineOutsideWindow = profile != TrackingProfile.MOVING && profile != TrackingProfile.DRIVING
        if (needsFineOutsideWindow) {
            requestTemporaryFix("${profile.name}")
        }
        // Without fine permission or a LocationManager, nothing changes except a failure log, and
        // currentProfile keeps its old value.
        if (!LocationPermissions.hasFineLocation(this) || locationManager == null) {
            LocationTrackingRuntime.getInstance(this@LocationTrackingService).logEvent(
                "Sampling Profile Failed",
                "requested=${profile.name} " +
                    "fine_location=${LocationPermissions.hasFineLocation(this)} " +
                    "location_manager=${if (locationManager == null) "unavailable" else "available"}",
            )
            return
        }
        val now = SystemClock.elapsedRealtime()
        val profileSwitch = profile != previous
        // Only a change from MOVING to DRIVING or back is deferred, by 5 s. A newer request
        // replaces the pending one, and force or allowDebounce=false skips the delay.
        if (!force && allowDebounce && isProfileSwitch(previous, profile)) {
            pendingProfile = profile
            mainHandler.removeCallbacks(profileDebounceRunnable)
            mainHandler.postDelayed(profileDebounceRunnable, DEFAULT_PROFILE_DEBOUNCE_MS)
            LocationTrackingRuntime.getInstance(this)
                .logEvent(
                    "Sampling Profile Deferred",
                    "previous=${previous?.name ?: ""} requested=${profile.name} " +
                        "reason=baidu_movement_profile_debounce delay_ms=$DEFAULT_PROFILE_DEBOUNCE_MS",
                )
            return
        }
        // Any pending deferred profile is discarded once a profile is applied directly.
        mainHandler.removeCallbacks(profileDebounceRunnable)
        pendingProfile = null
        // Reaching the lines below with the same profile means force was set.
        if (isProfileUnchanged(previous, profile, force)) {
            LocationTrackingRuntime.getInstance(this)
                .logEvent(
                    "Sampling Profile Reused",
                    "profile=${profile.name} provider_configuration=unchanged",
                )
            return
        }
        // currentProfile changes before the sensor and provider steps, so all of them see the new
        // profile.
        currentProfile = profile
        updateProfileSignal(profile)
        // The review alarm never uses HIGH_ACCURACY. resolveEffectiveProfile maps it to the
        // runtime's requested profile, or to MOVING if that is HIGH_ACCURACY too.
        val effectiveProfile =
            resolveEffectiveProfile(
                profile,
                LocationTrackingRuntime
                    .getInstance(this)
                    .requestedProfile(),
            )
        val scheduleStartedAt = SystemClock.elapsedRealtime()
        val reviewAlarm = ReviewAlarmScheduler.scheduleReview(this, effectiveProfile)
        logProviderOperation(
            operation = "schedule_review_alarm",
            provider = "alarm_manager",
            profile = effectiveProfile,
            startedAt = scheduleStartedAt,
            result = reviewAlarm?.alarmMode ?: "",
        )
        val vendorProvider = LocationTrackingSdkEnvironment.config.locationProviderPlugin
        // Framework-only path. When the plugin is disabled in the config, missing, without consent
        // or not configured, all plugin state and watchdogs are cleared.
        if (
            !LocationTrackingSdk.androidTrackingConfig().vendorProviderEnabled ||
            vendorProvider == null ||
            !vendorProvider.hasConsent(this) ||
            !vendorProvider.isConfigured()
        ) {
            mainHandler.removeCallbacks(baiduRetryRunnable)
            mainHandler.removeCallbacks(frameworkStaleRunnable)
            providerSession?.stop()
            baiduFixActive = false
            baiduProfileApplied = false
            baiduRetryAt = 0L
            lastBaiduFixAt = 0L
            // Framework requests are re-registered with new parameters only on a real profile
            // change. A forced reapply of the same profile keeps the existing registrations.
            if (profileSwitch) {
                stopFrameworkLocation()
            }
            applyFrameworkRegistration(profile)
            if (profileSwitch) {
                logSamplingProfileApplied(profile, previous, false, effectiveProfile, reviewAlarm)
            }
            return
        }
        // An unchanged profile already returned above, so this case is a forced reapply while the
        // plugin is delivering accurate fixes. The plugin is left untouched.
        if (!profileSwitch && baiduFixActive) {
            return
        }
        // On the plugin path a forced reapply also removes the framework requests and registers
        // them again.
        if (profileSwitch || force) {
            stopFrameworkLocation()
        }
        applyFrameworkRegistration(profile)
        // The plugin profile is reapplied once the retry time has passed (0 never blocks), and
        // only on a profile change or when the plugin has not accepted the current profile.
        if (!isBefore(now, baiduRetryAt) && (profileSwitch || !baiduProfileApplied)) {
            val startedAt = SystemClock.elapsedRealtime()
            val profileApplied =
                providerSession?.applyProfile(
                    profile
                        .toSamplingProfile(),
                ) == true
            logProviderOperation(
                operation = "apply_profile",
                provider = "baidu",
                profile = profile,
                startedAt = startedAt,
                result = if (profileApplied) "active" else "inactive",
            )
            baiduProfileApplied = profileApplied
            baiduFixActive = false
            mainHandler.removeCallbacks(frameworkStaleRunnable)
            // An accepted profile starts the stale-fix watchdog with DEFAULT_PROFILE_CHECK_MS (60
            // s), measured from now.
            if (profileApplied) {
                lastBaiduFixAt = now
                mainHandler.postDelayed(frameworkStaleRunnable, DEFAULT_PROFILE_CHECK_MS)
            }
            logSamplingProfileApplied(profile, previous, profileApplied, effectiveProfile, reviewAlarm)
        }
    }

    /**
     * framework_gps_requested reports whether SamplingProfileClassifier calls the profile active.
     * That is the condition applyFrameworkRegistration uses for GPS, not the temporary-request
     * flag.
     */
    private fun logSamplingProfileApplied(
        profile: TrackingProfile,
        previous: TrackingProfile?,
        providerAttempted: Boolean,
        reviewProfile: TrackingProfile,
        reviewAlarm: ReviewAlarmScheduler.ScheduledReview?,
    ) {
        LocationTrackingRuntime.getInstance(this)
            .logEvent(
                "Sampling Profile Applied",
                "previous=${previous?.name ?: ""} current=${profile.name} " +
                    "interval_ms=${profile.intervalMillis} " +
                    "displacement_m=${profile.smallestDisplacementMeters} " +
                    "baidu_attempt=$providerAttempted " +
                    "framework_registered=$frameworkRegistered " +
                    "framework_gps_requested=${SamplingProfileClassifier.isActiveProfile(profile)} " +
                    "review_profile=${reviewProfile.name} " +
                    "review_alarm_scheduled=${reviewAlarm != null} " +
                    "review_interval_ms=${reviewAlarm?.intervalMillis ?: -1L} " +
                    "review_alarm_mode=${reviewAlarm?.alarmMode ?: "schedule_failed"}",
            )
    }

    /**
     * Elapsed time is clamped at 0, and the result text is sanitized for the key=value log.
     */
    private fun logProviderOperation(
        operation: String,
        provider: String,
        profile: TrackingProfile,
        startedAt: Long,
        result: String,
    ) {
        val elapsedMs = (SystemClock.elapsedRealtime() - startedAt).coerceAtLeast(0L)
        LocationTrackingRuntime.getInstance(this)
            .logEvent(
                "Provider Operation",
                "operation=$operation provider=$provider profile=${profile.name} " +
                    "elapsed_ms=$elapsedMs result=${sanitizeLogValue(result)}",
            )
    }

    /**
     * Started-only service; binding returns null.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Publishes the instance and the created flag first, so companion helpers can reach it. The
     * managers and sensors are looked up only after the foreground gate succeeds.
     */
    override fun onCreate() {
        super.onCreate()
        serviceInstance = this
        serviceCreatedFlag = true
        keepAliveDiagnostics = KeepAliveDiagnostics(this)
        trackingPreferences = TrackingPreferences(this)
        // On gate failure, startForegroundGate has already stopped the service, and the managers
        // stay null.
        if (!startForegroundGate()) {
            return
        }
        locationManager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        sensorManager =
            getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        significantMotionSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_SIGNIFICANT_MOTION)
        stepDetectorSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)
        val provider = LocationTrackingSdkEnvironment.config.locationProviderPlugin
        // Each plugin callback is posted to mainHandler, so its handler runs on the main thread
        // together with the rest of the service state.
        providerSession = provider?.create(
            this,
            object : LocationProviderPlugin.Callback {
                override fun onLocation(location: Location, address: ProviderLocationAddress?) {
                    mainHandler.post { this@LocationTrackingService.onBaiduLocation(location, address) }
                }

                override fun onFailure(message: String) {
                    mainHandler.post { onBaiduFailure(message) }
                }

                override fun onDiagnostic(message: String) {
                    mainHandler.post {
                        // Diagnostics that begin with event=coordinate_rejected are logged under
                        // their own event name.
                        LocationTrackingRuntime.getInstance(this@LocationTrackingService).logEvent(
                            if (message.startsWith("event=coordinate_rejected ")) {
                                "Baidu Location Rejected"
                            } else {
                                "Baidu Provider Diagnostic"
                            },
                            message,
                        )
                    }
                }
            },
        )
        val runtime = LocationTrackingRuntime.getInstanceOrNull(this)
        runtime?.onServiceCreated()
        // The sensor inventory and the field glossary are logged once per process, guarded by the
        // companion AtomicBoolean.
        if (runtime != null && inventoryLogged.compareAndSet(false, true)) {
            runtime.apply {
                logEvent(
                    "Motion Sensor Inventory",
                    "significant_motion=${significantMotionSensor.describeSensor()} " +
                        "step_detector=${stepDetectorSensor.describeSensor()} " +
                        "activity_permission=${
                            if (LocationPermissions.hasActivityRecognition(this@LocationTrackingService)
                             ) {
                                 "granted"
                             } else {
                                 "missing"
                             }
                        } " +
                        "sensor_manager=${if (sensorManager == null) "unavailable" else "available"}",
                )
                logReference(
                    "Motion Sensor Field",
                    SensorFieldGlossary.fieldDescriptions.joinToString("\n"),
                )
            }
        }
    }

    /**
     * Describes a sensor for the inventory log. Names are sanitized so they fit the
     * space-separated format.
     */
    private fun Sensor?.describeSensor(): String {
        if (this == null) {
            return STATE_UNAVAILABLE
        }
        return "available(" +
            "name=${sanitizeLogValue(name)}," +
            "vendor=${sanitizeLogValue(vendor)}," +
            "type=$stringType," +
            "version=$version$id," +
            "hardware_wake_up_sensor=$isWakeUpSensor," +
            "min_delay_us=$minDelay," +
            "max_delay_us=$maxDelay," +
            "max_range=$maximumRange," +
            "resolution=$resolution," +
            "power_ma=$power," +
            "fifo_max_events=$fifoMaxEventCount" +
            ")"
    }

    /**
     * Handles every intent and every system restart. The stop conditions are checked in order:
     * gate error, ACTION_STOP, a start the environment does not allow, and tracking no longer
     * desired. Each one cancels recovery jobs and returns START_NOT_STICKY.
     */
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        // A null intent or a missing action is treated as ACTION_START.
        val action = intent?.action ?: ACTION_START
        val reason = intent.resolveStartReason(action)
        currentReason = reason
        LocationTrackingRuntime.currentInstance()
            ?.logEvent(
                "Service Start Command",
                "action=$action reason=$reason flags=$flags start_id=$startId " +
                    "desired_running=${trackingPreferences.isDesiredRunning()}",
            )
        if (!startDiagnosticsLogged) {
            keepAliveDiagnostics.recordServiceCreated(reason)
            startDiagnosticsLogged = true
        }
        // A null intent means the system restarted the service after START_STICKY. It is recorded
        // as both a recovery attempt and a sticky restart, and recordRecoveryAccepted follows only
        // if tracking starts.
        if (intent == null) {
            keepAliveDiagnostics.recordRecoveryAttempt(REASON_START_STICKY)
            keepAliveDiagnostics.recordStickyRestart(REASON_START_STICKY)
        }
        // A gate that failed earlier, for example in onCreate, stops the service on any later
        // command.
        foregroundServiceGate.errorMessage?.let { error ->
            keepAliveDiagnostics.recordRecoveryFailure(reason, error)
            TrackingRecoveryScheduler.cancelRecoveryJobs(this)
            stopTracking(startId)
            return START_NOT_STICKY
        }
        if (action == ACTION_STOP) {
            TrackingRecoveryScheduler.cancelRecoveryJobs(this)
            stopTracking(startId)
            return START_NOT_STICKY
        } else if (action == ACTION_START && !LocationTrackingSdkEnvironment.canStart(
                LocationTrackingSdkEnvironment.startReason(reason),
            )
        ) {
            TrackingRecoveryScheduler.cancelRecoveryJobs(this)
            stopTracking(startId)
            return START_NOT_STICKY
        }
        // A user stop is recorded as a failed recovery only when the start reason is a keep-alive
        // one.
        if (!trackingPreferences.isDesiredRunning()) {
            if (isKeepAliveReason(reason)) {
                keepAliveDiagnostics.recordRecoveryFailure(reason, "用户已停止定位")
            }
            TrackingRecoveryScheduler.cancelRecoveryJobs(this)
            stopTracking(startId)
            return START_NOT_STICKY
        }
        // Tracking state before this command. The motion refresh below logs only when tracking was
        // already running, because a fresh startTracking has just registered the sensors itself.
        val wasTracking = trackingActive
        // startTracking fails only when the foreground gate refuses, and the gate has then already
        // stopped the service. Only keep-alive starts are reported as failed recoveries.
        if (!startTracking()) {
            if (isKeepAliveReason(reason)) {
                keepAliveDiagnostics.recordRecoveryFailure(reason, "定位权限不足，恢复未启动")
            }
            return START_NOT_STICKY
        }
        if (intent == null) {
            keepAliveDiagnostics.recordRecoveryAccepted(REASON_START_STICKY)
        }
        // Periodic recovery is scheduled again on each accepted command when boot recovery is
        // enabled.
        if (LocationTrackingSdkEnvironment.config.enableBootRecovery) {
            TrackingRecoveryScheduler.schedulePeriodicRecovery(this)
        }
        // An elapsed window is closed before the command is acted on, so the action sees the real
        // window state.
        resetExpiredDeadline("deadline_elapsed_on_service_command")
        when (action) {
            ACTION_VERIFICATION_WINDOW -> {
                // The duration defaults to 60 s and is raised to at least 1 s.
                openVerificationWindow(
                    durationMillis = maxOf(1_000L, intent?.getLongExtra(EXTRA_DURATION_MILLIS, 60_000L) ?: 60_000L),
                    reason = intent?.getStringExtra(EXTRA_REASON),
                )
            }

            ACTION_END_EVIDENCE_VERIFICATION -> {
                endEvidence(intent?.getStringExtra(EXTRA_REASON))
            }

            // The heartbeat extra defaults to 0, which recordHeartbeat ignores.
            ACTION_FRAMEWORK_HEARTBEAT -> {
                recordHeartbeat(intent?.getLongExtra(EXTRA_HEARTBEAT_ELAPSED_REALTIME, 0L) ?: 0L)
            }

            ACTION_RECONFIGURE -> {
                val profile = profileFromExtra(intent?.getStringExtra(EXTRA_PROFILE))
                // Reconfiguration is ignored while a verification window is running. The end of
                // the window reapplies runtime.requestedProfile() instead.
                if (deadlineMs <= SystemClock.elapsedRealtime()) {
                    applyProfile(
                        profile,
                        force = intent?.getBooleanExtra(EXTRA_FORCE_RECONFIGURE, false) == true,
                        allowDebounce = true,
                    )
                }
            }

            ACTION_REFRESH_MOTION_SENSORS -> {
                if (wasTracking) {
                    logSensorSignals(REASON_PERIODIC_REFRESH)
                }
            }
            ACTION_FLUSH -> {
                LocationTrackingRuntime.getInstance(this@LocationTrackingService).flush()
            }
        }
        // Lets the system restart the service with a null intent, which is handled as
        // REASON_START_STICKY.
        return START_STICKY
    }

    /**
     * Accepts only heartbeats in elapsedRealtime that are positive and not in the future, and only
     * while framework requests are registered. Each accepted heartbeat reschedules the restart
     * check.
     */
    private fun recordHeartbeat(timestampMs: Long) {
        if (!trackingActive || !frameworkRegistered) {
            return
        }
        val now = SystemClock.elapsedRealtime()
        if (timestampMs <= 0L || timestampMs > now) {
            return
        }
        motionWindowTracker.onHeartbeat(timestampMs)
        scheduleFrameworkRestartCheck(currentProfile ?: TrackingProfile.MOVING)
    }

    /**
     * Forwards motion evidence to motionWindowTracker under the same registration guard and
     * reschedules the restart check.
     */
    private fun recordMotionEvidence(
        timestampMs: Long,
        accumulatedMeters: Long,
        outlier: Boolean,
    ) {
        if (!trackingActive || !frameworkRegistered) {
            return
        }
        motionWindowTracker.onMotionEvidence(timestampMs, outlier, accumulatedMeters)
        scheduleFrameworkRestartCheck(currentProfile ?: TrackingProfile.MOVING)
    }

    /**
     * Forwards a motion window summary under the same guard, so a window reported before framework
     * registration is dropped.
     */
    private fun recordMotionWindow(
        count: Long,
        accumulatedMeters: Long,
        outlier: Boolean,
    ) {
        if (!trackingActive || !frameworkRegistered) {
            return
        }
        motionWindowTracker.onMotionWindow(count, accumulatedMeters, outlier)
        scheduleFrameworkRestartCheck(currentProfile ?: TrackingProfile.MOVING)
    }

    /**
     * Replaces any pending check with one at the tracker's chosen delay. A null decision leaves no
     * check scheduled.
     */
    private fun scheduleFrameworkRestartCheck(profile: TrackingProfile) {
        mainHandler.removeCallbacks(frameworkRestartRunnable)
        if (trackingActive && frameworkRegistered) {
            val now = SystemClock.elapsedRealtime()
            motionWindowTracker.decide(now, profile, deadlineMs > now)?.let { decision ->
                mainHandler.postDelayed(frameworkRestartRunnable, decision.delayMs)
            }
        }
    }

    /**
     * Start reasons that count as keep-alive recoveries in the diagnostics. Two of them are string
     * literals rather than constants.
     */
    private fun isKeepAliveReason(reason: String): Boolean =
        reason == REASON_BOOT_COMPLETED ||
            reason == REASON_PACKAGE_REPLACED ||
            reason == REASON_APP_RESUME ||
            reason == "job_periodic" ||
            reason == "job_task_removed" ||
            reason == REASON_START_STICKY

    /**
     * Maps the action to a reason. Only ACTION_START reads the extra, and a blank extra becomes
     * REASON_UNKNOWN.
     */
    private fun Intent?.resolveStartReason(action: String): String =
        when {
            this == null -> REASON_START_STICKY
            action == ACTION_START -> {
                getStringExtra(EXTRA_START_REASON)?.takeIf { it.isNotBlank() } ?: REASON_UNKNOWN
            }

            action == ACTION_STOP -> REASON_EXPLICIT_STOP
            action == ACTION_FLUSH -> REASON_FLUSH
            action == ACTION_RECONFIGURE -> REASON_RECONFIGURE
            action == ACTION_VERIFICATION_WINDOW || action == ACTION_END_EVIDENCE_VERIFICATION -> REASON_VERIFICATION
            action == ACTION_FRAMEWORK_HEARTBEAT -> REASON_FRAMEWORK_HEARTBEAT
            action == ACTION_REFRESH_MOTION_SENSORS -> REASON_MOTION_REFRESH
            else -> REASON_UNKNOWN
        }

    /**
     * Idempotent. The foreground gate is checked on every call, but the profile, sensors and
     * runtime are started only on the first call while tracking is inactive.
     */
    private fun startTracking(): Boolean {
        if (!startForegroundGate()) {
            return false
        }
        if (trackingActive) {
            return true
        }
        // The first start time is stored once and kept across later starts.
        if (trackingPreferences.firstStartedAt() == 0L) {
            trackingPreferences.setFirstStartedAt(System.currentTimeMillis())
        }
        trackingActive = true
        // Mirrors trackingActive in the companion for callers on other threads.
        trackingRequestedFlag = true
        applyProfile(
            LocationTrackingRuntime.getInstance(this).requestedProfile(),
            force = false,
            allowDebounce = true,
        )
        onTrackingStarted()
        LocationTrackingRuntime.getInstance(this).markTrackingStarted()
        return true
    }

    /**
     * Runs the gate with the current fine-permission state. The lambda creates the channel and
     * promotes the service to the foreground, adding the location service type from API 34 on.
     */
    private fun startForegroundGate(): Boolean {
        val started = foregroundServiceGate.tryStartForeground(LocationPermissions.hasFineLocation(this)) {
            createNotificationChannel()
            if (Build.VERSION.SDK_INT >= 34) {
                startForeground(
                    LocationTrackingSdkEnvironment.config.notification.notificationId,
                    buildNotification(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION,
                )
            } else {
                startForeground(
                    LocationTrackingSdkEnvironment.config.notification.notificationId,
                    buildNotification(),
                )
            }
        }
        // A refused gate cancels recovery, reports the error and stops the whole service through
        // stopSelf.
        if (!started) {
            TrackingRecoveryScheduler.cancelRecoveryJobs(this)
            val error = foregroundServiceGate.errorMessage.orEmpty()
            Log.w(LOG_TAG, error)
            keepAliveDiagnostics.recordRecoveryFailure(currentReason, error)
            LocationTrackingRuntime
                .currentInstance()
                ?.logEvent("Start Rejected", error)
            stopTracking(null)
        }
        return started
    }

    /**
     * Cancels the watchdogs, the wake lock and the scheduled alarms. The tracking flags are
     * cleared before the window ends and the sensors are torn down, so calls made during teardown
     * see tracking as stopped.
     */
    private fun stopTracking(startId: Int?) {
        mainHandler.removeCallbacks(verificationDeadlineRunnable)
        mainHandler.removeCallbacks(triggerRearmRunnable)
        mainHandler.removeCallbacks(baiduRetryRunnable)
        mainHandler.removeCallbacks(frameworkStaleRunnable)
        mainHandler.removeCallbacks(frameworkRestartRunnable)
        mainHandler.removeCallbacks(motionRecoveryRunnable)
        releaseWakeLock()
        ReviewAlarmScheduler.cancelAlarm(this)
        VerificationRetryScheduler.cancelRetry(this)
        val wasTracking = trackingActive
        trackingActive = false
        trackingRequestedFlag = false
        // endVerificationWindow also cancels the movement evidence runnable, and tearDownSensors
        // cancels the profile debounce.
        endVerificationWindow("tracking_stopped")
        tearDownSensors()
        // The runtime hears about a stop only if tracking was actually running.
        if (wasTracking) {
            LocationTrackingRuntime
                .getInstanceOrNull(this)
                ?.markTrackingStopped()
        }
        // true also removes the ongoing notification.
        stopForeground(true)
        // stopSelfResult stops the service only if startId belongs to the latest start, so a newer
        // start command is not undone. Without an id the service stops unconditionally.
        if (startId == null) {
            stopSelf()
        } else {
            stopSelfResult(startId)
        }
    }

    /**
     * Each step event updates the stepTracker statistics and then goes through stepWindowTracker.
     * That tracker may defer it, for cooldown or too few steps, or let it trigger a 45 s
     * verification window.
     */
    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type != Sensor.TYPE_STEP_DETECTOR) {
            return
        }
        // The step time is the sensor timestamp in milliseconds. A non-positive timestamp falls
        // back to the current elapsedRealtime.
        val eventTimestampMs = event.timestamp.toWallClockAtEvent()
        val runtime = LocationTrackingRuntime.getInstance(this)
        // recordStep returns a report only when stepTracker decides to emit a line, so not every
        // step is logged.
        stepTracker.recordStep(eventTimestampMs)?.let { report ->
            runtime.logEvent(
                "Motion Sensor Event",
                listOf(
                    "type=step_detector",
                    "sensor=${sanitizeLogValue(event.sensor.name)}",
                    "value=${event.values.firstOrNull() ?: 0f}",
                    "accuracy=${event.accuracy}",
                    "events=${report.events}",
                    "elapsed_ms=${report.elapsedMillis}",
                    "first_event_time_ms=${report.firstEventElapsedRealtime.toWallClockFromElapsedRealtime()}",
                    "last_event_time_ms=${report.lastEventElapsedRealtime.toWallClockFromElapsedRealtime()}",
                    "min_interval_ms=${report.minGapMillis}",
                    "mean_interval_ms=${report.meanGapMillis}",
                    "max_interval_ms=${report.maxGapMillis}",
                    "delivery_latency_ms=${getDeliveryLatencyMs(event.timestamp)}",
                    "events_in_session=${report.stepsInSession}",
                    "since_previous_line_ms=${report.sinceLastLineMillis}",
                ).joinToString(" "),
            )
        }
        // Statistics are kept even when tracking is not desired. Only the escalation is skipped.
        if (!isDesiredRunning()) {
            logAccuracyEscalationIgnored("step_detector")
            return
        }
        val nowMs = SystemClock.elapsedRealtime()
        val snapshot = stepWindowTracker.snapshot(nowMs)
        when (snapshot.state) {
            // During cooldown only the first suppressed step is logged. The count is reported and
            // reset at the next trigger.
            StepWindowTracker.StepWindowState.COOLDOWN -> {
                suppressedStepCount += 1
                if (suppressedStepCount == 1L) {
                    runtime.logEvent(
                        "Motion Trigger Deferred",
                        "type=step_detector reason=cooldown " +
                            "cooldown_remaining_ms=${snapshot.cooldownRemainingMs} " +
                            "delivery_latency_ms=${getDeliveryLatencyMs(event.timestamp)}",
                    )
                }
            }

            StepWindowTracker.StepWindowState.AWAITING_MORE_STEPS -> {
                runtime.logEvent(
                    "Motion Trigger Deferred",
                    "type=step_detector reason=awaiting_step_sequence " +
                        "steps=${snapshot.steps}/${stepWindowTracker.requiredSteps()} " +
                        "window_age_ms=${snapshot.windowAgeMs} " +
                        "expired_partial_steps=${snapshot.expiredPartialSteps} " +
                        "delivery_latency_ms=${getDeliveryLatencyMs(event.timestamp)}",
                )
            }

            else -> {
                runtime.logEvent(
                    "Motion Triggered",
                    "type=step_detector source=pedestrian_motion " +
                        "steps=${snapshot.steps} window_age_ms=${snapshot.windowAgeMs} " +
                        "expired_partial_steps=${snapshot.expiredPartialSteps} " +
                        "delivery_latency_ms=${getDeliveryLatencyMs(event.timestamp)} " +
                        "suppressed_since_last=$suppressedStepCount " +
                        "verification_ms=45000 " +
                        "state=${runtime.currentSession()?.trackingState?.rawValue ?: "unknown"} " +
                        "profile=${currentProfile?.name ?: ""}",
                )
                // Reset before verification is requested, so the next cooldown counts from zero.
                suppressedStepCount = 0
                runtime.recordMotionTrigger("step_detector", "pedestrian_motion", System.currentTimeMillis())
                requestDefaultVerification("step_detector")
            }
        }
    }

    override fun onAccuracyChanged(
        sensor: Sensor?,
        accuracy: Int,
    ) = Unit

    /**
     * A swipe from recents schedules recovery jobs only when the gate has no error, fine location
     * is held, tracking is desired and boot recovery is enabled. A gate error or missing
     * permission cancels the jobs instead.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        keepAliveDiagnostics.recordTaskRemoved(REASON_RECENT_SWIPE)
        if (foregroundServiceGate.errorMessage == null && LocationPermissions.hasFineLocation(this)) {
            if (trackingPreferences.isDesiredRunning() && LocationTrackingSdkEnvironment.config.enableBootRecovery) {
                TrackingRecoveryScheduler.schedulePeriodicRecovery(this)
                TrackingRecoveryScheduler.scheduleTaskRemovedRecovery(this)
            }
        } else {
            TrackingRecoveryScheduler.cancelRecoveryJobs(this)
        }
        super.onTaskRemoved(rootIntent)
    }

    /**
     * The same cleanup as stopTracking, without stopping foreground or calling stopSelf, since the
     * service is already being destroyed.
     */
    override fun onDestroy() {
        mainHandler.removeCallbacks(verificationDeadlineRunnable)
        mainHandler.removeCallbacks(triggerRearmRunnable)
        mainHandler.removeCallbacks(baiduRetryRunnable)
        mainHandler.removeCallbacks(frameworkStaleRunnable)
        mainHandler.removeCallbacks(frameworkRestartRunnable)
        mainHandler.removeCallbacks(profileDebounceRunnable)
        trackingActive = false
        trackingRequestedFlag = false
        endVerificationWindow("service_destroyed")
        tearDownSensors()
        LocationTrackingRuntime.currentInstance()?.onServiceDestroyed()
        keepAliveDiagnostics.recordServiceDestroyed(currentReason)
        super.onDestroy()
        // Another instance may have been published since this one. Comparing identity avoids
        // clearing it.
        if (serviceInstance === this) {
            serviceInstance = null
        }
        serviceCreatedFlag = false
    }

    /**
     * Order matters: the turn GPS request ends first, then the framework requests, the plugin
     * session and the sensors. currentProfile=null makes the next applyProfile a full change.
     */
    private fun tearDownSensors() {
        requestTemporaryFix("")
        mainHandler.removeCallbacks(profileDebounceRunnable)
        pendingProfile = null
        stopFrameworkLocation()
        providerSession?.stop()
        // The trigger sensor is cancelled whatever the armed flag says.
        sensorManager?.cancelTriggerSensor(
            significantMotionListener,
            significantMotionSensor,
        )
        sensorManager?.unregisterListener(this)
        significantMotionArmed = false
        armedAtMs = -1L
        stepWindowTracker.reset()
        stepTracker.resetWindow()
        suppressedStepCount = 0L
        stepDetectorRegistered = false
        currentProfile = null
        baiduFixActive = false
        baiduProfileApplied = false
        lastBaiduFixAt = 0L
        motionWindowTracker.reset()
        rawCallbackGuard.reset()
    }

    /**
     * Removes the PendingIntent registrations. frameworkRegistered and motionWindowTracker are
     * reset even when removal throws or no manager exists.
     */
    private fun stopFrameworkLocation() {
        mainHandler.removeCallbacks(frameworkRestartRunnable)
        val manager = locationManager
        if (manager == null) {
            frameworkRegistered = false
            motionWindowTracker.reset()
            return
        }
        val startedAt = SystemClock.elapsedRealtime()
        var result = ""
        try {
            // Removing by the shared PendingIntent drops the GPS, network and passive requests
            // together.
            manager.removeUpdates(PendingIntentFactory.locationUpdateIntent(this))
            result = ""
        } catch (error: RuntimeException) {
            // The outcome is still logged below.
        }
        logProviderOperation("remove_updates", "framework", currentProfile ?: TrackingProfile.MOVING, startedAt, result)
        frameworkRegistered = false
        motionWindowTracker.reset()
    }

    /**
     * Registers GPS (active profiles only), network and passive requests when none are registered.
     * Registration counts as active if any provider succeeds. The restart check is rescheduled on
     * every call.
     */
    private fun applyFrameworkRegistration(profile: TrackingProfile) {
        val manager = locationManager ?: return
        if (!frameworkRegistered) {
            val gpsResult =
                if (SamplingProfileClassifier.isActiveProfile(profile)) {
                    requestProvider(manager, LocationManager.GPS_PROVIDER, profile)
                } else {
                    ""
                }
            val networkResult =
                requestProvider(
                    manager,
                    LocationManager.NETWORK_PROVIDER,
                    profile,
                )
            val passiveResult =
                requestProvider(
                    manager,
                    LocationManager.PASSIVE_PROVIDER,
                    profile,
                )
            frameworkRegistered = gpsResult == STATE_REGISTERED ||
                networkResult == STATE_REGISTERED ||
                passiveResult == STATE_REGISTERED
            if (frameworkRegistered) {
                // The tracker's clock starts at registration, so stale detection measures from
                // now.
                motionWindowTracker.onRegistered(SystemClock.elapsedRealtime())
            } else {
                motionWindowTracker.reset()
            }
            LocationTrackingRuntime.getInstance(this)
                .logEvent(
                    "Framework Location Registration",
                    "profile=${profile.name} gps=$gpsResult network=$networkResult passive=$passiveResult " +
                        "result=${if (frameworkRegistered) "active" else "unavailable"}",
                )
        }
        scheduleFrameworkRestartCheck(profile)
    }

    /**
     * Returns STATE_REGISTERED or an error code. The duration suffix goes only into the logged
     * text, so callers can compare the return value with STATE_REGISTERED.
     */
    private fun requestProvider(
        manager: LocationManager,
        provider: String,
        profile: TrackingProfile,
    ): String {
        // A provider the device does not offer is skipped without a request.
        if (!manager.allProviders.contains(provider)) {
            return STATE_UNAVAILABLE
        }
        val plan =
            FrameworkLocationRequestPolicy.createRequest(
                profile,
                provider,
                LocationTrackingSdk.androidTrackingConfig(),
                LocationTrackingSdk.commonTrackingConfig(),
            )
        val startedAt = SystemClock.elapsedRealtime()
        // Only HIGH_ACCURACY requests get a duration, and only on Android 12 (S) and later.
        // Example: window started at 100,000 and now is 160,000, so 240,000 ms remain. Adding the
        // 5,000 margin gives 245,000 ms.
        val effectiveDuration =
            computeHighAccuracyDeadline(
                profile,
                windowStartMs,
                startedAt,
            )?.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.S }
        val result =
            runCatching {
                // Updates go to the shared PendingIntent from PendingIntentFactory, the same one
                // stopFrameworkLocation removes.
                val intent = PendingIntentFactory.locationUpdateIntent(this)
                if (effectiveDuration != null) {
                    val request =
                        LocationRequest.Builder(plan.intervalMillis)
                            .setMinUpdateDistanceMeters(plan.displacementMeters)
                            .setDurationMillis(effectiveDuration)
                            .build()
                    manager.requestLocationUpdates(provider, request, intent)
                } else {
                    @Suppress("DEPRECATION")
                    manager.requestLocationUpdates(
                        provider,
                        plan.intervalMillis,
                        plan.displacementMeters,
                        intent,
                    )
                }
                STATE_REGISTERED
            }.getOrElse { error ->
                when (error) {
                    is SecurityException -> {
                        // Security, invalid-provider and other runtime failures are logged and
                        // returned as result codes. Throwables that are not RuntimeExceptions are
                        // rethrown.
                        logProviderRegistrationFailure(provider, error)
                        "security_error"
                    }

                    is IllegalArgumentException -> {
                        logProviderRegistrationFailure(provider, error)
                        "invalid_provider"
                    }

                    is RuntimeException -> {
                        logProviderRegistrationFailure(provider, error)
                        "error_${error.javaClass.simpleName}"
                    }

                    else -> throw error
                }
            }
        val reportedResult =
            if (result == STATE_REGISTERED && effectiveDuration != null) {
                "$result duration_ms=$effectiveDuration"
            } else {
                result
            }
        logProviderOperation("request_updates", provider, profile, startedAt, reportedResult)
        return result
    }

    private fun logProviderRegistrationFailure(
        provider: String,
        error: RuntimeException,
    ) {
        LocationTrackingRuntime.getInstance(this).logEvent(
            "Provider Registration Failed",
            "$provider: ${error.message}",
        )
    }

    /**
     * Registers this service for step events. The checks are ordered so the first missing piece is
     * the one logged, and already_registered prevents a second registration.
     */
    private fun registerStepDetector(reason: String) {
        val manager = sensorManager
        val sensor = stepDetectorSensor
        val permissionGranted = LocationPermissions.hasActivityRecognition(this)
        val result =
            when {
                manager == null -> "sensor_manager_unavailable"
                sensor == null -> "sensor_unavailable"
                !permissionGranted -> "permission_missing"
                stepDetectorRegistered -> "already_registered"
                else -> {
                    runCatching {
                        // SENSOR_DELAY_NORMAL corresponds to the 200,000 µs that the log reports
                        // as requested_delay_us.
                        if (manager.registerListener(
                                this,
                                sensor,
                                SensorManager.SENSOR_DELAY_NORMAL,
                            )
                        ) {
                            stepDetectorRegistered = true
                            STATE_REGISTERED
                        } else {
                            "registration_rejected"
                        }
                    }.getOrElse { exception ->
                        if (exception !is RuntimeException) throw exception
                        "error_${describeException(exception)}"
                    }
                }
            }
        LocationTrackingRuntime.getInstance(this)
            .logEvent(
                "Motion Sensor Registration",
                "type=step_detector result=$result reason=$reason " +
                    "permission=${if (permissionGranted) "granted" else "missing"} " +
                    "requested_delay_mode=NORMAL requested_delay_us=$SENSOR_DELAY_US",
            )
    }

    /**
     * Requests the one-shot significant-motion trigger and records the arm time. Any failure
     * leaves the trigger marked unarmed with armedAtMs at -1.
     */
    private fun armSignificantMotion(
        reason: String,
        nowMs: Long,
    ) {
        armAttemptCount++
        val manager = sensorManager
        val sensor = significantMotionSensor
        val result =
            when {
                manager == null -> "sensor_manager_unavailable"
                sensor == null -> "sensor_unavailable"
                else -> {
                    runCatching {
                        if (manager.requestTriggerSensor(significantMotionListener, sensor)) {
                            significantMotionArmed = true
                            armedAtMs = nowMs
                            "armed"
                        } else {
                            significantMotionArmed = false
                            armedAtMs = -1L
                            "registration_rejected"
                        }
                    }.getOrElse { exception ->
                        if (exception !is RuntimeException) throw exception
                        significantMotionArmed = false
                        armedAtMs = -1L
                        "error_${describeException(exception)}"
                    }
                }
            }
        LocationTrackingRuntime.getInstance(this)
            .logEvent(
                "Motion Sensor Registration",
                "type=significant_motion result=$result reason=$reason " +
                    "attempt=$armAttemptCount " +
                    "armed_age_ms=${if (significantMotionArmed) 0 else -1}",
            )
    }

    /**
     * Does nothing when the trigger is not armed. Otherwise it cancels the trigger, clears the
     * flags and logs whether the cancel succeeded.
     */
    private fun disarmSignificantMotion(reason: String) {
        if (!significantMotionArmed) {
            return
        }
        val cancelled =
            sensorManager?.cancelTriggerSensor(
                significantMotionListener,
                significantMotionSensor,
            ) == true
        significantMotionArmed = false
        armedAtMs = -1L
        LocationTrackingRuntime.getInstance(this)
            .logEvent(
                "Motion Sensor Registration",
                "type=significant_motion " +
                    "result=${if (cancelled) "cancelled" else "cancel_failed"} reason=$reason " +
                    "attempt=$armAttemptCount",
            )
    }

    /**
     * Keeps the trigger armed only for profiles SessionPolicy calls stationary.
     * SessionPolicy.shouldRefreshSession decides when an unarmed trigger is armed or an armed one
     * is requested again.
     */
    private fun refreshSignificantMotion(reason: String) {
        val profile = currentProfile
        if (!SessionPolicy.INSTANCE.isStationary(profile)) {
            disarmSignificantMotion("active_profile_${profile?.name ?: "unknown"}")
            return
        }
        val now = SystemClock.elapsedRealtime()
        if (!SessionPolicy.INSTANCE.shouldRefreshSession(significantMotionArmed, armedAtMs, now)) {
            return
        }
        // An armed trigger is cancelled before re-arming, so only one request is outstanding.
        if (significantMotionArmed) {
            sensorManager?.cancelTriggerSensor(significantMotionListener, significantMotionSensor)
            significantMotionArmed = false
            armedAtMs = -1L
        }
        armSignificantMotion(reason, now)
    }

    /**
     * Called on every applied profile so the trigger follows the profile: armed for stationary
     * profiles, disarmed otherwise.
     */
    private fun updateProfileSignal(profile: TrackingProfile) {
        val reason = "profile_${profile.name.lowercase()}"
        if (SessionPolicy.INSTANCE.isStationary(profile)) {
            refreshSignificantMotion(reason)
        } else {
            disarmSignificantMotion(reason)
        }
    }

    /**
     * Records a motion event that arrived while tracking was off or not desired.
     */
    private fun logAccuracyEscalationIgnored(type: String) {
        LocationTrackingRuntime.getInstance(this)
            .logEvent(
                "Accuracy Escalation Ignored",
                "type=$type tracking_active=$trackingActive desired_running=${trackingPreferences.isDesiredRunning()}",
            )
    }

    /**
     * Replaces any pending recovery check with one 45 s after the trigger, the same length as
     * MOTION_VERIFICATION_MS.
     */
    private fun scheduleVerificationRefresh() {
        mainHandler.removeCallbacks(motionRecoveryRunnable)
        mainHandler.postDelayed(motionRecoveryRunnable, SIGNIFICANT_MOTION_DELAY_MS)
    }

    /**
     * The step detector, the trigger and the digest are refreshed together. The digest is written
     * only for REASON_PERIODIC_REFRESH.
     */
    private fun logSensorSignals(reason: String) {
        registerStepDetector(reason)
        refreshSignificantMotion(reason)
        logMotionDigest(reason)
    }

    private fun logMotionDigest(reason: String) {
        if (reason != REASON_PERIODIC_REFRESH) {
            return
        }
        val digest = stepTracker.summarizeWindow(SystemClock.elapsedRealtime())
        LocationTrackingRuntime.getInstance(this)
            .logEvent(
                "Motion Sensor Digest",
                "reason=$reason window_ms=${digest.windowMillis} " +
                    "step_events=${digest.stepEvents} step_events_in_session=${digest.stepEventsInSession} " +
                    "significant_motion_triggers=${digest.significantMotionTriggers} " +
                    "significant_motion_triggers_in_session=${digest.significantMotionTriggersInSession} " +
                    "last_step_age_ms=${digest.lastStepAgeMillis} " +
                    "last_significant_motion_age_ms=${digest.lastSignificantMotionAgeMillis} " +
                    "step_detector=${describeStepDetectorState()} " +
                    "significant_motion=${describeSignificantMotionState()}",
            )
    }

    /**
     * The checks are ordered so the digest line shows the first missing piece, or the registration
     * state.
     */
    private fun describeStepDetectorState(): String {
        val manager = sensorManager
        val sensor = stepDetectorSensor
        return when {
            manager == null -> "sensor_manager_unavailable"
            sensor == null -> "sensor_unavailable"
            !LocationPermissions.hasActivityRecognition(this) -> "permission_missing"
            stepDetectorRegistered -> STATE_REGISTERED
            else -> "unregistered"
        }
    }

    /**
     * disabled_by_profile means the sensor exists but the current profile is not stationary.
     */
    private fun describeSignificantMotionState(): String =
        when {
            sensorManager == null -> "sensor_manager_unavailable"
            significantMotionSensor == null -> "sensor_unavailable"
            significantMotionArmed -> "armed"
            SessionPolicy.INSTANCE.isStationary(currentProfile) -> "unarmed"
            else -> STATE_DISABLED_BY_PROFILE
        }

    /**
     * Registers the step detector and refreshes the trigger at start. No digest is logged because
     * the reason is not the periodic one.
     */
    private fun onTrackingStarted() {
        logSensorSignals("tracking_started")
    }

    /**
     * Low-importance channel. The name and description come from the notification config or fall
     * back to string resources.
     */
    private fun createNotificationChannel() {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        val channel =
            NotificationChannel(
                LocationTrackingSdkEnvironment.config.notification.channelId,
                LocationTrackingSdkEnvironment.config.notification.channelName ?: getString(R.string.location_sdk_notification_channel),
                NotificationManager.IMPORTANCE_LOW,
            ).apply {
                description =
                    LocationTrackingSdkEnvironment.config.notification.channelDescription
                        ?: getString(R.string.location_sdk_notification_channel_description)
            }
        manager.createNotificationChannel(channel)
    }

    /**
     * Ongoing service notification that alerts only once. The content intent is set only when one
     * is configured.
     */
    private fun buildNotification(): Notification {
        val notificationConfig = LocationTrackingSdkEnvironment.config.notification
        return Notification.Builder(this, notificationConfig.channelId)
            .setSmallIcon(notificationConfig.smallIconResId)
            .setContentTitle(
                notificationConfig.title ?: getString(R.string.location_sdk_notification_title),
            )
            .setContentText(
                notificationConfig.contentText ?: getString(R.string.location_sdk_notification_text),
            )
            .setCategory(Notification.CATEGORY_SERVICE)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .apply {
                notificationConfig.contentIntent?.let(::setContentIntent)
            }.build()
    }

    /**
     * Milliseconds between the event timestamp, treated as elapsedRealtimeNanos, and now, clamped
     * at 0. A missing or non-positive timestamp gives -1. Example: now 5,000,000,000 ns and event
     * 4,990,000,000 ns give 10 ms.
     */
    private fun getDeliveryLatencyMs(eventTimestampNanos: Long?): Long {
        val timestamp = eventTimestampNanos ?: return -1L
        if (timestamp <= 0L) return -1L
        return ((SystemClock.elapsedRealtimeNanos() - timestamp) / 1_000_000L).coerceAtLeast(0L)
    }

    /**
     * Returns the event's wall-clock time, estimated as currentTimeMillis minus the delivery
     * latency. An unusable timestamp gives -1. The result is logged as event_time_ms.
     */
    private fun getEventAgeMs(eventTimestampNanos: Long?): Long {
        val timestamp = eventTimestampNanos ?: return -1L
        if (timestamp <= 0L) return -1L
        val deliveryLatency = getDeliveryLatencyMs(timestamp)
        if (deliveryLatency < 0) return -1L
        return System.currentTimeMillis() - deliveryLatency
    }

    /**
     * Converts a sensor timestamp from nanoseconds to milliseconds on the same clock. A
     * non-positive value is replaced by the current elapsedRealtime.
     */
    private fun Long.toWallClockAtEvent(): Long {
        if (this <= 0L) {
            return SystemClock.elapsedRealtime()
        }
        return this / 1_000_000L
    }

    /**
     * Converts an elapsedRealtime value in milliseconds to wall-clock time by subtracting its age
     * from currentTimeMillis. Non-positive input gives -1. Example: value 90,000 with
     * elapsedRealtime at 100,000 gives now minus 10,000 ms.
     */
    private fun Long.toWallClockFromElapsedRealtime(): Long {
        if (this <= 0L) return -1L
        val elapsedAge = (SystemClock.elapsedRealtime() - this).coerceAtLeast(0L)
        return System.currentTimeMillis() - elapsedAge
    }

    /**
     * Missing accuracy becomes -1.0, and missing or negative speed and bearing become null. The
     * three framework providers map to their own sources, one plugin GPS provider name maps to its
     * source, and every other provider name maps to the plugin network source.
     */
    private fun Location.toRealtimeLocation(address: ProviderLocationAddress? = null): RealtimeLocation =
        RealtimeLocation(
            latitude,
            longitude,
            if (hasAccuracy()) accuracy.toDouble() else -1.0,
            if (hasAltitude()) altitude else null,
            if (hasSpeed() && speed >= 0.0f) speed.toDouble() else null,
            if (hasBearing() && bearing >= 0.0f) bearing.toDouble() else null,
            time,
            when (provider) {
                LocationManager.GPS_PROVIDER -> RealtimeLocationSource.FRAMEWORK_GPS
                LocationManager.NETWORK_PROVIDER -> RealtimeLocationSource.FRAMEWORK_NETWORK
                LocationManager.PASSIVE_PROVIDER -> RealtimeLocationSource.FRAMEWORK_PASSIVE
                "baidu_gps" -> RealtimeLocationSource.BAIDU_GPS
                else -> RealtimeLocationSource.BAIDU_NETWORK
            },
            address?.toRealtimeAddress(),
        )

    private fun ProviderLocationAddress.toRealtimeAddress(): RealtimeAddress =
        RealtimeAddress(
            formattedAddress,
            country,
            province,
            city,
            district,
            town,
            street,
            streetNumber,
            cityCode,
            adCode,
            poiName,
        )

    /**
     * Static entry points and helpers. The volatile fields let other threads see the live instance
     * and the tracking state.
     */
    companion object {
        const val STATE_UNAVAILABLE = "unavailable"
        const val STATE_DISABLED_BY_PROFILE = "disabled_by_profile"
        const val ACTION_START = "com.example.locationtrackingdemo.action.START"
        const val ACTION_STOP = "com.example.locationtrackingdemo.action.STOP"
        const val ACTION_FLUSH = "com.example.locationtrackingdemo.action.FLUSH"
        const val ACTION_RECONFIGURE = "com.example.locationtrackingdemo.action.RECONFIGURE"
        const val ACTION_VERIFICATION_WINDOW = "com.example.locationtrackingdemo.action.VERIFICATION_WINDOW"
        const val ACTION_END_EVIDENCE_VERIFICATION =
            "com.example.locationtrackingdemo.action.END_EVIDENCE_VERIFICATION"
        const val ACTION_FRAMEWORK_HEARTBEAT = "com.example.locationtrackingdemo.action.FRAMEWORK_HEARTBEAT"
        const val ACTION_REFRESH_MOTION_SENSORS = "com.example.locationtrackingdemo.action.REFRESH_MOTION_SENSORS"
        const val EXTRA_DURATION_MILLIS = "duration_millis"
        const val EXTRA_REASON = "reason"
        const val EXTRA_START_REASON = "start_reason"
        const val EXTRA_PROFILE = "profile"
        const val EXTRA_FORCE_RECONFIGURE = "force_reconfigure"
        const val EXTRA_HEARTBEAT_ELAPSED_REALTIME = "heartbeat_elapsed_realtime"
        const val REASON_USER = "user"
        const val REASON_BOOT_COMPLETED = "boot_completed"
        const val REASON_PACKAGE_REPLACED = "package_replaced"
        const val REASON_APP_RESUME = "app_resume"
        const val REASON_RECENT_SWIPE = "recent_swipe"
        const val REASON_START_STICKY = "start_sticky"
        const val REASON_FRAMEWORK_HEARTBEAT = "framework_heartbeat"
        const val REASON_UNKNOWN = "unknown"
        const val REASON_EXPLICIT_STOP = "explicit_stop"
        const val REASON_FLUSH = "flush"
        const val REASON_RECONFIGURE = "reconfigure"
        const val REASON_VERIFICATION = "verification"
        const val REASON_MOTION_REFRESH = "motion_refresh"
        const val LOG_TAG = "LocationTracking"
        // Hard cap on one verification window, measured from its start: 300,000 ms.
        const val HIGH_ACCURACY_MAX_MS = 5 * 60_000L
        // Added to wake lock timeouts and to HIGH_ACCURACY request durations.
        const val HIGH_ACCURACY_SAFETY_MARGIN_MS = 5_000L
        const val DEFAULT_PROVIDER_RETRY_MS = 60_000L
        const val DEFAULT_PROFILE_CHECK_MS = 60_000L
        const val FRAMEWORK_RESTART_DELAY_MS = 60_000L
        // Extra wake lock time beyond the window deadline.
        const val VERIFICATION_REFRESH_MS = 15_000L
        const val DEFAULT_PROFILE_DEBOUNCE_MS = 5_000L
        const val BAIDU_RETRY_DELAY_MS = 300_000L
        // A window may be pushed later by a different reason only once.
        const val MAX_VERIFICATION_EXTENSIONS = 1
        const val MOTION_VERIFICATION_MS = 45_000L
        const val SIGNIFICANT_MOTION_DELAY_MS = 45_000L
        const val MOTION_RECOVERY_VERIFICATION_MS = 75_000L
        // Minimum time a movement evidence part must run before endEvidence may close it early:
        // 180,000 ms.
        const val MIN_EVIDENCE_OBSERVED_MS = 3 * 60_000L
        const val REASON_PERIODIC_REFRESH = "periodic_refresh"
        const val SENSOR_DELAY_US = 200_000
        const val STATE_REGISTERED = "registered"

        // The inventory flag and the generation counter belong to the process, so every instance
        // of the service shares them.
        private val inventoryLogged = AtomicBoolean(false)
        private val generationCounter = AtomicLong()
        // Passed to fixAggregator, so its state survives a service restart within the process.
        private val turnSamplingState = TurnSamplingController.RateLimiter()

        // Set in onCreate and cleared in onDestroy. While it is set, companion helpers post to its
        // mainHandler instead of sending intents.
        @Volatile
        private var serviceInstance: LocationTrackingService? = null

        @Volatile
        private var serviceCreatedFlag: Boolean = false

        // Mirrors trackingActive for helpers called from other threads.
        @Volatile
        private var trackingRequestedFlag: Boolean = false

        @JvmStatic
        val isServiceCreated: Boolean
            get() = serviceCreatedFlag

        @JvmStatic
        fun isTrackingRequestedCompanion(): Boolean = trackingRequestedFlag

        // Applies a profile directly on the main thread when a tracking instance exists. Otherwise
        // it sends ACTION_RECONFIGURE, whose IllegalStateException is logged rather than thrown.
        @JvmStatic
        @JvmOverloads
        fun reconfigureSampling(
            context: Context,
            profile: TrackingProfile,
            force: Boolean = false,
        ) {
            val service = serviceInstance
            if (service == null || !trackingRequestedFlag) {
                val intent =
                    buildServiceIntent(context, ACTION_RECONFIGURE)
                        .putExtra(EXTRA_PROFILE, profile.name)
                        .putExtra(EXTRA_FORCE_RECONFIGURE, force)
                try {
                    context.startService(intent)
                } catch (exception: IllegalStateException) {
                    Log.w(LOG_TAG, "Unable to deliver sampling reconfiguration", exception)
                    reportDeliveryFailure(context, "Sampling Reconfiguration Delivery Failed", exception)
                }
                return
            }
            service.mainHandler.post {
                // Checked again on the main thread because state can change between post and run.
                // A running verification window blocks the change, and allowDebounce=false applies
                // it at once.
                if (service.trackingActive &&
                    service.deadlineMs <= SystemClock.elapsedRealtime() &&
                    (
                        service.currentProfile != profile || force
                    )
                ) {
                    service.applyProfile(
                        profile,
                        force = force,
                        allowDebounce = false,
                    )
                }
            }
        }

        @JvmStatic
        @JvmOverloads
        fun requestStartWithReason(
            context: Context,
            reason: String = REASON_UNKNOWN,
        ) {
            // Uses startForegroundService, so the service has to call startForeground. onCreate
            // and startTracking do that through the gate.
            ContextCompat.startForegroundService(
                context,
                buildServiceIntent(context, ACTION_START)
                    .setAction(ACTION_START)
                    .putExtra(EXTRA_START_REASON, reason),
            )
        }

        // Returns true when no service exists or the stop intent was delivered. If delivery
        // throws, stopService is tried and its success is returned.
        @JvmStatic
        fun requestStop(context: Context): Boolean {
            if (!isServiceCreated) {
                return true
            }
            val intent = buildServiceIntent(context, ACTION_STOP)
            return runCatching {
                context.startService(intent)
                true
            }.getOrElse { exception ->
                if (exception !is RuntimeException) throw exception
                Log.w(LOG_TAG, "Unable to deliver stop command; requesting direct service stop", exception)
                runCatching { context.stopService(Intent(context, LocationTrackingService::class.java)) }
                    .onFailure { error ->
                        if (error !is RuntimeException) throw error
                        Log.w(LOG_TAG, "Unable to stop tracking service", error)
                    }.isSuccess
            }
        }

        /** The app came to the foreground: starts tracking again if it is wanted but not running. */
        @JvmStatic
        fun onAppResumed(context: Context) {
            // Skips when tracking is already requested or not desired, and when fine location or
            // permission from the start environment is missing.
            if (trackingRequestedFlag || !TrackingPreferences(context).isDesiredRunning()) return
            if (!LocationPermissions.hasFineLocation(context) ||
                !LocationTrackingSdkEnvironment.canStart(LocationTrackingStartReason.APP_RESUME)
            ) {
                return
            }
            runCatching {
                requestStartWithReason(context, REASON_APP_RESUME)
            }.onFailure { exception ->
                if (exception !is RuntimeException) throw exception
                Log.w(LOG_TAG, "Unable to resume tracking on app resume", exception)
                reportDeliveryFailure(context, "App Resume Start Delivery Failed", exception)
            }
        }

        // Uses plain startService. An IllegalStateException is logged and reported instead of
        // thrown.
        @JvmStatic
        fun requestFlush(context: Context) {
            try {
                context.startService(buildServiceIntent(context, ACTION_FLUSH))
            } catch (exception: IllegalStateException) {
                Log.w(LOG_TAG, "Unable to deliver flush request", exception)
                reportDeliveryFailure(context, "Flush Delivery Failed", exception)
            }
        }

        // RuntimeExceptions from delivery are logged and reported; other throwables propagate.
        @JvmStatic
        fun refreshMotionSensorsCompanion(context: Context) {
            val intent = buildServiceIntent(context, ACTION_REFRESH_MOTION_SENSORS)
            runCatching {
                context.startService(intent)
            }.onFailure { exception ->
                if (exception !is RuntimeException) throw exception
                Log.w(LOG_TAG, "Unable to refresh motion sensor registration", exception)
                reportDeliveryFailure(context, "Motion Sensor Refresh Delivery Failed", exception)
            }
        }

        // Heartbeats go straight to the live instance while tracking. Otherwise a foreground start
        // carries the heartbeat, and recordHeartbeat ignores it unless tracking is running with
        // framework requests registered.
        @JvmStatic
        fun requestFrameworkHeartbeat(
            context: Context,
            heartbeatElapsedRealtime: Long,
        ) {
            val service = serviceInstance
            if (service != null && trackingRequestedFlag) {
                service.mainHandler.post { service.recordHeartbeat(heartbeatElapsedRealtime) }
            } else {
                ContextCompat.startForegroundService(
                    context,
                    buildServiceIntent(context, ACTION_FRAMEWORK_HEARTBEAT)
                        .putExtra(EXTRA_HEARTBEAT_ELAPSED_REALTIME, heartbeatElapsedRealtime),
                )
            }
        }

        // startService is used while tracking is requested, since the service is then running.
        // Otherwise a foreground start is needed.
        @JvmStatic
        fun requestVerificationWindow(
            context: Context,
            durationMillis: Long,
            reason: String,
        ) {
            val intent =
                buildServiceIntent(context, ACTION_VERIFICATION_WINDOW)
                    .putExtra(EXTRA_DURATION_MILLIS, durationMillis)
                    .putExtra(EXTRA_REASON, reason)
            runCatching {
                if (trackingRequestedFlag) {
                    context.startService(intent)
                } else {
                    ContextCompat.startForegroundService(context, intent)
                }
            }.onFailure { exception ->
                if (exception !is RuntimeException) throw exception
                Log.w(LOG_TAG, "Unable to deliver background verification window", exception)
                reportDeliveryFailure(context, "Verification Delivery Failed", exception)
            }
        }

        @JvmStatic
        fun requestEndEvidenceVerification(
            context: Context,
            reason: String,
        ) {
            // Sent with plain startService. Delivery failures are logged through
            // reportDeliveryFailure.
            val intent =
                buildServiceIntent(context, ACTION_END_EVIDENCE_VERIFICATION)
                    .putExtra(EXTRA_REASON, reason)
            runCatching {
                context.startService(intent)
            }.onFailure { exception ->
                if (exception !is RuntimeException) throw exception
                Log.w(LOG_TAG, "Unable to end evidence verification window", exception)
                reportDeliveryFailure(context, "Verification End Delivery Failed", exception)
            }
        }

        // When fine location is gone, cancels the recovery, review and retry schedules, then runs
        // the foreground gate again on the main thread. The runnable rechecks identity and
        // permission because either can change before it runs.
        fun stopTrackingIfPermissionLost(context: Context) {
            if (!LocationPermissions.hasFineLocation(context)) {
                TrackingRecoveryScheduler.cancelRecoveryJobs(context)
                ReviewAlarmScheduler.cancelAlarm(context)
                VerificationRetryScheduler.cancelRetry(context)
                val service = serviceInstance ?: return
                Runnable {
                    if (serviceInstance === service && !LocationPermissions.hasFineLocation(service)) {
                        service.startForegroundGate()
                    }
                }.let { gate ->
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        gate.run()
                    } else {
                        service.mainHandler.post(gate)
                    }
                }
            }
        }

        // Posts to the live instance, if there is one. recordMotionWindow then ignores the data
        // unless tracking is running with framework requests registered.
        fun postMotionWindow(
            count: Long,
            accumulatedMeters: Long,
            outlier: Boolean,
        ) {
            val service = serviceInstance ?: return
            service.mainHandler.post {
                service.recordMotionWindow(count, accumulatedMeters, outlier)
            }
        }

        // Builds the observation at once but handles it on the main thread only if this instance
        // is still current and tracking.
        fun postObservation(
            sample: GeoSample,
            provider: String,
            elapsedRealtimeMilliseconds: Double?,
            enoughSatellites: Boolean,
            officialTurnTiming: Boolean,
        ) {
            val service = serviceInstance ?: return
            val observation =
                TurnSamplingController.Observation(
                    sample,
                    provider,
                    elapsedRealtimeMilliseconds,
                    enoughSatellites,
                    officialTurnTiming,
                )
            service.mainHandler.post {
                if (serviceInstance === service && service.trackingActive) {
                    service.handleObservation(observation)
                }
            }
        }

        fun postMotionEvidence(
            timestampMs: Long,
            accumulatedMeters: Long,
            outlier: Boolean,
        ) {
            val service = serviceInstance ?: return
            service.mainHandler.post {
                service.recordMotionEvidence(
                    timestampMs,
                    accumulatedMeters,
                    outlier,
                )
            }
        }

        // Every command targets this service class with its action set. Callers add the extras.
        fun buildServiceIntent(
            context: Context,
            action: String,
        ): Intent = Intent(context, LocationTrackingService::class.java).setAction(action)

        // Failures while logging are swallowed. The message has its line breaks replaced and is
        // cut to 200 characters.
        fun reportDeliveryFailure(
            context: Context,
            eventName: String,
            exception: RuntimeException,
        ) {
            try {
                LocationTrackingRuntime.getInstance(context).logEvent(
                    eventName,
                    "error=${exception.javaClass.simpleName} " +
                        "message=${(exception.message ?: "").replace('\n', '_').replace('\r', '_').take(200)}",
                )
            } catch (error: RuntimeException) {
                // Diagnostics must not break delivery failure handling.
            }
        }

        // True only for a deadline that is set and has passed. 0 means unset.
        fun isWithinDeadline(
            deadline: Long,
            now: Long,
        ): Boolean = deadline > 0L && deadline <= now

        // Only a change from MOVING to DRIVING or back counts, which is the change applyProfile
        // debounces.
        fun isProfileSwitch(
            previous: TrackingProfile?,
            requestedProfile: TrackingProfile,
        ): Boolean =
            previous == TrackingProfile.MOVING && requestedProfile == TrackingProfile.DRIVING ||
                previous == TrackingProfile.DRIVING && requestedProfile == TrackingProfile.MOVING

        // A forced request never counts as unchanged.
        fun isProfileUnchanged(
            current: TrackingProfile?,
            requestedProfile: TrackingProfile,
            force: Boolean,
        ): Boolean = current == requestedProfile && !force

        // Reasons whose deadlines go to the physical motion part. Unlike isMotionRecoveryReason,
        // it includes idle_review_alarm_late.
        fun isPhysicalMotionReason(reason: String?): Boolean = reason == "significant_motion" ||
            reason == "step_detector" ||
            reason == "idle_review_alarm_late" ||
            reason == "motion_recovery_retry"

        // Prefix-based: any reason starting with movement_evidence_ goes to the evidence part.
        fun isMovementEvidenceReason(reason: String?): Boolean = reason?.startsWith("movement_evidence_") == true

        // Strict comparison, so a retry time equal to now no longer blocks.
        fun isBefore(
            value: Long,
            threshold: Long,
        ): Boolean = value < threshold

        // Delegates to GeoSampleDispatcher with the coordinates, the accuracy flag and value, the
        // fix time and the current wall-clock time. A null location is never accurate.
        fun isAccurateLocation(location: Location?): Boolean {
            if (location == null) {
                return false
            }
            return GeoSampleDispatcher.dispatch(
                location.latitude,
                location.longitude,
                location.hasAccuracy(),
                location.accuracy.toDouble(),
                location.time,
                System.currentTimeMillis(),
            )
        }

        /** Adds [delta] to [value], clamping to [Long.MAX_VALUE] instead of overflowing. */
        fun addSafely(
            value: Long,
            delta: Long,
        ): Long {
            // Negative bases are treated as 0 and deltas below 1 as 1, so the result is at least
            // 1. Example: addSafely(100, 0) is 101, and addSafely(Long.MAX_VALUE - 5, 10) is
            // Long.MAX_VALUE.
            val base = value.coerceAtLeast(0L)
            val increment = delta.coerceAtLeast(1L)
            if (increment > Long.MAX_VALUE - base) {
                return Long.MAX_VALUE
            }
            return base + increment
        }

        // Same calculation as computeRetryDelay.
        fun computeRetryDelayFromIntervalCompanion(profile: TrackingProfile?): Long {
            val interval = (profile ?: TrackingProfile.MOVING).intervalMillis
            if (interval > Long.MAX_VALUE / 2L) {
                return Long.MAX_VALUE
            }
            return (interval * 2L).coerceAtLeast(DEFAULT_PROVIDER_RETRY_MS)
        }

        // Request duration for HIGH_ACCURACY: the time left until the 5-minute cap after
        // trackingStartedAt, at least 1 ms, plus a 5 s margin. With no known start it is the full
        // 5 minutes plus the margin. Other profiles get null.
        fun computeHighAccuracyDeadline(
            profile: TrackingProfile,
            trackingStartedAt: Long,
            now: Long,
        ): Long? {
            if (profile != TrackingProfile.HIGH_ACCURACY) return null
            val remaining =
                if (trackingStartedAt > 0L) {
                    (addSafely(trackingStartedAt, HIGH_ACCURACY_MAX_MS) - now.coerceAtLeast(0L)).coerceAtLeast(1L)
                } else {
                    HIGH_ACCURACY_MAX_MS
                }
            return addSafely(remaining, HIGH_ACCURACY_SAFETY_MARGIN_MS)
        }

        // Twice the profile interval with a minimum of 60 s, clamped to Long.MAX_VALUE on
        // overflow. Example: an interval of 10,000 gives 60,000, and 45,000 gives 90,000.
        fun computeRetryDelay(profile: TrackingProfile?): Long {
            val interval = (profile ?: TrackingProfile.MOVING).intervalMillis
            if (interval > Long.MAX_VALUE / 2L) {
                return Long.MAX_VALUE
            }
            return (interval * 2L).coerceAtLeast(DEFAULT_PROVIDER_RETRY_MS)
        }

        // Maps HIGH_ACCURACY to a profile other than HIGH_ACCURACY for review scheduling.
        fun resolveEffectiveProfile(
            effectiveProfile: TrackingProfile,
            requestedProfile: TrackingProfile,
        ): TrackingProfile =
            if (effectiveProfile != TrackingProfile.HIGH_ACCURACY) {
                effectiveProfile
            } else if (requestedProfile != TrackingProfile.HIGH_ACCURACY) {
                requestedProfile
            } else {
                TrackingProfile.MOVING
            }

        // Plugin retry delay when the plugin is usable, or null to skip the retry.
        fun deadlineForFlag(enabled: Boolean): Long? = if (!enabled) null else BAIDU_RETRY_DELAY_MS
    }
}
