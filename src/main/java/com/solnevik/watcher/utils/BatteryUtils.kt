/*
 * Reads battery and power state through the Android framework. Level, temperature and charging
 * status come from the sticky ACTION_BATTERY_CHANGED intent, fetched by registering a null
 * receiver, which returns the last broadcast without subscribing; capacity uses reflection on an
 * internal class.
 */
package com.solnevik.watcher.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.PowerManager
import com.mc.fastkit.ext.app

/**
 * 电池工具
 */
object BatteryUtils  {

    /**
     * 获取手机电量
     */
    fun getBatteryLevel(): Float {
        val batteryStatus = app.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val level = batteryStatus!!.getIntExtra("level", -1)
        val scale = batteryStatus.getIntExtra("scale", -1)
        // The result is a fraction, not a percentage: level 57 with scale 100 gives 0.57. A null
        // sticky intent throws on the !! above.
        return level.toFloat() / scale
    }

    /**
     * 获取手机电池容量
     */
    @SuppressLint("PrivateApi")
    fun getBatteryCapacity(): Int? {
        try {
            val powerProfileClass = Class.forName("com.android.internal.os.PowerProfile")
            val powerProfile = powerProfileClass
                .getConstructor(Context::class.java)
                .newInstance(app)
            val batteryCapacity = powerProfileClass
                .getMethod("getBatteryCapacity")
                .invoke(powerProfile)
            // The reflected value is truncated, so 4000.7 becomes 4000; any failure, including a
            // missing class or method, yields null.
            return (batteryCapacity as? Double)?.toInt()
        } catch (t: Throwable) {
            return null
        }
    }

    /**
     * 获取电池温度
     */
    fun getBatteryTemperature(): Float {
        val batteryStatus = app.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // The extra is in tenths of a degree Celsius, so 315 becomes 31.5.
        return (batteryStatus?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) ?: -1).toFloat() / 10
    }

    /**
     * 是否是省电模式
     */
    fun isPowerSaveMode(): Boolean {
        val powerManager: PowerManager = app.getSystemService(PowerManager::class.java)
        return powerManager.isPowerSaveMode
    }


    /**
     * 是否正在充电
     */
    fun isCharging(): Boolean {
        val status = app.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.getIntExtra(
            BatteryManager.EXTRA_STATUS, -1
        ) ?: return false
        // A full battery also counts as charging; a missing intent gives false.
        return status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL
    }
}
