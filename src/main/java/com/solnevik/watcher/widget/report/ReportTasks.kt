package com.solnevik.watcher.widget.report

import com.mc.fastkit.log.LogUtils
import com.solnevik.common.bean.SensBean
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.manager.LocationManager2
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.im.HxImHelper
import com.solnevik.watcher.widget.im.fetchAutoReportCoroutine
import com.solnevik.watcher.widget.im.reportSensEntryCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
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
        val location = LocationManager2.getInstanceOrNull()?.currentLocation ?: CacheUtils.lastLocation ?: return false
        val response = runCatching { DataProvider.api.reportLocation(location) }.getOrNull()
        LogUtils.d("[上报]:$tag 位置上报 ${response?.status}")
        return response?.isSuccess == true
    }

    /** Reports right away when the app comes back to the foreground. */
    fun runPending() {
        if (!KeepAliveManager.isReportableSession()) return
        scope.launch { reportState("foreground") }
    }

    /**
     * Fetches the friends' auto-report messages since the last fetch and files them in the chats.
     */
    suspend fun startAutoReport() {
        if (!KeepAliveManager.canRunBusiness()) return
        val response = runCatching { fetchAutoReportCoroutine() }.getOrNull() ?: return
        if (!response.isSuccess) return
        val list = response.data?.list.orEmpty()
        list.groupBy { it.userId }.entries.forEach { reportSensEntryCoroutine(it, HxImHelper.instance) }
        CacheUtils.fetchAutoReportTime = System.currentTimeMillis() / 1000
    }
}
