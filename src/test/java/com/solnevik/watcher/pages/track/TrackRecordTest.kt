package com.solnevik.watcher.pages.track

import com.solnevik.watcher.click
import com.solnevik.watcher.requestsReceived
import com.solnevik.watcher.signInToChat
import com.solnevik.watcher.touch
import com.solnevik.watcher.waitFor
import androidx.lifecycle.ViewModelProvider
import com.baidu.mapapi.map.Marker
import com.solnevik.watcher.manager.HomeManager
import com.solnevik.watcher.pages.track.viewmodel.TrackRecordViewModel
import com.solnevik.watcher.pages.vip.VipNewActivity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.baidu.mapapi.map.TextureMapView
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.bean.User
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
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.TimeUnit

/** A friend's day on the track page: stays and moves listed (a stay in my address tag named by it, another by its address), the track and the friend on the map; an empty day says so; unpaid, the mask shows and nothing of the friend's day; a private track or the friend's location off asks the friend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TrackRecordTest {

    private fun friendOf(me: User, phone: String): User {
        val friend = TestBackend.account(phone, "Walker")
        TestBackend.befriend(me, friend, relation = 1)
        return friend
    }

    private fun open(friendId: Long): TrackRecordActivity {
        val app = RuntimeEnvironment.getApplication()
        TrackRecordActivity.start(app, friendId)
        return Robolectric.buildActivity(TrackRecordActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    private fun page(activity: TrackRecordActivity, index: Int): View? =
        activity.supportFragmentManager.fragments.filterIsInstance<TrackRecordFragment>()
            .firstOrNull { it.requireArguments().getString("date") == LocalDate.now().minusDays(index.toLong()).toString() }?.view

    @Test
    fun aDayOfStaysAndMovesIsListedAndDrawnAndAnEmptyDayShowsNone() {
        TestBackend.server
        TestBackend.makeVip(TestBackend.account("13800004201"))
        val me = TestBackend.signIn("13800004201")
        val friend = friendOf(me, "13800004202")
        // Ten minutes at one place (its address reported), then 1.1 km north and ten minutes there.
        val eight = LocalDate.now().atTime(0, 10).atZone(ZoneId.systemDefault()).toEpochSecond()
        val address = """{"province":"Beijing","city":"Beijing","district":"Dongcheng","street":"Jinbao Street"}"""
        listOf(0L to 39.90, 300L to 39.90, 600L to 39.90, 1200L to 39.91, 1800L to 39.91).forEach { (t, lat) ->
            TestBackend.call("location/report", mapOf("lat" to lat, "lng" to 116.40, "timePeriod" to eight + t, "address" to address), friend.token)
        }

        // My address tag around the second place names that stay on the track.
        TestBackend.call("tag/save", mapOf("tag" to "Gym", "tagType" to 0, "lat" to 39.9101, "lng" to 116.40, "radius" to 200), me.token)

        val activity = open(friend.userId)
        var list: RecyclerView? = null
        waitFor("the day's stays and moves") {
            list = page(activity, 0)?.findViewById(R.id.recyclerView)
            (list?.adapter?.itemCount ?: 0) == 4
        }
        val rows = (1 until 4).map { list!!.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_line_type_content).text.toString() }
        assertTrue(rows.toString(), rows.count { "km" in it } == 1)
        val places = (1 until 4).map { list!!.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_address).text.toString() }
        assertEquals(places.toString(), 1, places.count { it == "Gym" })
        assertEquals(places.toString(), 1, places.count { it == "BeijingDongchengJinbao Street" })
        // An arrival shows its place; the leave row shows none.
        (1 until 4).map { list!!.findViewHolderForAdapterPosition(it)!!.itemView }.forEach {
            val arrival = it.findViewById<TextView>(R.id.tv_point_type).text == activity.getString(R.string.arrive)
            assertEquals(arrival, it.findViewById<View>(R.id.tv_address).isShown)
        }
        val map = activity.findViewById<View>(R.id.mapContainer).let { (it as android.view.ViewGroup).getChildAt(0) as TextureMapView }
        waitFor("the track on the map") { map.map.mapStatus.target.latitude in 39.89..39.92 }
        // Two stays and the friend where they are now; a paid user with the friend's location on sees no mask nor hint.
        val overlays = map.map.javaClass.getDeclaredMethod("overlaysByZIndex").apply { isAccessible = true }.invoke(map.map) as List<*>
        assertEquals(3, overlays.filterIsInstance<Marker>().size)
        listOf(R.id.noVipMask, R.id.noPrivacyLayout, R.id.permissionTip).forEach { assertEquals(View.GONE, activity.findViewById<View>(it).visibility) }

        activity.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(5, false)
        waitFor("yesterday's page") { page(activity, 1)?.findViewById<View>(R.id.emptyLayout)?.visibility == View.VISIBLE }
        assertEquals(LocalDate.now().minusDays(1).toString(), activity.findViewById<TextView>(R.id.tv_title).text.toString())
        // The empty page starts below the list's header.
        val header = ViewModelProvider(activity)[TrackRecordViewModel::class.java].pageIndex.value!!
        assertEquals(header, page(activity, 1)!!.findViewById<View>(R.id.emptyLayout).layoutParams.height)
    }

    @Test
    fun unpaidTheMapIsMaskedAndLeadsToVip() {
        TestBackend.server
        val me = TestBackend.signIn("13800004221")
        val activity = open(friendOf(me, "13800004222").userId)
        // Nothing of the friend's day is loaded under the mask: no day page, no track state.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.noVipMask).visibility)
        assertEquals(null to null, page(activity, 0) to ViewModelProvider(activity)[TrackRecordViewModel::class.java].mapState.value)
        listOf(R.id.tv_notify_enable, R.id.tv_permission_remind).forEach { assertFalse(activity.findViewById<View>(it).isShown) }
        click(activity.findViewById(R.id.noVipMask))
        assertEquals(VipNewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPrivateTrackOrTheFriendsLocationOffAsksTheFriend() {
        TestBackend.server
        val me = TestBackend.account("13800004231")
        val friend = friendOf(me, "13800004232")
        // The friend's phone reported a position, then its location off.
        TestBackend.call("location/report", mapOf("lat" to 39.90, "lng" to 116.40), friend.token)
        TestBackend.call("friend/permissions", mapOf("sensTrack" to false, "sysLocation" to false), friend.token)
        TestBackend.makeVip(me)
        TestBackend.signIn("13800004231")
        signInToChat(me)
        val activity = open(friend.userId)
        waitFor("the private track") { activity.findViewById<View>(R.id.noPrivacyLayout).visibility == View.VISIBLE }
        touch(activity.findViewById(R.id.tv_notify_enable))

        // The friend lets the track be seen: the home's newer answer shows it; location is off, so the friend is asked for it.
        TestBackend.call("friend/permissions", mapOf("sensTrack" to true), friend.token)
        HomeManager.instance.updateHomeData()
        waitFor("the track shown") { activity.findViewById<View>(R.id.noPrivacyLayout).visibility == View.GONE }
        click(activity.findViewById(R.id.tv_notify_enable)) // the track is seen now: no second request
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.permissionTip).visibility)
        touch(activity.findViewById(R.id.tv_permission_remind))
        assertEquals(listOf(2, 7), requestsReceived(me, friend))
    }
}
