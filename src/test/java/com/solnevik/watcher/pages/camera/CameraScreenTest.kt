package com.solnevik.watcher.pages.camera

import android.app.Activity
import android.widget.TextView
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.bean.camera.ImageData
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
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** The watermark camera opens without a camera device. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CameraScreenTest {

    @Test
    fun cameraScreenOpensWithoutACameraDevice() {
        TestBackend.signIn("13800000601", "Mira")
        val camera = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertFalse(camera.isFinishing)
        assertTrue(camera.findViewById<android.view.View>(R.id.rl_camera) != null)
    }
}
