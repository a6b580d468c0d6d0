package com.solnevik.watcher.view

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.change.TimeFormatter
import com.solnevik.common.bean.Address
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.adapter.HomeAdapter
import com.solnevik.watcher.bean.CallRecord
import com.solnevik.watcher.bean.FeatureCard
import com.solnevik.watcher.bean.FriendLocation
import com.solnevik.watcher.bean.FriendState
import com.solnevik.watcher.bean.HomeData
import com.solnevik.watcher.bean.Location
import com.solnevik.watcher.bean.PermissionUpdateBean
import com.solnevik.watcher.bean.PhoneStateInfo
import com.solnevik.watcher.bean.RelationInfo
import com.solnevik.watcher.manager.HomeManager
import com.solnevik.watcher.manager.LocationTracker
import com.solnevik.watcher.view.home.CardCallLogView
import com.solnevik.watcher.view.home.CardDistanceView
import com.solnevik.watcher.view.home.CardPhoneStatusView
import com.solnevik.watcher.view.home.CardSensRecordView
import com.solnevik.watcher.view.home.CardTrackView
import com.solnevik.watcher.view.calendar.WeekBarView
import com.solnevik.watcher.view.marker.FriendMarkerAvatarView
import com.solnevik.watcher.widget.im.CmdMsgManager
import kotlinx.coroutines.runBlocking
import com.solnevik.watcher.pages.home.MapFragment
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.waitFor
import com.solnevik.watcher.requestsReceived
import com.solnevik.watcher.signInToChat
import com.solnevik.watcher.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The app's views as their screens drive them: the home cards as the map tab lists them (HomeAdapter in a
 * recycler), fed the friend's home data the way HomeManager posts it (card order and masking, each card's
 * state gates, the shown formats); the friend's marker status on the map; the record calendar's week bar.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ViewRulesTest {

    private lateinit var list: RecyclerView

    /** A signed-in (non-VIP) user on [phone] whose chosen friend is Oleg. */
    private fun signedInWithFriend(phone: String) {
        val me = TestBackend.account(phone, "Mira")
        val friend = TestBackend.account(phone.dropLast(1) + "9", "Oleg")
        TestBackend.befriend(friend, me, relation = 0)
        TestBackend.signIn(phone, "Mira")
    }

    /** [signedInWithFriend], with the cards of [types] in a recycler of HomeAdapter, as the map tab lists them. */
    private fun home(types: List<Int>, phone: String) {
        signedInWithFriend(phone)
        HomeManager.getInstance().cancel() // a fresh manager: no home data of an earlier test
        host(types, masked = false)
    }

    private fun host(types: List<Int>, masked: Boolean) {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = HomeAdapter(types.map { FeatureCard(it) }).also { it.masked = masked }
        list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list, ViewGroup.LayoutParams(-1, 12000))
        ShadowLooper.idleMainLooper()
    }

    private inline fun <reified T : View> card(): T = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<T>().single()

    private fun post(permission: PermissionUpdateBean, state: FriendState = state(), location: FriendLocation? = null,
                     calls: List<CallRecord>? = null, phoneInfo: PhoneStateInfo? = null) {
        HomeManager.instance.homeDataLiveData.value = HomeData(state, RelationInfo("", "", "android", "14", "Oleg", 2, 1), permission,
            calls, location, phoneInfo, null, null, null, null, null, null)
        ShadowLooper.idleMainLooper()
    }

    private fun state(screenType: Int = 0, secondsAgo: Long = 0, battery: Int = 80, charging: Boolean = false, net: Int = 0, wifi: String? = null) =
        FriendState(battery, charging, net, System.currentTimeMillis() / 1000 - secondsAgo, screenType, 0, wifi, 0, 0, 0, 60, 0)

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.shown(id: Int) = findViewById<View>(id).isShown
    private fun string(id: Int, vararg args: Any) = RuntimeEnvironment.getApplication().getString(id, *args)

    @Test
    fun mapTabListsTheEnabledCardsInTheStoredOrderThenTheEditCardAndMasksThemAsImages() {
        signedInWithFriend("13800008101")
        CacheUtils.mapPageCards = listOf(FeatureCard(6), FeatureCard(0), FeatureCard(2, false), FeatureCard(5), FeatureCard(1, false))
        val app = RuntimeEnvironment.getApplication()
        MainActivity.start(app) { it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        var cards: RecyclerView? = null
        waitFor("the map tab's cards") {
            cards = activity.supportFragmentManager.fragments.filterIsInstance<MapFragment>().firstOrNull()?.view?.findViewById(R.id.recyclerView)
            cards?.findViewHolderForAdapterPosition(0) != null
        }
        val adapter = cards!!.adapter as HomeAdapter
        fun types() = (0 until adapter.itemCount).map { adapter.getItemViewType(it) }
        assertEquals(listOf(6, 0, 5, HomeAdapter.TYPE_EDIT), types())
        assertTrue(cards!!.findViewHolderForAdapterPosition(0)!!.itemView is CardCallLogView)


        // Masked (no friend matched), each card is its static image; the edit card stays.
        host(listOf(6, 0), masked = true)
        val images = (0 until 2).map { list.getChildAt(it) as ImageView }
        assertEquals(listOf(R.drawable.img_unmatched_card_call_log, R.drawable.img_unmatched_card_distance).map { app.getDrawable(it)!!.constantState },
            images.map { it.drawable.constantState })
        assertEquals(R.id.lv_edit_card, list.getChildAt(2).id)
    }

    @Test
    fun eachCardShowsLoadingThenItsPermissionAndVipGatesInOrder() {
        home(listOf(6, 1, 2), "13800008111")
        val calls = card<CardCallLogView>()
        val track = card<CardTrackView>()
        val sens = card<CardSensRecordView>()
        // Each state shows its own texts only: the no-permission request, the data-error reminder, the content.
        listOf(calls, track, sens).forEach { assertTrue(it.shown(R.id.iv_loading) && !it.shown(R.id.tv_notify) && !it.shown(R.id.recyclerView)) }

        post(PermissionUpdateBean(sensCall = false, sensTrack = true, sensSensitive = false))
        assertTrue(calls.shown(R.id.tv_notify_enable) && !calls.shown(R.id.tv_notify_data_error))
        // A non-VIP user sees the VIP image on the track card even with the track shared.
        assertTrue(track.shown(R.id.iv_vip) && !track.shown(R.id.recyclerView) && !track.shown(R.id.tv_notify))
        assertTrue(sens.shown(R.id.tv_notify) && !sens.shown(R.id.iv_loading) && !sens.shown(R.id.recyclerView))

        post(PermissionUpdateBean(sensCall = true, sysCallLog = false))
        assertTrue(calls.shown(R.id.tv_notify_data_error) && !calls.shown(R.id.tv_notify))

        post(PermissionUpdateBean(sensCall = true, sysCallLog = true), calls = listOf(CallRecord(1, null, "13900000000", 0), CallRecord(3, "Ana", "139", 0)))
        assertTrue(calls.shown(R.id.recyclerView) && !calls.shown(R.id.tv_notify_data_error))
        val rows = calls.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the call rows") { rows.childCount == 2 }
        // A call without a name shows the number instead.
        assertEquals(listOf("13900000000", "Ana"), (0 until 2).map { rows.getChildAt(it).text(R.id.tv_desc) })
    }

    @Test
    fun distanceCardFormatsDistanceScreenTimeBatteryAndNetwork() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        home(listOf(0), "13800008121")
        val card = card<CardDistanceView>()
        LocationTracker.getInstance().locationLiveData.value = Location(lat = 31.2304, lng = 121.4737)
        val shared = PermissionUpdateBean(sensLocation = true, sysLocation = true, sysLocationFront = true)
        fun at(northMetres: Double) = FriendLocation(31.2304 + northMetres / 111_195.0, 121.4737, Address("Shanghai", "Shanghai", "Huangpu", "Nanjing Rd", "1"))

        post(shared, state(screenType = 11, secondsAgo = 150, battery = 15, net = 1), at(100.0))
        assertEquals("<200m", card.text(R.id.tv_distance))
        // Screen on for 150 s: past the two-minute "just" window, rounded to 3 minutes.
        assertEquals(TimeFormatter.formatDuration(150_000), card.text(R.id.tv_phone_state))
        assertEquals("15%", card.text(R.id.tv_battery))
        assertEquals("WiFi", card.text(R.id.tv_net))

        post(shared, state(screenType = 10, secondsAgo = 30, battery = 0, charging = true, net = 4), at(500.0))
        val metres = Regex(Regex.escape(string(R.string.format_m, "#")).replace("#", "\\E(\\d+)\\Q")).matchEntire(card.text(R.id.tv_distance))
        assertTrue(card.text(R.id.tv_distance), metres != null && metres.groupValues[1].toInt() in 490..510)
        assertEquals(string(R.string.just), card.text(R.id.tv_phone_state))
        assertEquals(string(R.string.unknown), card.text(R.id.tv_battery))
        assertEquals("4G", card.text(R.id.tv_net))

        post(shared, state(), at(2500.0))
        assertEquals(string(R.string.format_km, "2.5"), card.text(R.id.tv_distance))

        // Location not shared: the distance is masked and the phone state is not shown.
        post(PermissionUpdateBean(sensLocation = false), state(screenType = 11, net = 1), at(2500.0))
        assertEquals("**km", card.text(R.id.tv_distance))
        assertEquals("--", card.text(R.id.tv_phone_state))
    }

    @Test
    fun distanceCardShowsTheDistanceOnceTheFriendsAddressIsLookedUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        home(listOf(0), "13800008151")
        val card = card<CardDistanceView>()
        LocationTracker.getInstance().locationLiveData.value = Location(lat = 31.2304, lng = 121.4737)
        // The friend's position comes without its address: the card looks it up, then shows the distance.
        post(PermissionUpdateBean(sensLocation = true, sysLocation = true, sysLocationFront = true), state(), FriendLocation(31.2304 + 2500 / 111_195.0, 121.4737))
        waitFor("the distance") { card.text(R.id.tv_distance) == string(R.string.format_km, "2.5") }
    }

    @Test
    fun distanceCardRemindsAFriendWhosePhoneKeepsLocationFromTheApp() {
        val me = TestBackend.account("13800008161", "Mira")
        val oleg = TestBackend.account("13800008169", "Oleg")
        TestBackend.befriend(oleg, me, relation = 0)
        TestBackend.signIn("13800008161", "Mira")
        HomeManager.getInstance().cancel()
        host(listOf(0), masked = false)
        // Oleg shares his location in the app, but his phone keeps the location permission from it.
        post(PermissionUpdateBean(sensLocation = true, sysLocation = true, sysLocationFront = false))
        val card = card<CardDistanceView>()
        signInToChat(me)
        touch(card.findViewById(R.id.tv_notify_enable))
        assertEquals(listOf(7), requestsReceived(me, oleg))
    }

    @Test
    fun phoneStatusCardFormatsSizesVolumeStorageAndBatteryTime() {
        home(listOf(5), "13800008131")
        val card = card<CardPhoneStatusView>()
        val info = PhoneStateInfo("Pixel", "Google", "Android 14", "", 0, 50, 0, 1, null, 8, 0.0, 0.0, 40, 40, false, 30f, 0, 1, null, null,
            1_048_576f, 2048.0, 512.0, 90)
        post(PermissionUpdateBean(sensPhoneState = true), phoneInfo = info)
        // Sizes come in KB: 512 stays KB, 2048 is 2 MB, 1048576 a second is 1 GB/s.
        assertEquals("512KB", card.text(R.id.tv_data_traffic))
        assertEquals("2MB", card.text(R.id.tv_wifi_traffic))
        assertEquals("1GB/s", card.text(R.id.tv_net_speed))
        assertEquals(string(R.string.mute), card.findViewById<com.mc.fastkit.view.shape.ShapedLabelView>(R.id.lv_volume).text.toString())
        assertEquals(string(R.string.format_storage_usage, "--", "--", "--"), card.text(R.id.tv_storage_usage))
        // Not charging: 90 minutes of battery left, shown as 1 hour 30 minutes.
        assertEquals(TimeFormatter.formatDuration(90 * 60_000L), card.text(R.id.tv_battery_available_time))
        assertEquals("40%", card.text(R.id.tv_charging))
    }

    @Test
    fun friendMarkerShowsTheSpeedClassWhileMovingAndTheStayTimeWhileStaying() {
        home(emptyList(), "13800008141")
        val marker = FriendMarkerAvatarView(list.context)
        val status = marker.findViewById<TextView>(R.id.tv_status)
        fun load(location: FriendLocation) = runBlocking { marker.load(location, isOffline = false, isFriendLocked = false, info = null) }

        // 5 m/s is 18 km/h: the bicycle class, shown while the speed sample is under three minutes old.
        CmdMsgManager.getInstance().lastSampleTime = System.currentTimeMillis()
        load(FriendLocation(31.23, 121.47, speed = 5f, type = 1))
        assertEquals("18km/h", status.text.toString())
        CmdMsgManager.getInstance().lastSampleTime = System.currentTimeMillis() - 4 * 60_000
        load(FriendLocation(31.23, 121.47, speed = 5f, type = 1))
        assertEquals(View.GONE, status.visibility)

        // Arrived two hours ago (arrival time in seconds): the stay time.
        load(FriendLocation(31.23, 121.47, type = 2, arrivalTime = System.currentTimeMillis() / 1000 - 7200))
        assertEquals(TimeFormatter.formatDuration(7_200_000), status.text.toString())
        assertEquals(View.VISIBLE, status.visibility)
    }

    @Test
    fun weekBarMarksTodaysColumnForTheWeekStart() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val bar = WeekBarView(activity)
        val wednesday = com.haibin.calendarview.Calendar().apply { year = 2026; month = 12; day = 16 }
        fun labels() = (0 until bar.childCount).map { (bar.getChildAt(it) as TextView).text.toString() }
        val today = activity.getString(R.string.today)
        bar.highlightToday(wednesday, java.util.Calendar.SUNDAY)
        assertEquals(3, labels().indexOf(today))
        bar.highlightToday(wednesday, java.util.Calendar.MONDAY)
        assertEquals(2, labels().indexOf(today))
        bar.resetTodayView(java.util.Calendar.MONDAY)
        assertEquals(listOf(7, -1), listOf(labels().size, labels().indexOf(today)))
    }
}
