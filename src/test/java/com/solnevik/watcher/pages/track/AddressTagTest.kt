package com.solnevik.watcher.pages.track

import com.solnevik.watcher.click
import com.solnevik.watcher.nextPage
import com.solnevik.watcher.waitFor
import android.app.Activity
import android.location.Address
import android.location.Geocoder
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.search.geocode.GeoCoder
import com.google.gson.JsonParser
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.util.Locale
import java.util.concurrent.TimeUnit

/** An address tag named, placed on the map with its radius, saved, listed, then its place deleted; a tag edited. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AddressTagTest {

    @Test
    fun aTagIsCreatedOnTheMapListedAndItsPlaceDeleted() {
        TestBackend.server
        val me = TestBackend.signIn("13800004301")
        fun saved() = JsonParser.parseString(TestBackend.call("tag/list", token = me.token)).asJsonArray.map { it.asJsonObject }
        val app = RuntimeEnvironment.getApplication()
        // Its only openers (the older home page) are out of the build: opened as AddressTagListActivity.launch builds it.
        val list = Robolectric.buildActivity(AddressTagListActivity::class.java,
            android.content.Intent(app, AddressTagListActivity::class.java).putExtra("from_path", "test")).setup().get()

        click(list.findViewById(R.id.btn_add))
        val dialog = ShadowDialog.getLatestDialog()
        val confirm = dialog.findViewById<View>(R.id.tv_confirm)
        assertFalse("an empty name is refused", confirm.isEnabled)
        dialog.findViewById<EditText>(R.id.et_tag).setText("Gym")
        assertTrue(confirm.isEnabled)
        click(confirm)

        // The device's geocoder names the point: its address is the one the tag takes.
        shadowOf(ReflectionHelpers.callStaticMethod<Geocoder>(GeoCoder::class.java, "platform"))
            .setFromLocation(listOf(Address(Locale.US).apply { setAddressLine(0, "1 Gym Street, Springfield") }))
        val map = nextPage(list)
        waitFor("places around the point") { (map.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0) > 0 }
        click(map.findViewById(R.id.btn_confirm))
        val create = nextPage(map)
        assertEquals("1 Gym Street, Springfield", create.findViewById<TextView>(R.id.tv_address).text.toString())
        click(create.findViewById(R.id.btn_add))
        waitFor("the tag saved") { saved().any { it["tag"].asString == "Gym" } }
        val tag = saved().single()
        assertEquals(200, tag["radius"].asInt)
        assertTrue(tag["lat"].asDouble != 0.0)

        val again = Robolectric.buildActivity(AddressTagListActivity::class.java, android.content.Intent(app, AddressTagListActivity::class.java)).setup().get()
        val rows = again.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the tag listed") { rows.adapter?.itemCount == 1 && rows.findViewHolderForAdapterPosition(0) != null }
        click(rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.view_menu_click))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm))
        waitFor("the tag's place deleted") { saved().single()["lat"].asDouble == 0.0 }
    }

    @Test
    fun aTagIsEditedOnTheMapAndItsNewRadiusSaved() {
        TestBackend.server
        val me = TestBackend.signIn("13800004302")
        TestBackend.call("tag/save", mapOf("tag" to "Home", "tagType" to 1, "lat" to 39.90, "lng" to 116.40, "radius" to 200,
            "address" to """{"street":"Main St","poiName":"Home"}"""), me.token)
        fun saved() = JsonParser.parseString(TestBackend.call("tag/list", token = me.token)).asJsonArray.single().asJsonObject
        val app = RuntimeEnvironment.getApplication()
        val list = Robolectric.buildActivity(AddressTagListActivity::class.java, android.content.Intent(app, AddressTagListActivity::class.java)).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the tag listed") { rows.adapter?.itemCount == 1 && rows.findViewHolderForAdapterPosition(0) != null }
        click(rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.view_menu_click))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit))

        val map = nextPage(list)
        waitFor("places around the tag") { (map.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0) > 0 }
        click(map.findViewById(R.id.btn_confirm))
        val create = nextPage(map)
        create.findViewById<android.widget.SeekBar>(R.id.seeker).progress = 500
        click(create.findViewById(R.id.btn_add))
        waitFor("the new radius saved") { saved()["radius"].asInt == 500 }
        assertEquals("Home", saved()["tag"].asString)
        assertEquals(39.90, saved()["lat"].asDouble, 0.01)
    }
}
