package com.solnevik.watcher.pages.main

import android.view.View

import com.mc.fastkit.log.LogUtils

/** Logs how long the home layout took, then switches to the "守护" tab once. */
class MainActivityLayoutListener(
    private val startTime: Long,
    private val activity: MainActivity
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Detach before anything else so later layout passes neither log again nor force the tab
        // switch a second time.
        v.removeOnLayoutChangeListener(this)
        // Wall-clock elapsed time, in milliseconds, since the caller recorded startTime.
        val costTime = System.currentTimeMillis() - startTime
        LogUtils.d("HomeMeasureTime = $costTime")
        activity.switchTab(MainActivity.TAB_GUARD)
    }
}
