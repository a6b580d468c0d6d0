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

    fun v(tag: String, msg: String) {
        if (enabled) Log.v(tag, msg)
    }

    fun d(tag: String, msg: String) {
        if (enabled) Log.d(tag, msg)
    }

    fun i(tag: String, msg: String) {
        if (enabled) Log.i(tag, msg)
    }

    fun w(tag: String, msg: String, throwable: Throwable? = null) {
        if (enabled) Log.w(tag, msg, throwable)
    }

    fun e(tag: String, msg: String, throwable: Throwable? = null) {
        if (enabled) Log.e(tag, msg, throwable)
    }
}
