package com.solnevik.watcher.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.mc.fastkit.ext.app
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Tells listeners when the screen turns on or off (system broadcasts, received only while at least
 * one listener is registered).
 */
class ScreenEventManager private constructor() {

    fun interface ScreenEventListener {
        fun onScreenChanged(screenOn: Boolean)
    }

    companion object {
        @get:JvmName("instance")
        private val instance by lazy { ScreenEventManager() }

        fun getInstance(): ScreenEventManager = instance
    }

    private val listeners = CopyOnWriteArraySet<ScreenEventListener>()
    private var registered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val screenOn = when (intent.action) {
                Intent.ACTION_SCREEN_ON -> true
                Intent.ACTION_SCREEN_OFF -> false
                else -> return
            }
            listeners.forEach { it.onScreenChanged(screenOn) }
        }
    }

    @Synchronized
    fun registerOnScreenEventChangedListener(listener: ScreenEventListener) {
        listeners.add(listener)
        if (!registered) {
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_ON)
                addAction(Intent.ACTION_SCREEN_OFF)
            }
            ContextCompat.registerReceiver(app, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            registered = true
        }
    }

    @Synchronized
    fun unregisterOnScreenEventChangedListener(listener: ScreenEventListener) {
        listeners.remove(listener)
        if (registered && listeners.isEmpty()) {
            app.unregisterReceiver(receiver)
            registered = false
        }
    }
}
