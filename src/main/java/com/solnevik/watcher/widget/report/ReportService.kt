package com.solnevik.watcher.widget.report

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.change.copyWithCharging
import app.util.NetUtils
import com.mc.fastkit.log.LogUtils
import com.solnevik.watcher.bean.ChannelConfig
import com.solnevik.watcher.bean.Location
import com.solnevik.watcher.bean.SensBean
import com.solnevik.watcher.helper.ConfigureHelper
import com.solnevik.watcher.manager.BatteryStateManager
import com.solnevik.watcher.manager.LocationTracker
import com.solnevik.watcher.manager.ScreenEventManager
import com.solnevik.watcher.utils.BatteryUtils
import com.solnevik.watcher.utils.CacheUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.math.roundToInt

/**
 * The host's location service: while it runs (as a foreground service) the app's own location
 * tracking is on and every fix is reported, at most once per [MIN_REPORT_MS]; the charging and
 * network changes of the phone are reported through their StateChangeReporter, throttled by the
 * channel's policies, and so is the screen turning on or off, each change as it comes.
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

    private var charging: StateChangeReporter<Boolean, SensBean>? = null
    private var network: StateChangeReporter<NetworkStateKey, SensBean>? = null

    private val chargeListener = object : BatteryStateManager.ChargeStatusListener {
        override fun onChargingChanged(isCharge: Boolean) {
            charging?.onObserved(chargingObservation(isCharge))
        }
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            // Only Wi-Fi or cellular is a state to report; a gap without network is none.
            val key = networkKey(networkCapabilities).takeIf { it.hasNetwork } ?: return
            this@ReportService.network?.onObserved(networkObservation(key))
        }
    }

    private var screen: StateChangeReporter<Boolean, SensBean>? = null

    private val screenListener = ScreenEventManager.ScreenEventListener { screen?.onObserved(screenObservation(it)) }

    /** Types 11/10: the screen turned on or off (each change reported as it comes). */
    private fun screenObservation(on: Boolean) = FrequentStateFilter.Observation(on, SensBean(type = if (on) 11 else 10), System.currentTimeMillis())

    /** Types 7/8: charging started or stopped, with the battery level. */
    private fun chargingObservation(isCharging: Boolean) = FrequentStateFilter.Observation(isCharging,
        SensBean(type = if (isCharging) 7 else 8, isCharging = isCharging, battery = batteryPercent()), System.currentTimeMillis())

    private fun batteryPercent(): Int? =
        runCatching { BatteryUtils.getBatteryLevel() }.getOrNull()?.takeIf { it in 0f..1f }?.let { (it * 100).roundToInt() }

    /**
     * Type 6: Wi-Fi (networkType 1) with its name; type 14: cellular (networkType 2-5 by generation,
     * else 0; the generation needs READ_PHONE_STATE, without it the read throws).
     */
    private fun networkObservation(key: NetworkStateKey) = FrequentStateFilter.Observation(key,
        if (key.wifi) SensBean(type = 6, networkType = 1, wifi = key.ssid)
        else SensBean(type = 14, networkType = runCatching { NetUtils.getMobileNetworkType(this) }.getOrNull()?.takeIf { it in 2..5 } ?: 0),
        System.currentTimeMillis())

    private fun networkKey(capabilities: NetworkCapabilities?): NetworkStateKey {
        val wifi = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        @Suppress("DEPRECATION")
        val ssid = if (wifi) NetworkStateKey.normalizeSsid(getSystemService(WifiManager::class.java)?.connectionInfo?.ssid) else ""
        return NetworkStateKey(wifi, capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true, ssid)
    }

    /**
     * A reporter for this session's user, from [initial], with the channel's [policy]; a change held
     * among frequent ones goes as [frequent] makes it (the unstable types 28/29).
     */
    private fun <K> reporter(
        initial: FrequentStateFilter.Observation<K, SensBean>,
        policy: (ChannelConfig?) -> FrequentStateFilter.Policy,
        frequent: (SensBean) -> SensBean,
    ): StateChangeReporter<K, SensBean> {
        val userId = CacheUtils.userId
        return StateChangeReporter(scope, FrequentStateFilter(), initial, { policy(ConfigureHelper.channelConfigFlow.value) },
            System::currentTimeMillis, { CacheUtils.userId == userId && KeepAliveManager.isReportableSession() },
            { LogUtils.d("[上报服务]:状态上报失败 $it") }) { report ->
            val bean = if (report.frequent) frequent(report.value) else report.value
            LogUtils.d("[上报服务]:状态上报 type=${bean.type} ${ReportTasks.report(bean).status}")
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        running = this
        startForeground(NOTIFICATION_ID, KeepAliveNotifier.buildSilentNotification(this, "location"))
        val locations = LocationTracker.getOrCreate()
        locations.ensureTracking()
        locations.locationLiveData.observeForever(locationObserver)
        charging = reporter(chargingObservation(BatteryUtils.isCharging()), ReportPolicyKt::chargeNotifyPolicy) {
            it.copy(type = 29).copyWithCharging(it.isCharging == true)
        }
        BatteryStateManager.instance.registerOnChargeStatusChangedListener(chargeListener)
        screen = reporter(screenObservation(getSystemService(PowerManager::class.java).isInteractive), { FrequentStateFilter.Policy(0, Int.MAX_VALUE, 0) }) { it }
        ScreenEventManager.getInstance().registerOnScreenEventChangedListener(screenListener)
        val connectivity = getSystemService(ConnectivityManager::class.java)
        network = reporter(networkObservation(networkKey(connectivity.getNetworkCapabilities(connectivity.activeNetwork))),
            ReportPolicyKt::netNotifyPolicy) { it.copy(type = 28) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) connectivity.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onDestroy() {
        LocationTracker.getInstanceOrNull()?.let {
            it.locationLiveData.removeObserver(locationObserver)
            it.stopTracking()
        }
        BatteryStateManager.instance.unregisterOnChargeStatusChangedListener(chargeListener)
        ScreenEventManager.getInstance().unregisterOnScreenEventChangedListener(screenListener)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) getSystemService(ConnectivityManager::class.java).unregisterNetworkCallback(networkCallback)
        charging?.stop()
        network?.stop()
        screen?.stop()
        scope.cancel()
        running = null
        super.onDestroy()
    }
}
