package com.solnevik.watcher.pages.friend

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.gson.JsonParser
import com.solnevik.watcher.R
import com.solnevik.watcher.touch
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.bean.friend.FriendInfo
import com.solnevik.watcher.pages.friend.ScreenSteps.next
import com.solnevik.watcher.pages.friend.ScreenSteps.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The phone's contacts matched against the accounts: a known number is listed and can be asked. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ContactMatchTest {

    /** The device's contacts: (name, phone) rows. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor =
            when {
                uri == ContactsContract.Contacts.CONTENT_URI -> MatrixCursor(arrayOf("_id", "display_name", "has_phone_number")).apply {
                    people.forEachIndexed { i, p -> addRow(arrayOf<Any>(i, p.first, 1)) }
                }
                uri == ContactsContract.CommonDataKinds.Phone.CONTENT_URI -> MatrixCursor(arrayOf("data1")).apply {
                    addRow(arrayOf<Any>(people[args!![0].toInt()].second))
                }
                else -> MatrixCursor(arrayOf("data1"))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            val people = listOf("Bo" to "+86 138 0000 3201", "Dee" to "139 0000 3209")
        }
    }

    @Test
    fun contactsAreMatchedToAccounts() {
        val bo = TestBackend.account("13800003201", "Bo")
        TestBackend.signIn("13800003202", "Al")
        Robolectric.buildContentProvider(Contacts::class.java).create(ContactsContract.AUTHORITY)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)

        app.startActivity(android.content.Intent(app, FriendRequestListActivity::class.java).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
        val list = next()
        list.findViewById<View>(R.id.iv_add_friend).performClick()
        val add = next(list)
        touch(add.findViewById(R.id.scl_contact))
        val contacts = next(add)
        val rows = contacts.findViewById<RecyclerView>(R.id.rlContactList)
        @Suppress("UNCHECKED_CAST") val adapter = rows.adapter as BaseQuickAdapter<FriendInfo, *>
        waitFor("Bo matched") { adapter.items.isNotEmpty() }
        assertEquals(listOf(bo.userId), adapter.items.map { it.userId })
        assertFalse(contacts.findViewById<View>(R.id.llEmpty).isShown)

        rows.measure(0, 0); rows.layout(0, 0, 720, 1280)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("request to Bo") {
            JsonParser.parseString(TestBackend.call("friend/requests", token = bo.token)).asJsonObject["list"].asJsonArray.size() == 1
        }
    }
}
