/*
 * Extension helpers for reading screen metrics and system-bar sizes, finding the Activity behind a
 * wrapped Context, and launching activities with optional Intent setup and transition options.
 * Several helpers go through getActivity to find the host: getFragmentActivity, the shared-element
 * launcher, findActivity and fragmentActivity. The two properties only delegate to the matching
 * get functions.
 */
package com.mc.fastkit.ext

import androidx.annotation.ColorRes
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.FragmentActivity
import com.mc.fastkit.utils.ActivityUtils

/**
 * Scale factor from dp to px, e.g. 3.0 on a 480 dpi screen, so 10 dp becomes 30 px.
 */
fun Context.getDensity() = this.resources.displayMetrics.density

fun Context.getFragmentActivity(): FragmentActivity? {
    return this.getActivity()?.let {
        // The return statements inside let exit getFragmentActivity itself, so a plain Activity
        // gives null instead of a FragmentActivity.
        if (it !is FragmentActivity)
            return null
        return it
    }
}

fun Context.getNavigationBarHeight(): Int {
    // getIdentifier gives 0 when the platform has no resource by this name, and that case returns
    // 0 instead of reading the dimension.
    val resourceId: Int = this.resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (resourceId != 0) {
        getApp().resources.getDimensionPixelSize(resourceId)
    } else {
        0
    }
}

fun Context.getScaledDensity() = this.resources.displayMetrics.scaledDensity

fun Context.getScreenHeight() = this.resources.displayMetrics.heightPixels

fun Context.getRealScreenHeight(): Int {
    val windowManager = this.getSystemService(WindowManager::class.java)
    // API 31 and above read the current window bounds, while older versions fill DisplayMetrics
    // through getRealMetrics. A missing WindowManager gives 0 on both paths, because a new
    // DisplayMetrics starts with zero fields.
    return if (Build.VERSION.SDK_INT > 30) {
        windowManager?.currentWindowMetrics?.bounds?.height() ?: 0
    } else {
        val metrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getRealMetrics(metrics)
        metrics.heightPixels
    }
}

fun Context.getRealScreenWidth(): Int {
    val windowManager = this.getSystemService(WindowManager::class.java)
    // Same version split as getRealScreenHeight, reading widths instead.
    return if (Build.VERSION.SDK_INT > 30) {
        windowManager?.currentWindowMetrics?.bounds?.width() ?: 0
    } else {
        val metrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getRealMetrics(metrics)
        metrics.widthPixels
    }
}

fun Context.getActivity(): Activity? {
    var context = this
    // Unwraps nested wrappers: for a ContextThemeWrapper around an Activity, the second pass
    // returns the Activity. Reaching a base context that is not a ContextWrapper ends the loop
    // with null.
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

fun Context.getScreenWidth() = this.resources.displayMetrics.widthPixels

fun Context.getStatusBarHeight(): Int {
    val resourceId: Int = this.resources.getIdentifier("status_bar_height", "dimen", "android")
    return getApp().resources.getDimensionPixelSize(resourceId)
}

/**
 * isLandscape and isPortrait are both false when the orientation is undefined.
 */
fun Context.isLandscape() = this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

fun Context.isPortrait() = this.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

fun Context.startActivity(clazz: Class<out Activity>) {
    ActivityUtils.startActivity(this, clazz)
}

/**
 * The optional block can add extras or flags to the Intent before the context launches it.
 */
inline fun <reified T : Activity> Context.startActivity(noinline function: ((Intent) -> Unit)? = null) {
    val intent = Intent(this, T::class.java)
    function?.invoke(intent)
    startActivity(intent)
}

inline fun <reified T : Activity> Context.startActivity(exitResId: Int, enterResId: Int, noinline function: ((Intent) -> Unit)? = null) {
    val intent = Intent(this, T::class.java)
    function?.invoke(intent)
    // The two animation resource ids go to makeCustomAnimation in the order they were received,
    // and the result is passed as the activity options bundle.
    ContextCompat.startActivity(this, intent, ActivityOptionsCompat.makeCustomAnimation(this, exitResId, enterResId).toBundle())
}

inline fun <reified T : Activity> Context.startActivity(vararg sharedElements: kotlin.Pair<View, String>, noinline function: ((Intent) -> Unit)? = null) {
    val intent = Intent(this, T::class.java)
    function?.invoke(intent)
    val activity = getActivity()
    // Shared-element transition only when there is something to share and a hosting activity
    if (sharedElements.isNotEmpty() && activity != null) {
        // makeSceneTransitionAnimation takes androidx.core.util.Pair, so each Kotlin pair of view
        // and transition name is copied into one.
        val pairs = Array(sharedElements.size) { Pair(sharedElements[it].first, sharedElements[it].second) }
        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *pairs).toBundle())
        return
    }
    startActivity(intent)
}

/** The activity this context belongs to, if any. */
fun Context.findActivity(): Activity? = getActivity()

/**
 * Without the JvmName, this getter would compile to the same JVM signature as
 * getNavigationBarHeight(Context). statusBarHeight is renamed for the same reason.
 */
@get:JvmName("navigationBarHeightOf")
val Context.navigationBarHeight: Int get() = getNavigationBarHeight()

@get:JvmName("statusBarHeightOf")
val Context.statusBarHeight: Int get() = getStatusBarHeight()

fun Context.getCompatColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Context.fragmentActivity(): FragmentActivity? = getFragmentActivity()

/**
 * This is an unchecked cast that throws ClassCastException when the activity is not a
 * FragmentActivity, whereas fragmentActivity() returns null.
 */
fun Activity.asFragmentActivity(): FragmentActivity = this as FragmentActivity

fun Activity.toFragmentActivity(): FragmentActivity = this as FragmentActivity
