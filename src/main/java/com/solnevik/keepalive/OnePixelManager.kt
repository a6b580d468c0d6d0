package com.solnevik.keepalive

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Keeps a reference to the one-pixel activity while it is alive.
 */
class OnePixelManager private constructor() {

    private var activityRef: WeakReference<Activity>? = null

    fun setActivityRef(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    companion object {
        private val holder by lazy { OnePixelManager() }

        fun getInstance(): OnePixelManager = holder
    }
}
