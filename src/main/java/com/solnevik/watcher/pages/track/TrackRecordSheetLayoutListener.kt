/*
 * Sets the sheet's collapsed height once, after the observed view's next layout, from that view's
 * top plus an offset.
 */
package com.solnevik.watcher.pages.track

import android.view.View

internal class TrackRecordSheetLayoutListener(
    private val offset: Int?,
    private val activity: TrackRecordActivity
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
        // Removing itself first makes this one-shot; a null offset throws below, and top 200 with
        // offset 48 gives 248, applied only if changed.
        v.removeOnLayoutChangeListener(this)
        val collapsedHeight = v.top + offset!!
        if (activity.binding.sheetLayout.collapsedHeight != collapsedHeight) {
            activity.binding.sheetLayout.updateCollapsedHeight(collapsedHeight)
        }
    }
}
