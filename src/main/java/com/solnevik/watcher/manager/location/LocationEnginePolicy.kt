/*
 * Chooses which location engine and reporting service should run for the cached user, and drives
 * the switch between them through a LocationEngineCoordinator. The coordinator receives the target
 * resolver, the canRunBusiness check and three callbacks: prepareStop gets the previous and next
 * targets, stopAll suspends while the old SDK, uploads, trackers and host service shut down, and
 * startSelected launches the chosen service. reconcile is the usual entry point: it resolves the
 * target on the main scope, initialises the SDK when needed and then asks the coordinator to act.
 * Account snapshots tie SDK and legacy work to a user, token and generation, so stale work can be
 * spotted.
 */
package com.solnevik.watcher.manager.location

import android.app.Activity
import android.app.ActivityManager
import android.os.SystemClock
import com.example.locationtracking.sdk.LocationTrackingSdk
import com.mc.fastkit.ext.getApp
import com.mc.fastkit.log.LogUtils
import com.mc.fastkit.widget.ActivityStack
import com.solnevik.watcher.manager.LocationTracker
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.PermissionCheckUtils
import com.solnevik.watcher.widget.report.KeepAliveManager
import com.solnevik.watcher.widget.report.ReportManager
import com.solnevik.watcher.widget.report.ReportRuntime
import com.solnevik.watcher.widget.report.ReportService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object LocationEnginePolicy {

    /**
     * Every launch runs on the main thread, so the non-volatile fields below are read and written
     * there. SupervisorJob keeps one failing launch from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Insertion-ordered, and duplicates are ignored. prepareStop adds the live tracker, and
     * stopAll removes each tracker once its engine-switch stop has finished.
     */
    private val trackers = LinkedHashSet<LocationTracker>()
    /**
     * An elapsedRealtime deadline set by scheduleSdkStartFailure. Its initial 0 makes
     * recheckGranted true until the first failure.
     */
    @Volatile private var pendingUntil = 0L
    /**
     * True when the last SDK start failure happened without location permission. Granting
     * permission then lets the recheck pass before pendingUntil.
     */
    @Volatile private var refreshPending = false
    /**
     * Written by prepareStop and passed to each tracker's stopForEngineSwitch in stopAll.
     */
    private var targetChanged = false

    private var startupChecked = false
    private var coldStart = false
    /**
     * The delayed 10-second check launched by startSelected. Cancelled by prepareStop.
     */
    private var reconcileJob: Job? = null

    /**
     * One-shot listener: the first app-state callback ends the cold start, unregisters the
     * listener and triggers a reconcile.
     */
    private val coldListener = object : ActivityStack.AppStateListener {
        override fun onStateChanged(isForeground: Boolean, activity: Activity) {
            coldStart = false
            ActivityStack.getInstance().removeAppStateChangedListener(this)
            reconcile("cold_activity_state")
        }
    }

    private val engine = LocationEngineCoordinator(
        ::target,
        KeepAliveManager::canRunBusiness,
        ::prepareStop,
        ::stopAll,
        ::startSelected,
    )

    val generation: Long
        get() = engine.generation

    val isSdkTarget: Boolean
        get() = engine.current?.service == LocationService.SDK

    val isHostTarget: Boolean
        get() = engine.current?.service == LocationService.HOST

    val isSdkReady: Boolean
        get() = LocationSdkBootstrap.isInitialized() && isConfigCurrent() && isSdkEngine()

    /**
     * Calls target() again, so the check uses live friend, permission and SDK state instead of the
     * coordinator's stored target.
     */
    fun canStartSdk(): Boolean = isSdkReady && isSdkTarget && PermissionCheckUtils.isCoarseFineLocationGranted() &&
        (LocationTrackingSdk.isRunning() || KeepAliveManager.canReportNow()) && target().service == LocationService.SDK

    fun markRestartNeeded() {
        engine.ensureCurrent(true)
    }

    /**
     * Stricter than isCurrentAccount, because it also requires the token to match, so a changed
     * token invalidates older accounts.
     */
    fun isCurrent(account: Account): Boolean = isCurrentAccount(account) && account.token == CacheUtils.instance.token

    /**
     * Only IMPORTANCE_FOREGROUND counts, so a visible but non-foreground process yields false.
     */
    private fun isAppForeground(): Boolean {
        val info = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(info)
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }

    val isHostSelected: Boolean
        get() = isConfigCurrent() && isHostTarget && KeepAliveManager.hasMatchedFriends()

    fun onLogin() {
        // Notifies the coordinator before the first reconcile for the new login.
        engine.onStart()
        reconcile("login")
    }

    fun onSdkServiceStopped() {
        // Acts only when the coordinator's dirty flag is false, the target is SDK and business is
        // allowed. It opens the failure window before reconciling, so target() sees the recheck
        // state.
        if (!isEngineAlive() && isSdkTarget && KeepAliveManager.canRunBusiness()) {
            scheduleSdkStartFailure()
            reconcile("sdk_service_stopped")
        }
    }

    fun isSdkEngine() = engine.current?.engine == LocationEngine.SDK
    fun createAccount(engineType: LocationEngine) = Account(CacheUtils.instance.userId, CacheUtils.instance.token, CacheUtils.instance.mainUser, engine.generation, engineType)
    fun getSdkLauncher() = if (isSdkReady) createAccount(LocationEngine.SDK) else null
    fun getLegacyLauncher() = if (isLegacyActive()) createAccount(LocationEngine.LEGACY) else null
    /**
     * An account built before the coordinator's generation or engine changed no longer matches,
     * even for the same user.
     */
    fun isCurrentAccount(account: Account) = isConfigCurrent() && account.userId == CacheUtils.instance.userId && account.generation == engine.generation && account.engine == engine.current?.engine

    // 冷启动时等待首个 Activity 状态回调后再决策
    fun initColdStart() {
        if (startupChecked) return
        startupChecked = true
        // Counts as a cold start only when the process is foreground but no activity is on the
        // stack yet and the stack does not report the app as foreground.
        coldStart = ActivityStack.getInstance().stateLiveData.value != true && ActivityStack.getInstance().getBottomActivity() == null && isAppForeground()
        if (coldStart) ActivityStack.getInstance().addOnAppStateChangedListener(coldListener)
    }

    fun cancelReconcile() {
        reconcileJob?.cancel()
        reconcileJob = null
    }

    /**
     * Example: a previous target of user 5 on SDK and a next target of user 5 on LEGACY gives
     * true; the same user and engine with only the service changed gives false. Cancelling
     * reconcileJob keeps the old delayed SDK check from firing after the switch.
     */
    private fun prepareStop(previous: LocationEngineTarget?, next: LocationEngineTarget) {
        targetChanged = previous != null && (previous.userId != next.userId || previous.engine != next.engine)
        cancelReconcile()
        // Registers the live tracker so stopAll also stops it. A tracker is removed only after its
        // stopForEngineSwitch finishes.
        LocationTracker.getInstance()?.let(trackers::add)
        val actions = mutableListOf<() -> Unit>(
            {
                ReportRuntime.instance.onCacheVersionChanged()
            },
            {
                LocationSdkBootstrap.detach()
            },
            {
                LocationSdkEventBridge.releaseCurrent()
            },
            {
                ReportService.stop("engine_switch")
            },
        )
        // Appends a stopTracking call for each tracker after the four fixed actions. Each action
        // runs in runCatching, so one failure does not skip the rest.
        trackers.mapTo(actions) { tracker -> { tracker.stopTracking() } }
        actions.forEach {
            runCatching { it() }.onFailure { error ->
                LogUtils.d("定位停止请求失败 type=${error.javaClass.simpleName}")
            }
        }
    }

    fun reconcile(reason: String) {
        // Each call launches a separate coroutine. Errors are logged and never reach the caller.
        scope.launch {
            if (!KeepAliveManager.canRunBusiness()) return@launch
            try {
                // If the process left the foreground before any activity callback, the cold-start
                // wait is dropped and the listener is removed.
                if (coldStart && !isAppForeground()) {
                    coldStart = false
                    ActivityStack.getInstance().removeAppStateChangedListener(coldListener)
                }
                val resolved = target()
                // && binds tighter than ||. Example: after a failure at t=1000 without permission,
                // pendingUntil becomes 61000 and refreshPending becomes true; at t=5000 this is
                // true only if permission has since been granted.
                val recheckGranted = SystemClock.elapsedRealtime() >= pendingUntil || refreshPending && PermissionCheckUtils.isCoarseFineLocationGranted()
                // When the rule returns true, this pass ends without asking the coordinator to
                // reconcile.
                if (LocationEngineRules.shouldUseSdk(coldStart, resolved.engine, resolved.service, PermissionCheckUtils.isCoarseFineLocationGranted(), recheckGranted)) {
                    LogUtils.d("定位引擎等待冷启动前台确认 reason=$reason,target=$resolved")
                    return@launch
                }
                LogUtils.d("定位引擎决策 reason=$reason,target=$resolved,generation=${engine.generation}")
                if (target().service == LocationService.SDK) {
                    // An initialisation failure opens the one-minute failure window, but
                    // engine.reconcile below still runs.
                    if (!LocationSdkBootstrap.isInitialized()) {
                        try {
                            LocationSdkBootstrap.initialize(getApp())
                        } catch (error: Exception) {
                            scheduleSdkStartFailure()
                            LogUtils.d("定位 SDK 初始化失败 type=${error.javaClass.simpleName}")
                        }
                    }
                }
                engine.reconcile()
            } catch (error: Exception) {
                LogUtils.d("定位引擎协调失败 reason=$reason type=${error.javaClass.simpleName}")
            }
        }
    }

    private fun target(): LocationEngineTarget {
        // Permission is read once and used both for the service choice and for the recheck flag.
        val friend = KeepAliveManager.hasMatchedFriends()
        val requestedEngine = LocationEngineRules.engineFor(CacheUtils.instance.getUser().locationUploadProtocol, friend)
        val permission = PermissionCheckUtils.isCoarseFineLocationGranted()
        val service = LocationEngineRules.serviceFor(
            engine = requestedEngine,
            hasFriend = friend,
            hasPermission = permission,
            sdkRunning = LocationSdkBootstrap.isInitialized() && LocationTrackingSdk.isRunning(),
            geofenceActive = KeepAliveManager.canReportNow(),
            recheckGranted = SystemClock.elapsedRealtime() >= pendingUntil || refreshPending && permission,
        )
        return LocationEngineTarget(
            userId = CacheUtils.instance.userId,
            engine = requestedEngine,
            service = service,
        )
    }

    private fun scheduleSdkStartFailure() {
        refreshPending = !PermissionCheckUtils.isCoarseFineLocationGranted()
        // 60_000 ms is one minute from now on the monotonic clock.
        pendingUntil = SystemClock.elapsedRealtime() + 60_000L
    }

    private fun startSelected(target: LocationEngineTarget) {
        when (target.service) {
            LocationService.HOST -> ReportService.start(getApp())
            LocationService.SDK -> {
                // Conditions changed after the coordinator chose SDK, so a new decision is
                // requested instead of starting.
                if (!canStartSdk()) {
                    reconcile("sdk_start_conditions_changed")
                    return
                }
                // A pending delayed check means a start is already in progress.
                if (reconcileJob?.isActive == true) return
                LocationSdkEventBridge.start()
                // A false result opens the failure window and re-decides.
                if (!LocationTracker.getOrCreate().ensureTracking()) {
                    scheduleSdkStartFailure()
                    reconcile("sdk_start_failed")
                    return
                }
                if (!LocationTrackingSdk.isRunning()) {
                    if (reconcileJob?.isActive == true) return
                    // Example: the start happens at generation 3; if the generation is still 3
                    // after 10 seconds and the SDK is ready, targeted and not running, it is
                    // treated as a stopped service.
                    val generation = engine.generation
                    reconcileJob = scope.launch {
                        delay(10_000)
                        if (generation == engine.generation && isSdkReady && isSdkTarget && !LocationTrackingSdk.isRunning()) onSdkServiceStopped()
                    }
                }
            }

            LocationService.NONE -> {
                ReportRuntime.instance.start()
                // ReportRuntime always starts, but the tracker starts only while KeepAliveManager
                // reports foreground activity.
                if (KeepAliveManager.isForegroundActive()) {
                    LocationTracker.getOrCreate().ensureTracking()
                }
            }
        }
    }

    private suspend fun stopAll() {
        // Order matters: the SDK stops first, then its events and uploads, then legacy uploads and
        // trackers, and the host service last. Each step is labelled for the error log.
        val steps = mutableListOf<Pair<String, suspend () -> Unit>>(
            // 停止SDK
            "SDK" to {
                if (LocationTrackingSdk.isInitialized()) {
                    // stop() reports whether the request was delivered. The loop polls every 50
                    // ms, and check throws IllegalStateException if the stop was not delivered or
                    // tracking is still desired.
                    val delivered = LocationTrackingSdk.stop()
                    // 等待 SDK 实际停止运行
                    while (LocationTrackingSdk.isRunning()) delay(50)
                    check(delivered && !LocationTrackingSdk.isTrackingDesired()) { "SDK stop was not confirmed" }
                }
            },
            "SDK业务事件" to { LocationSdkEventBridge.stop() },
            "SDK上传" to { LocationSdkReportHandler.cancelUploads() },
            "旧定位上传" to { ReportManager.stop() },
        )
        // Builds one step per tracker from a snapshot, because each step removes its tracker from
        // the set.
        trackers.toList().mapTo(steps) { tracker ->
            "旧定位消费者" to {
                tracker.stopForEngineSwitch(targetChanged)
                trackers.remove(tracker)
            }
        }
        steps += "宿主服务" to { ReportService.awaitStop() }
        stopLocationResources(steps) { resource, error ->
            LogUtils.d("定位停止未完成 resource=$resource type=${error::class.java.simpleName}")
        }
    }

    /**
     * NonCancellable lets logout cleanup finish even if the caller is cancelled. Main.immediate
     * avoids a re-dispatch when the caller is already on the main thread.
     */
    suspend fun stopForLogout(ticket: Long): Result<Unit> = withContext(NonCancellable + Dispatchers.Main.immediate) {
        runCatching { engine.stopForLogout(ticket) }.onFailure { error ->
            LogUtils.d("退出定位清理未完成 type=${error.javaClass.simpleName}")
        }
    }

    /**
     * Returns the coordinator's dirty flag as it stands.
     */
    fun isEngineAlive(): Boolean = engine.dirty

    fun getEngineTicket(): Long = engine.stop()

    fun isEngineTicketValid(): Boolean = LocationSdkBootstrap.isInitialized() && engine.isActive()

    /**
     * Recomputes the requested engine from the user's upload protocol and matched friends, and
     * compares it together with the userId against the coordinator.
     */
    fun isConfigCurrent(): Boolean = KeepAliveManager.canRunBusiness() && engine.matches(CacheUtils.instance.userId,LocationEngineRules.engineFor(CacheUtils.instance.getUser().locationUploadProtocol,KeepAliveManager.hasMatchedFriends()))

    fun isLegacyActive(): Boolean = isConfigCurrent() && !isSdkEngine()

    /**
     * The engine defaults to SDK. generation records the coordinator generation at creation time.
     */
    data class Account(val userId:Long,val token:String,val mainUser:Long,val generation:Long,val engine:LocationEngine = LocationEngine.SDK)

    /** The account SDK uploads run under, valid while the SDK stays the current engine. */
    object LocationSessionStore {
        // Null unless isSdkReady holds at the time of the call.
        fun sdkAccount(): Account? = getSdkLauncher()

        fun matchesAccount(account: Account): Boolean = isCurrent(account)
    }
}
