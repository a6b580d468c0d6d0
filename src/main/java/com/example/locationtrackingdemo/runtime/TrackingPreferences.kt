/*
 * Persists the tracking intent and start times in one private SharedPreferences file. Every getter
 * reads the stored value, so instances built separately by the receivers and the job service see
 * the same values. Only setDesiredRunning writes synchronously with commit, so the wanted state is
 * stored before it returns; the other setters use apply and write in the background.
 */
package com.example.locationtrackingdemo.runtime

import android.annotation.SuppressLint
import android.content.Context

class TrackingPreferences(context: Context) {
    private val preferences = context.applicationContext.getSharedPreferences(
        PREFERENCES_NAME,
        Context.MODE_PRIVATE,
    )

    /**
     * False until something stores true, so a fresh install is treated as not wanting tracking.
     */
    fun isDesiredRunning(): Boolean = preferences.getBoolean(KEY_DESIRED_RUNNING, false)

    /** Writes synchronously and returns whether the value was committed. */
    @SuppressLint("ApplySharedPref")
    fun setDesiredRunning(desired: Boolean): Boolean {
        return preferences.edit().putBoolean(KEY_DESIRED_RUNNING, desired).commit()
    }

    /** When tracking was first started on this install; 0 until then. */
    fun firstStartedAt(): Long = preferences.getLong(KEY_FIRST_STARTED_AT, 0L)

    fun setFirstStartedAt(value: Long) {
        preferences.edit().putLong(KEY_FIRST_STARTED_AT, value).apply()
    }

    var lastStartMillis: Long
        get() = preferences.getLong(KEY_LAST_START_MILLIS, 0L)
        set(value) {
            preferences.edit().putLong(KEY_LAST_START_MILLIS, value).apply()
        }

    var lastBackgroundLocationMillis: Long
        get() = preferences.getLong(KEY_LAST_BACKGROUND_LOCATION_MILLIS, 0L)
        set(value) {
            preferences.edit().putLong(KEY_LAST_BACKGROUND_LOCATION_MILLIS, value).apply()
        }

    private companion object {
        /**
         * These names are the stored keys; renaming one loses the value saved under it.
         */
        const val PREFERENCES_NAME = "location_tracking_preferences"
        const val KEY_DESIRED_RUNNING = "desired_running"
        const val KEY_LAST_START_MILLIS = "last_start_millis"
        const val KEY_FIRST_STARTED_AT = "first_started_at"
        const val KEY_LAST_BACKGROUND_LOCATION_MILLIS = "last_background_location_millis"
    }
}
