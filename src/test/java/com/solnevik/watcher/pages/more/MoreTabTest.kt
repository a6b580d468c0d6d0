package com.solnevik.watcher.pages.more

import android.content.Intent
import android.view.View
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.pages.camera.CameraActivity
import com.solnevik.watcher.pages.lock.LockHelpActivity
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.pages.shot.ScreenshotGuideActivity
import com.solnevik.watcher.pages.todo.TodoActivity
import com.solnevik.watcher.touch
import com.solnevik.watcher.pages.voice.VoiceHelpActivity
import com.solnevik.watcher.utils.CacheUtils
import org.junit.Assert.assertEquals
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

/** The more tab of a user with a friend: a finger on each feature entry opens its screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MoreTabTest {

    @Test
    fun featureEntriesOpenTheirScreens() {
        val me = TestBackend.account("13800000301", "Mira")
        val friend = TestBackend.account("13800000302", "Oleg")
        TestBackend.befriend(friend, me, relation = 0)
        TestBackend.signIn("13800000301", "Mira")
        val app = RuntimeEnvironment.getApplication()
        MainActivity.start(app, MainActivity.TAB_MORE) { it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        for (i in 0 until 50) {
            if (CacheUtils.friendList?.any { it.userId == friend.userId } == true) break
            Thread.sleep(100); ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        touch(activity.findViewById<View>(R.id.tabBar).findViewWithTag(MainActivity.TAB_MORE))
        while (shadowOf(activity).nextStartedActivity != null) Unit

        val entries = listOf(R.id.cl_lock to LockHelpActivity::class.java, R.id.cl_voice to VoiceHelpActivity::class.java,
            R.id.cl_screenshot to ScreenshotGuideActivity::class.java, R.id.cl_camera to CameraActivity::class.java,
            R.id.cl_todo to TodoActivity::class.java)
        for ((id, screen) in entries) {
            touch(activity.findViewById(id))
            assertEquals(screen.name, shadowOf(app).nextStartedActivity?.component?.className)
        }
    }
}
