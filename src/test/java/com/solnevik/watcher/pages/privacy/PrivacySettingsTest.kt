package com.solnevik.watcher.pages.privacy

import com.solnevik.watcher.waitFor
import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.kyleduo.switchbutton.SwitchButton
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.bean.privacy.SensItem
import com.solnevik.watcher.adapter.privacy.PrivacySettingsSensAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The privacy page: each friend's permissions switched off are saved on the backend and shown again on a new visit. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PrivacySettingsTest {

    private fun open(): RecyclerView {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PrivacySettingsActivity.start(host)
        val activity = Robolectric.buildActivity(PrivacySettingsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_sens)
        waitFor("the friend's permissions") { list.childCount > 1 }
        return list
    }

    private fun row(list: RecyclerView, key: String): Pair<Boolean, SwitchButton> {
        val items = (list.adapter as PrivacySettingsSensAdapter).items
        val index = items.indexOfFirst { it is SensItem.Data && it.sensSettings.key == key }
        return (items[index] as SensItem.Data).sensSettings.value to list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById(R.id.sb_switch)
    }

    /** What the backend keeps: friend id -> the switches that are off. */
    private fun savedOff(token: String) = JsonParser.parseString(TestBackend.call("privacy/settings", token = token)).asJsonObject["list"].asJsonArray
        .associate { f -> f.asJsonObject["user"].asJsonObject["userId"].asLong to
            f.asJsonObject["sensSettings"].asJsonArray.map { it.asJsonObject }.filter { !it["value"].asBoolean }.map { it["key"].asString } }

    @Test
    fun eachFriendsPermissionsSwitchedOffAreSavedAndShownAgain() {
        TestBackend.server
        val me = TestBackend.signIn("13800005101")
        val friends = listOf(TestBackend.account("13800005102", "Ann"), TestBackend.account("13800005103", "Bob"))
        friends.forEach {
            TestBackend.befriend(me, it, relation = 1)
        }

        val list = open()
        val (shown, switch) = row(list, "sensLocation")
        assertTrue(shown && switch.isChecked)
        switch.isChecked = false
        waitFor("Ann's location saved and shown") { savedOff(me.token)[friends[0].userId] == listOf("sensLocation") && !row(list, "sensLocation").first }

        // The second friend's card: its own switches, still all on.
        val users = list.rootView.findViewById<RecyclerView>(R.id.rv_user)
        users.scrollToPosition(1)
        waitFor("Bob's permissions") { row(list, "sensLocation").first }
        row(list, "sensTrack").second.isChecked = false
        waitFor("Bob's track saved and shown") { savedOff(me.token)[friends[1].userId] == listOf("sensTrack") && !row(list, "sensTrack").first }
        assertEquals(listOf("sensLocation"), savedOff(me.token)[friends[0].userId])

        val again = open()
        assertFalse(row(again, "sensLocation").first)
        assertFalse(row(again, "sensLocation").second.isChecked)
        assertTrue(row(again, "sensTrack").second.isChecked)
    }
}
