package com.solnevik.watcher.utils

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.mc.fastkit.ext.getApp

/**
 * Watches which app is in the foreground (from usage events, so usage access is needed) and
 * reports its package, or null when unknown, each time it changes.
 */
class TopAppHelper(private val intervalMs: Long = 1000L) {

    private val handler = Handler(Looper.getMainLooper())
    private var callback: ((String?) -> Unit)? = null
    private var lastPackage: String? = null
    private var lastQueryAt = 0L
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            val pkg = queryTopPackage()
            if (pkg != lastPackage) {
                lastPackage = pkg
                callback?.invoke(pkg)
            }
            handler.postDelayed(this, intervalMs)
        }
    }

    fun setResultCallback(callback: ((String?) -> Unit)?) {
        this.callback = callback
    }

    fun start() {
        if (running) return
        running = true
        lastQueryAt = System.currentTimeMillis() - 60_000L
        handler.post(tick)
    }

    fun cancel() {
        running = false
        handler.removeCallbacks(tick)
    }

    private fun queryTopPackage(): String? {
        val manager = getApp().getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager ?: return lastPackage
        val now = System.currentTimeMillis()
        val events = runCatching { manager.queryEvents(lastQueryAt, now) }.getOrNull() ?: return lastPackage
        lastQueryAt = now
        var top = lastPackage
        val event = UsageEvents.Event()
        while (events.hasNextEvent()) {
            events.getNextEvent(event)
            if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED) top = event.packageName
        }
        return top
    }
}
