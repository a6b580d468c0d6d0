package com.solnevik.yftracker

import android.app.Activity
import android.content.Intent
import android.view.View
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Consent on the first run starts the tracker, whose activation report reaches the app's server.
 * A sandbox of its own (instrumentedPackages), so the app starts as a fresh process: the tracker
 * and SDK start once per process, and other tests' starts would have done it already.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = ["com.solnevik.yftracker.protobuf"])
class TrackerActivationTest {

    private fun open(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get().also { ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS) }
    }

    @Test
    fun consentStartsTheTrackerAndItsActivationReachesTheServer() {
        val server = TestBackend.server
        val app = RuntimeEnvironment.getApplication()
        var page = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        while (page.javaClass.simpleName != "EmptyLoginActivity") page = open(shadowOf(page).nextStartedActivity!!)
        assertEquals(0, server.trackerActivations().size)

        page.findViewById<View>(R.id.tv_agree).performClick()
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (server.trackerActivations().isNotEmpty()) {
                val report = server.trackerActivations().single()
                assertEquals(app.packageName, report.getAsJsonObject("common")["pkg"].asString)
                assertEquals("android", report.getAsJsonArray("devices")[0].asJsonObject["client"].asString)
                return
            }
            Thread.sleep(50)
        }
        fail("no activation report")
    }
}
