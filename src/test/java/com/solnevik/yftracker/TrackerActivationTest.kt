package com.solnevik.yftracker

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.protobuf.CodedOutputStream
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.waitFor
import com.solnevik.yftracker.util.PfKeys
import com.solnevik.yftracker.util.PreferenceUtil
import com.sun.net.httpserver.HttpServer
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
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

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

    /**
     * After a server-side error answers the activation, the next start (initAll) sends it again.
     * Its own sandbox too (another instrumentedPackages), so the tracker starts afresh.
     */
    @Test
    @Config(instrumentedPackages = ["com.solnevik.yftracker.protobuf", "com.solnevik.yftracker.entity"])
    fun aFailedActivationIsSentAgainAtTheNextStart() {
        TestBackend.server
        val app = RuntimeEnvironment.getApplication()
        var page = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        while (page.javaClass.simpleName != "EmptyLoginActivity") page = open(shadowOf(page).nextStartedActivity!!)
        val error = ByteArrayOutputStream().also { CodedOutputStream.newInstance(it).apply { writeInt32(1, 500); writeString(2, "server error"); flush() } }.toByteArray()
        val activations = AtomicInteger()
        val failing = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        failing.createContext("/") {
            if (it.requestURI.path.endsWith(Constant.ACTIVE_APP)) activations.incrementAndGet()
            it.requestBody.readBytes(); it.sendResponseHeaders(200, error.size.toLong()); it.responseBody.use { body -> body.write(error) }
        }
        failing.start()
        System.setProperty("watcher.api.url", "http://127.0.0.1:${failing.address.port}/")
        page.findViewById<View>(R.id.tv_agree).performClick()
        // The tracker keeps the failing server it started with; the app's own calls go back to the stand-in.
        TestBackend.server
        waitFor("the failed activation's answer") { PreferenceUtil.getString(PfKeys.ACTIVE_INFO).isNotEmpty() }
        // The tracker's token request, also answered with the error, may still have an activation on its way.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        val sent = activations.get()
        YfTrackerSDKImpl.activeApp(app)
        waitFor("the activation sent again") { activations.get() > sent }
        failing.stop(0)
    }
}
