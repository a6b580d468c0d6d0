package com.solnevik.yftracker.util

import android.util.Log

/**
 * The tracker's log; silent until [setEnableLog] turns it on.
 */
object YfLogUtil {

    @Volatile
    private var enabled = false

    fun setEnableLog(enable: Boolean) {
        enabled = enable
    }

    fun v(tag: String, msg: Any?) {
        if (enabled) Log.v(tag, msg.toString())
    }

    fun d(tag: String, msg: Any?) {
        if (enabled) Log.d(tag, msg.toString())
    }

    fun i(tag: String, msg: Any?) {
        if (enabled) Log.i(tag, msg.toString())
    }

    fun w(tag: String, msg: Any?, throwable: Throwable? = null) {
        if (enabled) Log.w(tag, msg.toString(), throwable)
    }

    fun e(tag: String, msg: Any?, throwable: Throwable? = null) {
        if (enabled) Log.e(tag, msg.toString(), throwable)
    }
}
