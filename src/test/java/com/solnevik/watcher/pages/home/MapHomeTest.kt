package com.solnevik.watcher.pages.home

import com.solnevik.watcher.requestedService
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import com.example.locationtracking.sdk.LocationTrackingSdk
import com.example.locationtrackingdemo.service.LocationTrackingService
import com.solnevik.watcher.pages.friend.ScreenSteps.row
import com.solnevik.watcher.requestsReceived
import com.solnevik.watcher.signInToChat
import com.solnevik.watcher.touch
import com.solnevik.watcher.pages.track.TrackRecordActivity
import com.solnevik.watcher.waitFor
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.widget.TextView
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.middayZone
import com.solnevik.watcher.pages.main.MainActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.solnevik.watcher.pages.home.map.BDMapDelegate
import com.solnevik.watcher.pages.home.map.marker.FriendMarker
import com.solnevik.watcher.view.marker.FriendMarkerAvatarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The map home of a signed-in user: markers (friend's and own; staying, offline), status cards (the call-log and screen-use cards asking the friend for what the phone keeps closed; the VIP picture for an unpaid user; each card's page), friend switching, the no-friends prompt. */
// The tracking engine's state outlives a test in this JVM: the test that starts the SDK runs first, on a fresh engine.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MapHomeTest {

    private fun openMain(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        MainActivity.start(app) { it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    private fun markers(activity: MainActivity): List<Marker> {
        val map = (activity.findViewById<android.view.ViewGroup>(R.id.mapContainer).getChildAt(0) as MapView).map
        val all = map.javaClass.getDeclaredMethod("overlaysByZIndex").apply { isAccessible = true }.invoke(map) as List<*>
        return all.filterIsInstance<Marker>()
    }

    private fun List<Marker>.near(lat: Double, lng: Double) = any { Math.abs(it.position.latitude - lat) < 0.02 && Math.abs(it.position.longitude - lng) < 0.02 }

    /** A friend of [me] (by [phone]) who has reported a position and phone events (at [at], in seconds). */
    private fun friendAt(me: com.solnevik.watcher.bean.User, phone: String, name: String, lat: Double, battery: Int, at: Long = now()) = TestBackend.account(phone, name).also {
        TestBackend.befriend(it, me, relation = 0)
        TestBackend.call("location/report", mapOf("lat" to lat, "lng" to 121.4737, "timePeriod" to at), it.token)
        TestBackend.call("sens/report", mapOf("type" to 6, "networkType" to 1, "wifi" to "home", "battery" to battery, "isCharging" to false, "createdAt" to at), it.token)
        TestBackend.call("sens/report", mapOf("type" to 11, "battery" to battery, "isCharging" to false, "createdAt" to at), it.token)
    }

    private fun now() = System.currentTimeMillis() / 1000

    private fun text(activity: MainActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** The home's card at [position], scrolled below the buttons over the map. */
    private fun card(activity: MainActivity, position: Int): View {
        val cards = activity.supportFragmentManager.fragments.filterIsInstance<MapFragment>().single().mBinding.recyclerView
        (cards.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).scrollToPositionWithOffset(position, cards.height / 3)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return cards.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun opened(activity: MainActivity) = shadowOf(activity).nextStartedActivity?.let { "${it.component?.className} ${it.getStringExtra("url")}" }

    @Test
    fun markersAndCardsOfTheSelectedFriend() {
        val me = TestBackend.account("13800000201", "Mira")
        val oleg = friendAt(me, "13800000202", "Oleg", 31.2304, 64)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        TestBackend.signIn("13800000201", "Mira")
        val activity = openMain()
        // The tracking SDK is the location engine: the app asks for its service (started at once, as the system would), whose fixes are the user's own position.
        val request = requestedService(LocationTrackingService::class.java)
        Robolectric.buildService(LocationTrackingService::class.java, request).create().startCommand(0, 1)
        waitFor("the SDK running") { LocationTrackingSdk.isRunning() }
        // The friend's marker at the position the backend holds (GCJ-02 taken to BD-09: within ~0.02 degrees).
        waitFor("the friend's marker") { markers(activity).near(31.2304, 121.4737) }
        // The friend's phone on the status card: battery, Wi-Fi, screen just turned on.
        waitFor("the friend's battery") { text(activity, R.id.tv_battery) == "64%" }
        assertFalse(activity.findViewById<View>(R.id.tv_offline_deal).isShown) // the friend reports: no offline banner
        assertEquals("home", text(activity, R.id.tv_net))
        assertEquals(app.getString(R.string.just), text(activity, R.id.tv_phone_state))

        val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        waitFor("the user's own marker and the distance") {
            shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 31.2404; longitude = 121.4737; accuracy = 8f; time = System.currentTimeMillis()
                elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
            })
            markers(activity).near(31.2404, 121.4737) && text(activity, R.id.tv_distance) == "1.1km"
        }

        // Oleg's phone keeps its call log closed: the call-log card's reminder asks him for it.
        signInToChat(me)
        val callLog = activity.supportFragmentManager.fragments.filterIsInstance<MapFragment>().single().mBinding.recyclerView.row(6)
        waitFor("the call-log card's reminder") { callLog.findViewById<View>(R.id.dataErrorLayout).visibility == View.VISIBLE }
        callLog.findViewById<View>(R.id.tv_notify_data_error).performClick()
        assertEquals(listOf(24), requestsReceived(me, oleg))
        // Unpaid, the screen-use card shows the VIP picture, which opens the screen-use report.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        touch(card(activity, 3).findViewById(R.id.iv_vip))
        assertTrue(opened(activity)!!.contains("#/phoneRecord"))
    }

    @Test
    fun switchingFriendShowsTheOtherFriend() {
        val me = TestBackend.account("13800000204", "Mira")
        friendAt(me, "13800000205", "Oleg", 31.2304, 64)
        // Pavel's reports stopped two hours ago.
        val pavelsLast = now() - 2 * 3600
        val pavelsPhone = friendAt(me, "13800000206", "Pavel", 39.9042, 31, at = pavelsLast)
        TestBackend.call("friend/permissions", mapOf("sensPhoneUse" to false), pavelsPhone.token)
        TestBackend.makeVip(me)
        TestBackend.signIn("13800000204", "Mira")
        val activity = openMain()
        waitFor("the first friend's card") { text(activity, R.id.tv_battery) == "64%" }
        val switcher = activity.findViewById<View>(R.id.item_friends)
        waitFor("the friend switcher, for two friends") { switcher.isShown }
        touch(switcher)
        val rows = ShadowDialog.getLatestDialog().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        val pavel = { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tv_name)?.text == "Pavel" } }
        waitFor("the other friend in the switcher") { pavel() != null }
        pavel()!!.performClick()
        waitFor("the other friend's marker and card") { markers(activity).near(39.9042, 121.4737) && text(activity, R.id.tv_battery) == "31%" }
        assertTrue(markers(activity).none { Math.abs(it.position.latitude - 31.2304) < 0.02 })
        // Pavel is offline: the bubble over his marker tells his last report.
        waitFor("Pavel's offline bubble") { markers(activity).any { it.extraInfo?.getLong("offlineTime") == pavelsLast } }
        // Pavel keeps screen use closed: the screen-use card still opens its report, and asks him for it.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        touch(card(activity, 3).findViewById(R.id.noPrivacyLayout))
        assertTrue(opened(activity)!!.contains("#/phoneRecord"))
        signInToChat(me)
        touch(card(activity, 3).findViewById(R.id.tv_notify_enable))
        assertEquals(listOf(3), requestsReceived(me, pavelsPhone))
    }

    @Test
    fun stayingFriendOnTheMarkerAndTheCards() {
        middayZone() // today's stays
        val me = TestBackend.account("13800000207", "Mira")
        TestBackend.makeVip(me) // the track card is for members
        val now = now()
        val oleg = friendAt(me, "13800000208", "Oleg", 31.2304, 64, at = now - 25 * 60)
        // Six minutes at the first place, then ten at a second one, where Oleg still is.
        TestBackend.call("location/report", mapOf("lat" to 31.2304, "lng" to 121.4737, "timePeriod" to now - 19 * 60), oleg.token)
        val address = """{"province":"Shanghai","city":"Shanghai","district":"Jingan","street":"Yanan Road"}"""
        listOf(10, 4, 0).forEach { TestBackend.call("location/report", mapOf("lat" to 31.2404, "lng" to 121.4737, "timePeriod" to now - it * 60, "address" to address), oleg.token) }
        TestBackend.signIn("13800000207", "Mira")
        val activity = openMain()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<MapFragment>().single()

        // Oleg's marker shows him staying since he came to the second place.
        val delegate = MapFragment::class.java.getDeclaredField("mapDelegate").apply { isAccessible = true }.get(home) as BDMapDelegate
        fun avatar() = delegate.friendMarker?.let { (FriendMarker::class.java.getDeclaredField("avatarView\$delegate").apply { isAccessible = true }.get(it) as Lazy<*>).value } as FriendMarkerAvatarView?
        waitFor("the stay on the marker") { avatar()?.stayStartMills == (now - 10 * 60) * 1000 }

        // The cards: today's two stays (the latest first, named by its address), his recent events, his phone's battery.
        val cards = home.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the stays on the track card") { runCatching { cards.row(1).findViewById<TextView>(R.id.tv_address_count).text == "2" }.getOrDefault(false) }
        assertEquals("ShanghaiJinganYanan Road", cards.row(1).findViewById<RecyclerView>(R.id.recyclerView).row(0).findViewById<TextView>(R.id.tv_address).text.toString())
        assertEquals(2, (cards.row(2).findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseQuickAdapter<*, *>).items.size)
        assertEquals("64%", cards.row(5).findViewById<TextView>(R.id.tv_charging).text.toString())

        // A finger on each card's content, scrolled below the buttons over the map, opens its page: the track, then the reports of
        // sensitive records, screen use, app use, phone status.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        val pages = listOf(1 to TrackRecordActivity::class.java.name, 2 to "#/sensitive", 3 to "#/phoneRecord", 4 to "#/appUsing", 5 to "#/phoneStatus")
        for ((position, page) in pages) {
            val content = card(activity, position).findViewById<View>(R.id.contentLayout)
            touch(content.findViewById<RecyclerView>(R.id.recyclerView)?.getChildAt(0) ?: content) // a list's first row
            val opened = opened(activity)
            assertTrue("$page: $opened", opened!!.contains(page))
        }
        // Oleg's phone keeps app usage closed: the screen-use card's reminder asks him for it.
        signInToChat(me)
        touch(card(activity, 3).findViewById(R.id.tv_notify_data_error))
        assertEquals(listOf(9), requestsReceived(me, oleg))
    }

    @Test
    fun userWithoutFriendsIsPromptedToAddOne() {
        TestBackend.signIn("13800000203", "Lone")
        val activity = openMain()
        val prompt = activity.findViewById<View>(R.id.addFriendsLayout)
        waitFor("the add-friend prompt") { prompt.isShown }
        assertFalse(activity.findViewById<View>(R.id.tv_offline_time).isShown)
        touch(prompt)
        assertEquals(AddFriendActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
