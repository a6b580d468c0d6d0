package com.mc.fastkit.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.mc.fastkit.view.shape.ShapedTextView
import com.solnevik.watcher.R
import com.solnevik.watcher.utils.CacheUtils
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The consent page reached from the launcher: after declining, a tap shows the consent dialog with its shaped button. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ConsentDialogTest {

    private fun open(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get().also { ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS) }
    }

    @Test
    fun declinedConsentPageShowsTheConsentDialogWhoseShapedButtonAgrees() {
        val app = RuntimeEnvironment.getApplication()
        var page = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        while (page.javaClass.simpleName != "EmptyLoginActivity") page = open(shadowOf(page).nextStartedActivity!!)

        page.findViewById<View>(R.id.tv_disagree).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertFalse(page.findViewById<View>(R.id.fl_dialog_container).isShown)
        assertFalse(page.findViewById<View>(R.id.tv_disagree).isShown) // the inline dialog is hidden with its container
        page.findViewById<View>(R.id.view_transparent).performClick()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val agree = dialog.findViewById<ShapedTextView>(R.id.tv_agree)
        assertTrue(agree.isShown)
        val shape = agree.background.current as GradientDrawable
        val density = app.resources.displayMetrics.density
        assertEquals(List(8) { 20 * density }, shape.cornerRadii!!.toList())
        assertEquals(app.getColor(R.color.colorPrimary), shape.color!!.defaultColor)

        agree.performClick()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue(CacheUtils.isAgreePrivacyPolicy)
        assertTrue(page.isFinishing)
        assertFalse(dialog.isShowing)
    }
}
