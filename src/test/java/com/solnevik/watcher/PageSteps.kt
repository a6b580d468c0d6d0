package com.solnevik.watcher

import android.app.Activity
import android.view.View
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Test support: a click with a second of the main looper around it. */
fun click(view: View) {
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    view.performClick()
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
}

/** Test support: opens the page that [from] started last (declared in the manifest, as a device needs). */
fun nextPage(from: Activity): Activity {
    val intent = shadowOf(from).nextStartedActivity!!
    checkNotNull(from.packageManager.resolveActivity(intent, 0)) { "not in the manifest: ${intent.component}" }
    val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
    return Robolectric.buildActivity(type, intent).setup().get().also { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }
}
