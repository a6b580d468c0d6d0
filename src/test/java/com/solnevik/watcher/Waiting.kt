package com.solnevik.watcher

import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Test support: runs the main looper until [check] holds (the app's IO answers on real threads), else fails. */
fun waitFor(what: String, check: () -> Boolean) {
    repeat(300) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); if (check()) return; Thread.sleep(30) }
    fail("timed out waiting for $what")
}
