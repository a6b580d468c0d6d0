package com.solnevik.watcher.pages.test

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.solnevik.watcher.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The motion-state debug page: its self-check runs the detector on made-up samples and logs the result. */
@RunWith(RobolectricTestRunner::class)
class TestMotionStateTest {

    @Test
    fun theSelfCheckLogsEveryScenarioPassed() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(TestMotionStateActivity::class.java, Intent(app, TestMotionStateActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        activity.findViewById<View>(R.id.btn_self_check).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        val log = activity.findViewById<TextView>(R.id.tv_log).text.toString()
        val summary = Regex("共 (\\d+) 项，通过 (\\d+) 项").find(log)
        assertNotNull(log, summary)
        assertEquals(log, summary!!.groupValues[1], summary.groupValues[2])
    }
}
