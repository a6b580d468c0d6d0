/*
 * Singleton that turns system charger-plug and battery-change broadcasts into callbacks for
 * registered listeners. Getting `instance` the first time builds the object, and its `init` block
 * registers one receiver with the application context. From then on, each broadcast goes to
 * `ChargingStateReceiver`, which walks the matching listener list. Plug and unplug events go to
 * charge-status listeners, and battery changes go to level listeners as a fraction.
 */
package com.solnevik.watcher.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

import androidx.core.content.ContextCompat

import com.mc.fastkit.ext.app

class BatteryStateManager {

    companion object {
        /**
         * The manager is created lazily, so the receiver is only registered once some caller first
         * reads `instance`.
         */
        private val instanceHolder = lazy { BatteryStateManager() }
        val instance: BatteryStateManager
            get() = instanceHolder.value
    }

    /**
     * Plain lists: the same listener added twice is called twice, and each remove drops only one
     * copy.
     */
    private val chargeStatusListeners = ArrayList<ChargeStatusListener>()
    private val batteryLevelListeners = ArrayList<BatteryLevelListener>()

    init {
        // 自动注册监听充电插拔广播
        ContextCompat.registerReceiver(
            app, ChargingStateReceiver(), IntentFilter().apply {
                addAction(Intent.ACTION_POWER_CONNECTED)
                addAction(Intent.ACTION_POWER_DISCONNECTED)
                // Battery-changed is a sticky broadcast, so level listeners usually get a reading
                // right after registration, even before the level moves.
                addAction(Intent.ACTION_BATTERY_CHANGED)
            }, ContextCompat.RECEIVER_EXPORTED
        )
    }

    inner class ChargingStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_POWER_CONNECTED -> {
                    // `forEach` walks the live list, so a callback must not register or unregister
                    // listeners while it runs.
                    chargeStatusListeners.forEach {
                        it.onChargingChanged(true)
                    }
                }

                Intent.ACTION_POWER_DISCONNECTED -> {
                    chargeStatusListeners.forEach {
                        it.onChargingChanged(false)
                    }
                }

                Intent.ACTION_BATTERY_CHANGED -> {
                    // A missing extra becomes -1, so if both are absent the result is -1/-1 = 1.0.
                    val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                    val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                    batteryLevelListeners.forEach {
                        // Float division gives a fraction, not a percentage: level 45 with scale
                        // 100 gives 0.45.
                        it.onChanged(level.toFloat() / scale)
                    }
                }
            }
        }
    }

    /**
     * Listeners run on the thread that delivers the broadcast.
     */
    fun registerOnBatteryLevelChangedListener(onBatteryLevelChangedListener: BatteryLevelListener) {
        batteryLevelListeners.add(onBatteryLevelChangedListener)
    }

    fun registerOnChargeStatusChangedListener(onChargeStatusChangedListener: ChargeStatusListener) {
        chargeStatusListeners.add(onChargeStatusChangedListener)
    }

    fun unregisterOnBatteryLevelChangedListener(onBatteryLevelChangedListener: BatteryLevelListener) {
        batteryLevelListeners.remove(onBatteryLevelChangedListener)
    }

    fun unregisterOnChargeStatusChangedListener(onChargeStatusChangedListener: ChargeStatusListener) {
        chargeStatusListeners.remove(onChargeStatusChangedListener)
    }

    interface ChargeStatusListener {
        /**
         * 充电状态变化
         * @param isCharge Boolean true充电中 false 未充电
         */
        fun onChargingChanged(isCharge: Boolean)
    }

    interface BatteryLevelListener {
        /**
         * 电量变化
         * @param percent Float 当前电量占比（level / scale）
         */
        fun onChanged(percent: Float)
    }


}
