package com.solnevik.watcher.widget.report

/**
 * Which reporter owns this device's reports: the tracking SDK (attached with its token) or, when
 * none is attached, the host. trackerId changes whenever the owner or the cached settings change,
 * so stale work can tell it is stale.
 */
object ReportRuntime {

    val instance: ReportRuntime get() = this

    @Volatile
    var trackerId = 0L
        private set

    @Volatile
    private var owner: Any? = null

    @Volatile
    private var lastActiveAt = 0L

    /** The host takes over reporting (no SDK owner). */
    @Synchronized
    fun start() {
        if (owner != null) return
        trackerId++
        KeepAliveManager.rescheduleAlarm(false)
    }

    @Synchronized
    fun onCacheVersionChanged() {
        trackerId++
    }

    @Synchronized
    fun onOwnerAttached(token: Any) {
        if (owner === token) return
        owner = token
        trackerId++
    }

    fun markOwnerActive(token: Any) {
        if (owner === token) lastActiveAt = System.currentTimeMillis()
    }

    fun canAttach(token: Any): Boolean = owner == null || owner === token

    /** The owner's tracking became visible to the host again (stopped or detached): release it. */
    @Synchronized
    fun onOwnerVisibilityChanged(token: Any, visible: Boolean) {
        if (owner !== token) return
        owner = null
        trackerId++
    }
}
