package com.mc.fastkit.ext

import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DebouncedClickTest {

    @Test
    fun aSecondClickWithinTheWindowIsIgnoredAndOneAfterItGoesThrough() {
        val view = View(RuntimeEnvironment.getApplication())
        var clicks = 0
        view.setDebouncedClickListener(500L) { clicks++ }
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        view.performClick()
        assertEquals(1, clicks)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        view.performClick()
        assertEquals(2, clicks)
    }
}
