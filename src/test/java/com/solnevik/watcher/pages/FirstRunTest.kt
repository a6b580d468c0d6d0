package com.solnevik.watcher.pages

import android.app.Activity
import android.content.Intent
import android.view.View
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.touch
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.web.CommonWebActivity
import config.ApiConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

/** The app from its launcher on a first run: the intro, then the consent page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FirstRunTest {

    private fun open(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        return activity
    }

    @Test
    fun firstRunShowsTheConsentPageAndAgreeGoesOn() {
        TestBackend.server
        val app = RuntimeEnvironment.getApplication()
        var activity = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val seen = mutableListOf(activity.javaClass.simpleName)
        while (seen.size < 3) {
            activity = open(shadowOf(activity).nextStartedActivity ?: break)
            seen += activity.javaClass.simpleName
        }
        assertEquals(listOf("EmptySplashActivity", "SplashActivity", "EmptyLoginActivity"), seen)
        assertFalse(CacheUtils.isAgreePrivacyPolicy)

        // The two links open the web page at the user agreement's and at the privacy policy's address.
        val consent = activity.findViewById<View>(R.id.dialog_privacy_policy).findViewById<TextView>(R.id.tv_content)
        val links = (consent.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        val pages = links.map { link ->
            link.onClick(consent)
            shadowOf(activity).nextStartedActivity.let { it.component!!.className to it.getStringExtra("url")!!.substringBefore("?") }
        }
        val web = CommonWebActivity::class.java.name
        assertEquals(setOf(web to ApiConfig.webBaseUrl + "business/protocol/user.html", web to ApiConfig.webBaseUrl + "business/protocol/privacy.html"), pages.toSet())

        val agree = activity.findViewById<View>(R.id.tv_agree)
        touch(agree)
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)

        assertTrue(CacheUtils.isAgreePrivacyPolicy)
        val next = shadowOf(activity).nextStartedActivity?.component?.shortClassName
        assertTrue("next: $next", next in listOf(".pages.guide.GuideActivity", ".pages.login.LoginActivity"))
    }
}
