/*
 * Counts this app's started activities to tell when it enters the foreground or goes to the
 * background, and logs those changes through LocationTrackingRuntime. A stop caused by a
 * configuration change sets a flag, and the next start reads and clears it, so a rotation logs
 * neither a background nor a foreground event. While at least one activity is started, a
 * main-thread runnable logs a heartbeat each minute. Every resume also notifies
 * LocationTrackingService.
 */
package com.example.locationtrackingdemo.diagnostics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.example.locationtrackingdemo.runtime.LocationTrackingRuntime
import com.example.locationtrackingdemo.service.LocationTrackingService

/** 记录宿主 Activity 的前后台状态转换。 */
internal class ActivityLifecycleTracker(
    private val application: Application
) : Application.ActivityLifecycleCallbacks {

    /**
     * Runs on the main looper, where lifecycle callbacks also arrive, so the counter and the flags
     * are only read and written on one thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Counts activities that have started and not yet stopped; zero means the app is in the
     * background.
     */
    private var activityCount = 0
    private var changingConfigurations = false
    private var currentActivityName = "unknown"

    private val heartbeatRunnable = object : Runnable {
        override fun run() {
            // This guard ends the self-reposting chain if a post is still pending after the last
            // activity stops.
            if (activityCount <= 0) return
            logLifecycleEvent(phase = "foreground", activityName = currentActivityName, heartbeat = true)
            handler.postDelayed(this, HEARTBEAT_INTERVAL_MS)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) {
        // Example rotation: the stop leaves the count at 0 with the flag set, the new start sees
        // rotatedBeforeStart true and goes from 0 to 1, so only the heartbeat is rescheduled.
        val rotatedBeforeStart = changingConfigurations
        changingConfigurations = false
        currentActivityName = activity.javaClass.simpleName
        activityCount += 1
        // Only the change from 0 to 1 counts as entering the foreground; a second activity (count
        // 2) logs nothing.
        if (activityCount == 1) {
            if (!rotatedBeforeStart) {
                logLifecycleEvent(phase = "foreground", activityName = currentActivityName, heartbeat = false)
            }
            scheduleHeartbeat()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        LocationTrackingService.onAppResumed(application)
    }

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) {
        changingConfigurations = activity.isChangingConfigurations
        // Keeps the count from going negative if a stop arrives without a counted start.
        activityCount = (activityCount - 1).coerceAtLeast(0)
        if (activityCount == 0) {
            // The heartbeat is cancelled even during a configuration change; the next start
            // schedules it again.
            handler.removeCallbacks(heartbeatRunnable)
            if (!changingConfigurations) {
                logLifecycleEvent(phase = "background", activityName = activity.javaClass.simpleName, heartbeat = false)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit

    private fun scheduleHeartbeat() {
        // Removing before posting keeps repeated foreground entries from running two heartbeat
        // chains.
        handler.removeCallbacks(heartbeatRunnable)
        handler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL_MS)
    }

    private fun logLifecycleEvent(phase: String, activityName: String, heartbeat: Boolean) {
        try {
            LocationTrackingRuntime.getInstance(application).logEvent(
                title = "App Lifecycle",
                details = "phase=$phase activity=$activityName heartbeat=$heartbeat"
            )
        } catch (_: IllegalArgumentException) {
            // 诊断记录失败时忽略，避免影响生命周期回调。
        }
    }

    private companion object {
        /**
         * 60,000 ms is one minute, so the first heartbeat comes one minute after entering the
         * foreground.
         */
        const val HEARTBEAT_INTERVAL_MS = 60_000L
    }
}
