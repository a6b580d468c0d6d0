package com.solnevik.watcher.pages.sens

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.common.bean.SensBean
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The friend's sensitive records of the latest day, listed from the backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SensRecordTest {

    @Test
    fun theFriendsRecordsOfTheDayAreListed() {
        TestBackend.server
        val me = TestBackend.account("13800004401")
        val friend = TestBackend.account("13800004402", "Friend")
        TestBackend.befriend(me, friend, relation = 1)
        TestBackend.signIn("13800004401")
        listOf(7, 8).forEach { TestBackend.call("sens/report", mapOf("type" to it), friend.token) }

        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SensRecordActivity::class.java, Intent(app, SensRecordActivity::class.java)).setup().get()
        repeat(100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            val list = activity.supportFragmentManager.fragments.filterIsInstance<SensRecordFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView)
            if (list?.adapter?.itemCount == 2) {
                assertEquals(listOf(7, 8), (list.adapter as com.solnevik.watcher.adapter.SensRecordAdapter).items.map { it.type }.sorted())
                return
            }
            Thread.sleep(30)
        }
        fail("the day's records were not listed")
    }
}
