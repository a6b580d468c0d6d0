package com.solnevik.watcher.manager.location

import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import app.util.AppUtils
import com.example.locationtracking.provider.baidu.BaiduLocationProvider
import com.example.locationtracking.provider.baidu.InitializationMode
import com.example.locationtracking.sdk.LocationNotificationConfig
import com.example.locationtracking.sdk.LocationTrackingConfig
import com.example.locationtracking.sdk.LocationTrackingListener
import com.example.locationtracking.sdk.LocationTrackingSdk
import com.example.locationtracking.sdk.TrackingEligibility
import com.example.locationtracking.sdk.TrackingPolicyPreset
import com.mc.fastkit.log.LogUtils
import com.solnevik.watcher.R
import com.solnevik.watcher.ext.toAddress
import com.solnevik.watcher.pages.SplashActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.ConfigUtils
import com.solnevik.watcher.utils.WindowHelper
import com.solnevik.watcher.widget.report.ReportRuntime

object LocationSdkBootstrap {
    /**
     * The config is loaded on first access and reused afterwards.
     */
    private val configLazy = lazy { loadConfig() }
    @Volatile private var initialized = false
    private var sdkAttached = false
    private val sessionController = SessionStateHolder()
    private val ownerToken = Any()
    /**
     * Callbacks are ignored when the ticket is invalid or no longer match the current session id
     * and running state.
     */
    private val listener = LocationTrackingListener { snapshot ->
        if (
            !LocationEngineManager.isSdkTicketValid()
        ) return@LocationTrackingListener
        val currentSnapshot = LocationTrackingSdk.snapshot()
        if (currentSnapshot == null || snapshot.sessionID != currentSnapshot.sessionID || snapshot.isRunning != currentSnapshot.isRunning) return@LocationTrackingListener
        // Tracking counts only when the event and the live SDK both report running.
        val sdkTracking = snapshot.isRunning && LocationTrackingSdk.isRunning()
        try {
            sessionController.update(snapshot.sessionID, LocationEngineManager.generation, sdkTracking, ReportRuntime.trackerId) {
                syncSdkState(sdkTracking)
            }
        } catch (cause: Exception) {
            sessionController.clear()
            sdkAttached = false
            ReportRuntime.onOwnerVisibilityChanged(ownerToken, false)
            LogUtils.d("SDK 业务会话挂接失败 type=${cause::class.java.simpleName}")
        }
    }

    val config: LocationSdkSettings
        get() = configLazy.value

    fun isInitialized(): Boolean = initialized

    @Synchronized fun initialize(application: Application) {
        // Runs at most once, only after privacy consent, and only in the process named after the
        // package.
        if (initialized || !CacheUtils.isAgreePrivacyPolicy || AppUtils.currentProcessName() != application.packageName) return
        ConfigUtils.initOnce()
        val config = config
        LocationEngineManager.markRestartNeeded()
        LocationTrackingSdk.initialize(application, LocationTrackingConfig(
            commonTrackingConfig = config.commonConfig,
            androidTrackingConfig = config.androidConfig,
            uploadBatchSize = config.uploadBatchSize,
            trackingEligibility = TrackingEligibility { LocationEngineManager.isSdkRunning() },
            locationProviderPlugin = BaiduLocationProvider(initializationMode = InitializationMode.HOST_MANAGED, hostConsent = BaiduConsentProvider(), locationFormatter = { it.toAddress().poiName }),
            trackingPolicyPreset = TrackingPolicyPreset.PRODUCTION,
            preserveProviderPoiName = true,
            enableBootRecovery = true,
            debugLogging = false,
            notification = LocationNotificationConfig(channelId = "${application.packageName}.location.silent.v1", channelName = "位置服务",
                notificationId = 41, smallIconResId = R.mipmap.ic_app_logo_round, title = "请不要关掉" + application.getString(R.string.my_app_name) + "后台进程",
                contentText = "关掉后会导致数据不准确，将LinkUp保持在后台就可以啦~",
                contentIntent = PendingIntent.getActivity(application, 0, Intent(application, SplashActivity::class.java), PendingIntent.FLAG_IMMUTABLE)),
        ))
        // The provider is host-managed: the stored consent is handed to it here.
        LocationTrackingSdk.setProviderConsent(CacheUtils.isAgreePrivacyPolicy)
        // If the handler is rejected, this throws before `initialized` is set, so the flag stays
        // false.
        check(LocationTrackingSdk.setReportHandler(LocationSdkReportHandler))
        initialized = true
        LocationSdkEventBridge.start()
        LocationTrackingSdk.addListener(listener)
        // The SDK is stopped right after setup whenever the engine manager reports it is not
        // ready.
        if (!LocationEngineManager.isSdkReady()) LocationTrackingSdk.stop()
    }

    fun detach() {
        sessionController.clear()
        sdkAttached = false
        ReportRuntime.onOwnerVisibilityChanged(ownerToken, true)
    }

    /**
     * Running snapshots attach again each time. Stop handling runs only after an attach, because
     * `sdkAttached` gates it.
     */
    private fun syncSdkState(sdkTracking: Boolean): Long {
        if (sdkTracking) {
            LocationSdkEventBridge.start()
            LocationEngineManager.onSdkTrackingStarted()
            sdkAttached = true
            ReportRuntime.onOwnerAttached(ownerToken)
            ReportRuntime.markOwnerActive(ownerToken)
            // A refused attachment throws here, and the listener's catch block then rolls the
            // session back.
            check(ReportRuntime.canAttach(ownerToken)) { "SDK runtime attachment lost" }
            WindowHelper.get().refresh()
        } else if (sdkAttached) {
            LocationEngineManager.onSdkTrackingStopped()
            sdkAttached = false
            ReportRuntime.onOwnerVisibilityChanged(ownerToken, true)
        }
        return ReportRuntime.trackerId
    }

    private fun loadConfig(): LocationSdkSettings {
        // A failed read passes null to `fromRaw` instead of propagating the error.
        val raw = runCatching { ConfigUtils.getParamsAll("Location_Config") }.getOrElse {
            LogUtils.d("[LocationConfig] 配置读取失败，使用默认值 type=${it::class.java.simpleName}")
            null
        }
        return LocationSdkSettings.fromMap(raw) { field ->
            LogUtils.d("[LocationConfig] 非法字段使用默认值 field=$field")
        }
    }
}
