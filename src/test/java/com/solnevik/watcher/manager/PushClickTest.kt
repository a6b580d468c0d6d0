package com.solnevik.watcher.manager

import android.content.Intent
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.pages.EmptySplashActivity
import com.solnevik.watcher.pages.SplashActivity
import com.solnevik.watcher.pages.im.ChatActivity
import com.solnevik.watcher.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The push stand-ins deliver nothing; a chat push's notification opens the app at its launcher with
 * the push's fields (`e` its kind, `f` its sender), and the app goes on to the sender's chat.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PushClickTest {

    @Test
    fun aChatPushOpensTheSendersChat() {
        val friend = TestBackend.account("13600000911", "Oleg")
        TestBackend.signIn("13600000912", "Mira")
        val app = RuntimeEnvironment.getApplication()
        // As App does on a start with consent stored (this sandbox's App started before the sign-in).
        SdkInitManager.instance.initAll(app)
        val push = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("e", "im").putExtra("f", friend.userId.toString())
        Robolectric.buildActivity(EmptySplashActivity::class.java, push).setup()
        val started = mutableListOf<Intent>()
        waitFor("the chat opened") {
            generateSequence { shadowOf(app).nextStartedActivity }.forEach {
                started += it
                if (it.component?.className == SplashActivity::class.java.name) Robolectric.buildActivity(SplashActivity::class.java, it).setup()
            }
            started.any { it.component?.className == ChatActivity::class.java.name }
        }
        assertEquals(friend.userId.toString(), started.single { it.component?.className == ChatActivity::class.java.name }.getStringExtra("conversationId"))
    }
}
