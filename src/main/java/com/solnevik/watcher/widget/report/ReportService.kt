package com.solnevik.watcher.widget.report

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.mc.fastkit.log.LogUtils
import com.solnevik.watcher.bean.Location
import com.solnevik.watcher.manager.LocationManager2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The host's location service: while it runs (as a foreground service) the app's own location
 * tracking is on and every fix is reported, at most once per [MIN_REPORT_MS].
 */
class ReportService : Service() {

    companion object {
        private const val NOTIFICATION_ID = 42
        private const val MIN_REPORT_MS = 30_000L

        @Volatile
        private var running: ReportService? = null

        fun start(context: Context) {
            if (!KeepAliveManager.canRunBusiness()) return
            ContextCompat.startForegroundService(context, Intent(context, ReportService::class.java))
        }

        fun stop(reason: String) {
            val service = running ?: return
            LogUtils.d("[上报服务]:停止 $reason")
            service.stopSelf()
        }

        /** Stops reporting for good (e.g. the session ended): the service, the alarm and locks. */
        fun stopReport(reason: String) {
            stop(reason)
            ReportManager.stop()
            WakeLockHelper.releaseAllLocks()
            KeepAliveManager.rescheduleAlarm(true)
        }

        /** Stops the service and waits (up to 3 s) until it is gone. */
        suspend fun awaitStop() {
            stop("await_stop")
            withTimeoutOrNull(3_000L) {
                while (running != null) delay(50L)
            }
        }

        /**
         * Hook for the WeChat follow reminder on the main screen; this build has no channel
         * setting for it, so nothing is shown.
         */
        fun checkIsShowWx(activity: Activity) {
            LogUtils.d("[上报服务]:无微信提醒配置 ${activity.javaClass.simpleName}")
        }
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var lastReportAt = 0L

    private val locationObserver = Observer<Location> {
        val now = System.currentTimeMillis()
        if (now - lastReportAt < MIN_REPORT_MS) return@Observer
        lastReportAt = now
        scope.launch { WakeLockHelper.withLock { ReportTasks.reportState("service") } }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        running = this
        startForeground(NOTIFICATION_ID, KeepAliveNotifier.buildSilentNotification(this, "location"))
        val locations = LocationManager2.getOrCreate()
        locations.ensureTracking()
        locations.locationLiveData.observeForever(locationObserver)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onDestroy() {
        LocationManager2.getInstanceOrNull()?.let {
            it.locationLiveData.removeObserver(locationObserver)
            it.stopTracking()
        }
        scope.cancel()
        running = null
        super.onDestroy()
    }
}
