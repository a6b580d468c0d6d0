package com.solnevik.watcher.pages.friend

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mc.fastkit.dialog.DialogManager
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Steps the friend and chat screen tests share: follow a started page, wait for a result, find a list row. */
internal object ScreenSteps {

    /** Opens the page [from] (or the application) started last (declared in the manifest, as a device needs). */
    fun next(from: Activity? = null): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = (if (from == null) shadowOf(app).nextStartedActivity else shadowOf(from).nextStartedActivity)!!
        checkNotNull(app.packageManager.resolveActivity(intent, 0)) { "not in the manifest: ${intent.component}" }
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

    /** The dialog shown last (through the app's DialogManager). */
    inline fun <reified T> shownDialog() = DialogManager.instance.dialogs.last() as T

    fun toastText() = ShadowToast.getLatestToast()?.let { (it.view as? TextView)?.text ?: ShadowToast.getTextOfLatestToast() }.toString()

    /** The view of row [position], laid out at the test screen's size and scrolled into view. */
    fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        layout(0, 0, 720, 1280)
        scrollToPosition(position)
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        layout(0, 0, 720, 1280)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The view of row [position] where its window lays it out, scrolled into view: the place a finger finds it. */
    fun RecyclerView.shownRow(position: Int): View {
        scrollToPosition(position)
        requestLayout()
        ShadowLooper.idleMainLooper()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }
}
