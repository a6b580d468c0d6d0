/*
 * Adds, moves and removes overlay views drawn above other apps, through one cached WindowManager.
 * addView creates and stores layout params for each view. update changes x and y in those stored
 * params and reapplies them, and removeView detaches the view and forgets its params. The
 * WindowManager is cached only by addView, so removeView and update do nothing until addView has
 * run once.
 */
package com.solnevik.watcher.utils

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import java.util.WeakHashMap

object FloatWindowHelper {
    /**
     * Weak keys let a view that is no longer referenced elsewhere drop out of the map, together
     * with its params.
     */
    private val layoutParamsByView = WeakHashMap<View, WindowManager.LayoutParams>()
    /**
     * Fetched from the first context given to addView and reused afterwards.
     */
    private var windowManager: WindowManager? = null

    private fun getWindowManager(context: Context): WindowManager? {
        if (windowManager == null) {
            windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
        return windowManager
    }

    fun removeView(view: View?) {
        try {
            val wm = windowManager ?: return
            if (view == null) return
            // Detaching is skipped for a view that is not attached, but its params are dropped
            // either way.
            if (view.parent != null || view.isAttachedToWindow) {
                wm.removeViewImmediate(view)
            }
            layoutParamsByView.remove(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun addView(
        context: Context?,
        view: View?,
        x: Int = 0,
        y: Int = 0,
        width: Int? = null,
    ): Boolean {
        if (context == null) return false
        if (view == null) return false
        // The overlay-permission check must pass. A view that already has a parent or window is
        // refused, so an attached view is not added a second time.
        if (!PermissionCheckUtils.isOverlayPermissionGranted(context)) return false
        val wm = getWindowManager(context) ?: return false
        if (view.parent != null || view.isAttachedToWindow) return false
        val params = WindowManager.LayoutParams().apply {
            // TYPE_APPLICATION_OVERLAY exists from API 26. FLAG_NOT_FOCUSABLE leaves key input to
            // the window behind, and FLAG_LAYOUT_NO_LIMITS lets x and y place the view partly off
            // screen.
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            format = PixelFormat.RGBA_8888
            flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    or WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                    or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            val point = Point()
            wm.defaultDisplay.getRealSize(point)
            // Without a width, the overlay spans the full physical display width, for example 1080
            // on a 1080x2400 screen, including areas under the system bars.
            this.width = width ?: point.x
            height = WindowManager.LayoutParams.WRAP_CONTENT
            // Top-start gravity makes x and y plain pixel offsets from the screen's top-left
            // corner.
            this.gravity = Gravity.TOP or Gravity.START
            this.x = x
            this.y = y
            alpha = 1f
        }
        // Exceptions from addView are not caught here and reach the caller.
        wm.addView(view, params)
        layoutParamsByView[view] = params
        return true
    }

    fun update(view: View?, x: Int, y: Int): Boolean {
        if (view == null) return false
        // Only views added through addView can move. A view found detached also loses its params
        // and returns false.
        val params = layoutParamsByView[view] ?: return false
        val wm = windowManager ?: return false
        if (view.parent == null && !view.isAttachedToWindow) {
            layoutParamsByView.remove(view)
            return false
        }
        // The stored params object is changed in place, so the new position carries over to later
        // updates. For example, update(view, 0, 200) puts the view's top edge 200 px below the top
        // of the screen.
        params.x = x
        params.y = y
        return try {
            wm.updateViewLayout(view, params)
            true
        } catch (e: Exception) {
            false
        }
    }
}
