package com.solnevik.watcher.widget.report

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * On-demand location reports of the legacy (host) tracking.
 */
object ReportManager {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var job: Job? = null

    /** Sends the current location now; type names what asked for it. */
    @Synchronized
    fun report(type: Int) {
        job = scope.launch { ReportTasks.reportState("manual_$type") }
    }

    @Synchronized
    fun stop() {
        job?.cancel()
        job = null
    }
}
