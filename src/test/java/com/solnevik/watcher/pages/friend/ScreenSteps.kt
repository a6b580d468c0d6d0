package com.solnevik.watcher.pages.friend

import android.app.Activity
import android.widget.TextView
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.bean.User
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Steps the friend and chat screen tests share: follow a started page, wait for a result, make two accounts friends. */
internal object ScreenSteps {

    /** Opens the page [from] (or the application) started last. */
    fun next(from: Activity? = null): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = (if (from == null) shadowOf(app).nextStartedActivity else shadowOf(from).nextStartedActivity)!!
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get().also { ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS) }
    }

    fun waitFor(what: String, done: () -> Boolean) {
        repeat(100) {
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
            if (done()) return
            Thread.sleep(50)
        }
        assertTrue("$what (toast: ${toastText()})", done())
    }

    fun toastText() = ShadowToast.getLatestToast()?.let { (it.view as? TextView)?.text ?: ShadowToast.getTextOfLatestToast() }.toString()

    /** [from] asks [to] through the backend and [to] agrees. */
    fun befriend(from: User, to: User, relation: Int = 2) {
        TestBackend.call("friend/apply", mapOf("friendId" to to.userId, "relation" to relation), from.token)
        TestBackend.call("friend/confirm", mapOf("friendId" to from.userId), to.token)
    }
}
