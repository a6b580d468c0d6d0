package com.solnevik.watcher.widget.report

import com.mc.fastkit.ext.app
import com.mc.fastkit.log.LogUtils
import com.solnevik.common.bean.SensBean
import com.solnevik.watcher.bean.PermissionUpdateBean
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.manager.LocationTracker
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.PermissionCheckUtils
import com.solnevik.watcher.widget.LiveDataBus
import com.solnevik.watcher.widget.im.HxImHelper
import com.solnevik.watcher.widget.im.fetchAutoReportCoroutine
import com.solnevik.watcher.widget.im.reportSensEntryCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import session.DataProvider

/**
 * The reports this device sends (its state and location, sensed events) and the auto-report
 * messages it fetches for the chats.
 */
object ReportTasks {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Sends one sensed event (e.g. a stay) to the server. */
    suspend fun report(bean: SensBean): ApiResponse<Unit> = DataProvider.api.reportSens(bean)

    /** Sends the latest location of this device, when there is one and anyone to share it with. */
    suspend fun reportState(tag: String): Boolean {
        if (!KeepAliveManager.isReportableSession()) return false
        val location = LocationTracker.getInstanceOrNull()?.currentLocation ?: CacheUtils.lastLocation ?: return false
        val response = runCatching { DataProvider.api.reportLocation(location) }.getOrNull()
        LogUtils.d("[上报]:$tag 位置上报 ${response?.status}")
        return response?.isSuccess == true
    }

    /** The system permission states last sent, with the user they were sent for. */
    @Volatile
    private var sentPermissions: Pair<Long, PermissionUpdateBean>? = null

    /**
     * Sends this device's system permission states (the permission list's checks) when they differ
     * from those last sent for this user.
     */
    suspend fun reportPermissions() {
        val check = { type: Int -> PermissionCheckUtils.isPermissionGranted(app, type) }
        val states = PermissionUpdateBean(sysLocation = check(0), sysLocationFront = PermissionCheckUtils.isCoarseFineLocationGranted(),
            sysAppUse = check(2), sysPush = check(4), sysFloatWindow = check(7), sysBarrierFree = check(8), sysCallLog = check(9), sysMotion = check(10))
        val sent = CacheUtils.userId to states
        if (sent == sentPermissions) return
        val response = runCatching { DataProvider.api.updatePermissions(states) }.getOrNull()
        LogUtils.d("[上报]:系统权限上报 ${response?.status}")
        if (response?.isSuccess == true) sentPermissions = sent
    }

    /** Reports right away when the app comes back to the foreground (e.g. from the system settings). */
    fun runPending() {
        if (!KeepAliveManager.isReportableSession()) return
        scope.launch { reportState("foreground") }
        scope.launch { reportPermissions() }
    }

    /** One fetch at a time: word of new reports that comes during a fetch waits for it, so that no report is filed twice. */
    private val autoReportFetch = Mutex()

    suspend fun startAutoReport() = autoReportFetch.withLock { fetchAutoReport() }

    /**
     * Fetches the friends' auto-report messages since the last fetch and files them in the chats.
     */
    private suspend fun fetchAutoReport() {
        if (!KeepAliveManager.canRunBusiness()) return
        val response = runCatching { fetchAutoReportCoroutine() }.getOrNull() ?: return
        if (!response.isSuccess) return
        val list = response.data?.list.orEmpty()
        list.groupBy { it.userId }.entries.forEach { reportSensEntryCoroutine(it, HxImHelper.instance) }
        CacheUtils.fetchAutoReportTime = System.currentTimeMillis() / 1000
        // The open chat shows what was filed, as after the app's other notes saved in a chat.
        if (list.isNotEmpty()) LiveDataBus.with<Int>("IM_REFRESH_TO_LATEST").post(0)
    }
}
