/*
 * Wraps one private SharedPreferences file with typed put and get methods. init must run first:
 * until then sharedPreferences and editor are null, so writes do nothing and reads return the
 * given default. One editor is reused for all writes, and every read and write is serialized on
 * sOldLoginIdLock.
 */
package com.solnevik.yftracker.util

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.SPUtils

object PreferenceUtil {

    val TAG = "YfTrackerSDK.PreferenceUtil"
    private val sOldLoginIdLock = Any()
    private val preferenceName: String = "yf_tracker_preference"

    private var sharedPreferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null

    private fun SharedPreferencesUtil() {}

    fun init(context: Context) {
        if (sharedPreferences == null) {
            // The double check means concurrent init calls create the instance only once; this
            // lock is the SPUtils class object, not sOldLoginIdLock.
            synchronized(SPUtils::class.java) {
                if (sharedPreferences == null) {
                    sharedPreferences= context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
                    editor = sharedPreferences?.edit()
                }
            }
        }
    }

    fun put(key: String, value: String?) {
        synchronized(sOldLoginIdLock) {
            // A null value removes key, so a later getString returns the default.
            editor?.putString(key, value)
            // commit blocks until the write is stored, unlike the apply used by the Int put, clear
            // and remove.
            editor?.commit()
        }
    }

    fun put(key: String?, value: Boolean) {
        synchronized(sOldLoginIdLock) {
            editor?.putBoolean(key, value)
            editor?.commit()
        }
    }

    fun put(key: String?, value: Long) {
        synchronized(sOldLoginIdLock) {
            editor?.putLong(key, value)
            editor?.commit()
        }
    }

    fun put(key: String?, value: Int) {
        synchronized(sOldLoginIdLock) {
            editor?.putInt(key, value)
            editor?.apply()
        }
    }

    fun getString(key: String, defaultValue: String = ""): String {
        synchronized(sOldLoginIdLock) {
            return sharedPreferences?.getString(key, defaultValue) ?: defaultValue
        }
    }

    fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
        synchronized(sOldLoginIdLock) {
            return sharedPreferences?.getBoolean(key, defaultValue) ?: defaultValue
        }
    }

    fun getLong(key: String?, defaultValue: Long): Long {
        synchronized(sOldLoginIdLock) {
            return sharedPreferences?.getLong(key, defaultValue) ?: defaultValue
        }
    }

    fun getInt(key: String?, defaultValue: Int): Int {
        synchronized(sOldLoginIdLock) {
            return sharedPreferences?.getInt(key, defaultValue) ?: defaultValue
        }
    }

    fun clear() {
        synchronized(sOldLoginIdLock) {
            // Removes every key in this preference file; apply writes the change asynchronously.
            editor?.clear()
            editor?.apply()
        }
    }

    fun remove(key: String?) {
        synchronized(sOldLoginIdLock) {
            editor?.remove(key)
            editor?.apply()
        }
    }
}
