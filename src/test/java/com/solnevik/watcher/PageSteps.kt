package com.solnevik.watcher

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.annotation.CustomType
import com.solnevik.watcher.bean.User
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** Test support: a click with a second of the main looper around it. */
fun click(view: View) {
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    view.performClick()
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
}

/** Test support: a finger on [view]'s place on its window (it must show, have a size and be on screen), held [holdMillis] (while it is, [whileHeld] runs), with a second of the main looper around it. */
fun touch(view: View, holdMillis: Long = 50, whileHeld: () -> Unit = {}) {
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    val root = view.rootView
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    check(view.isShown && view.width > 0 && view.height > 0 && x < root.width && y < root.height) { "no place on screen to touch: $view" }
    val down = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
    whileHeld()
    ShadowLooper.idleMainLooper(holdMillis, TimeUnit.MILLISECONDS)
    root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
}

/** Test support: the parts that scroll around [view] scrolled, as a user scrolls them, until it shows whole. */
fun scrolledTo(view: View) = view.also { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true) }

/** Test support: a finger held on [view] past the long-press time. */
fun longTouch(view: View) = touch(view, ViewConfiguration.getLongPressTimeout() + 200L)

/** Test support: opens the page that [from] started last (declared in the manifest, as a device needs). */
fun nextPage(from: Activity): Activity {
    val intent = shadowOf(from).nextStartedActivity!!
    checkNotNull(from.packageManager.resolveActivity(intent, 0)) { "not in the manifest: ${intent.component}" }
    val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
    return Robolectric.buildActivity(type, intent).setup().get().also { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }
}

/** Test support: [user] signed in to chat on this device, its chat client switched over (as on that user's own phone). */
fun signInToChat(user: User) {
    if (EMClient.getInstance().currentUser == user.userId.toString()) return
    EMClient.getInstance().logout(true)
    EMClient.getInstance().login(user.userId.toString(), user.imPassword, null)
    waitFor("${user.nickname} signed in to chat") { EMClient.getInstance().currentUser == user.userId.toString() }
}

/** Test support: the permission requests (their types) that [to] receives in chat from [from], once this device's messages have gone out. */
fun requestsReceived(from: User, to: User): List<Int> {
    waitFor("the messages sent") { EMClient.getInstance().chatManager().getConversation(to.userId.toString())?.allMessages.orEmpty().none { it.status() == EMMessage.Status.INPROGRESS } }
    signInToChat(to)
    fun requests() = EMClient.getInstance().chatManager().getConversation(from.userId.toString())?.allMessages.orEmpty()
        .filter { (it.body as? EMCustomMessageBody)?.event() == CustomType.PERMISSION_ALARM }.map { it.getIntAttribute("type", 0) }
    waitFor("the requests received") { requests().isNotEmpty() }
    return requests().also { EMClient.getInstance().logout(true) }
}

/** Test support: the start of service [type] that the app asked for (Robolectric leaves running it to the test). */
fun requestedService(type: Class<out Service>): Intent {
    var request: Intent? = null
    waitFor("${type.simpleName} asked for") {
        request = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }.firstOrNull { it.component?.className == type.name }
        request != null
    }
    return request!!
}

/** Test support: the default time zone one where it is midday now, so that the last hours are today at any hour of the run. */
fun middayZone() = TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - LocalTime.now(ZoneOffset.UTC).hour)))
