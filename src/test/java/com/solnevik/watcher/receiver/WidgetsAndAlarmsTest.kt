package com.solnevik.watcher.receiver

import android.app.AlarmManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.content.ClipData
import android.content.ComponentName
import android.content.Intent
import android.net.Network
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.PersistableBundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.widget.RemoteViews
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.middayZone
import com.contrarywind.view.WheelView
import com.solnevik.watcher.click
import com.solnevik.watcher.touch
import com.solnevik.watcher.nextPage
import com.solnevik.watcher.touch
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.bean.Location
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.manager.LocationTracker
import com.solnevik.watcher.provider.AnniversaryWidgetProvider
import com.solnevik.watcher.provider.LocationMiddleWidgetProvider
import com.solnevik.watcher.provider.LocationSmallWidgetProvider
import com.solnevik.watcher.provider.TrackWidgetProvider
import com.solnevik.watcher.service.widget.WidgetUpdateService
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.report.KeepAliveManager
import com.solnevik.watcher.widget.report.ReportAlarmReceiver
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
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/** The home-screen widgets and the two alarms, run from their intents for a signed-in user; the anniversary set on the profile page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WidgetsAndAlarmsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

    private fun waitUntil(what: String, check: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (check()) return
            Thread.sleep(50)
        }
        fail(what)
    }

    /** [phone] signed in here, with one friend made through the backend and fetched by the app. */
    private fun signedInWithFriend(phone: String, friendPhone: String): Pair<User, User> {
        val friend = TestBackend.account(friendPhone)
        val me = TestBackend.signIn(phone)
        TestBackend.befriend(friend, me, relation = 0)
        FriendManager.instance.updateFriendList()
        waitUntil("friend list fetched") { !CacheUtils.friendList.isNullOrEmpty() && KeepAliveManager.hasMatchedFriends() }
        return me to friend
    }

    /** Runs the pending widget update job as the system's job scheduler would. */
    private fun runWidgetJob(stoppedFirst: Boolean = false) {
        val job = app.getSystemService(JobScheduler::class.java).allPendingJobs.single()
        val params = JobParameters::class.java.getConstructor(
            IBinder::class.java, String::class.java, Int::class.java, PersistableBundle::class.java, Bundle::class.java,
            ClipData::class.java, Int::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java,
            Array<Uri>::class.java, Array<String>::class.java, Network::class.java,
        ).newInstance(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null)
        val service = Robolectric.buildService(WidgetUpdateService::class.java).create().get()
        // A stopped job (e.g. replaced by a new schedule) leaves the service to take the next one.
        if (stoppedFirst) service.onStopJob(params)
        assertTrue(service.onStartJob(params))
    }

    /** Fires the widget alarm and runs the update job it schedules. */
    private fun refreshWidgets(stoppedFirst: Boolean = false) {
        alarms.fireAlarm(alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.component?.className == WidgetAlarmReceiver::class.java.name })
        ShadowLooper.idleMainLooper()
        runWidgetJob(stoppedFirst)
    }

    /**
     * Robolectric's widget host has no system service behind updates by provider name; this one
     * hands them to each placed widget of the provider, as the system's does.
     */
    private fun widgetService(manager: AppWidgetManager) {
        val type = Class.forName("com.android.internal.appwidget.IAppWidgetService")
        val service = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            check(method.name == "updateAppWidgetProvider") { method.name }
            manager.updateAppWidget(manager.getAppWidgetIds(args[0] as ComponentName), args[1] as RemoteViews)
        }
        ReflectionHelpers.setField(manager, "mService", service)
    }

    @Test
    fun widgetAlarmRefreshesEveryPlacedWidget() {
        signedInWithFriend("13700000001", "13700000002")
        val manager = AppWidgetManager.getInstance(app)
        widgetService(manager)
        val widgets = shadowOf(manager)
        val ids = listOf(
            LocationMiddleWidgetProvider::class.java to R.layout.widget_location_middle,
            LocationSmallWidgetProvider::class.java to R.layout.widget_location_small,
            TrackWidgetProvider::class.java to R.layout.widget_track,
            AnniversaryWidgetProvider::class.java to R.layout.widget_anniversary,
        ).map { (provider, layout) -> widgets.createWidget(provider, layout) }
        ids.forEach { assertFalse(widgets.getViewFor(it).findViewById<View>(R.id.iv_mask).hasOnClickListeners()) }

        // Placing them armed the widget alarm; it fires and asks for all four kinds.
        val alarm = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.component?.className == WidgetAlarmReceiver::class.java.name }
        alarms.fireAlarm(alarm)
        ShadowLooper.idleMainLooper()
        assertEquals(15, app.getSystemService(JobScheduler::class.java).allPendingJobs.single().extras.getInt("type"))
        runWidgetJob()

        // Signed in with a friend but no VIP: each widget shows the VIP offer, which opens the VIP page.
        waitUntil("widgets refreshed") { ids.all { widgets.getViewFor(it).findViewById<View>(R.id.iv_mask).hasOnClickListeners() } }
        ids.forEach { id ->
            val mask = widgets.getViewFor(id).findViewById<View>(R.id.iv_mask)
            assertEquals(View.VISIBLE, mask.visibility)
            mask.performClick()
            val started = shadowOf(app).nextStartedActivity
            assertEquals(".pages.vip.VipNewActivity", started.component?.shortClassName)
            assertEquals(35, started.getIntExtra("source", 0))
        }
        // The alarm re-armed itself for the next refresh.
        assertTrue(alarms.scheduledAlarms.any { shadowOf(it.operation).savedIntent.component?.className == WidgetAlarmReceiver::class.java.name })
    }

    @Test
    fun aWidgetJobRunsOnAServiceWhoseEarlierJobWasStopped() {
        signedInWithFriend("13700000009", "13700000010")
        val manager = AppWidgetManager.getInstance(app)
        widgetService(manager)
        val widgets = shadowOf(manager)
        val id = widgets.createWidget(AnniversaryWidgetProvider::class.java, R.layout.widget_anniversary)
        refreshWidgets(stoppedFirst = true)
        waitUntil("widget refreshed") { widgets.getViewFor(id).findViewById<View>(R.id.iv_mask).hasOnClickListeners() }
    }

    @Test
    fun aMembersWidgetsShowWhatTheFriendShares() {
        middayZone() // today's stays
        TestBackend.makeVip(TestBackend.account("13700000005"))
        val (_, friend) = signedInWithFriend("13700000005", "13700000006")
        // Today: six minutes at one place, then ten at a named one; the friend keeps location and phone state private.
        val now = System.currentTimeMillis() / 1000
        val address = """{"province":"Beijing","city":"Beijing","district":"Dongcheng","street":"Jinbao Street"}"""
        listOf(25 to 39.90, 19 to 39.90, 10 to 39.91, 0 to 39.91).forEach { (ago, lat) ->
            TestBackend.call("location/report", mapOf("lat" to lat, "lng" to 116.40, "timePeriod" to now - ago * 60, "address" to address), friend.token)
        }
        TestBackend.call("sens/report", mapOf("type" to 6, "networkType" to 1, "battery" to 64, "isCharging" to false), friend.token)
        TestBackend.call("friend/permissions", mapOf("sensLocation" to false, "sensPhoneState" to false), friend.token)
        val manager = AppWidgetManager.getInstance(app)
        widgetService(manager)
        val widgets = shadowOf(manager)
        val track = widgets.createWidget(TrackWidgetProvider::class.java, R.layout.widget_track)
        val location = widgets.createWidget(LocationSmallWidgetProvider::class.java, R.layout.widget_location_small)
        refreshWidgets()

        fun text(widget: Int, id: Int) = widgets.getViewFor(widget).findViewById<TextView>(id).text.toString()
        waitUntil("the track widget filled") { text(track, R.id.tv_stay_number) == "2" }
        assertEquals("BeijingDongchengJinbao Street", text(track, R.id.tv_address))
        waitUntil("the location widget filled") { widgets.getViewFor(location).findViewById<View>(R.id.tv_no_permission).visibility == View.VISIBLE }
        assertEquals("--", text(location, R.id.tv_battery))

        // The friend turns location off: at the next refresh the track widget asks for it.
        TestBackend.call("friend/permissions", mapOf("sysLocation" to false), friend.token)
        refreshWidgets()
        waitUntil("the track widget's location hint") { text(track, R.id.tv_no_permission) == app.getString(R.string.track_permission_hint) }
    }

    @Test
    @Config(qualifiers = "de-rDE-w360dp-h640dp-xhdpi")
    fun onAPhoneSetToGermanTheMiddleWidgetShowsTheFriendsDistanceInKilometres() {
        TestBackend.makeVip(TestBackend.account("13700000011"))
        val (_, friend) = signedInWithFriend("13700000011", "13700000012")
        // The friend is 2 km north of this phone.
        TestBackend.call("location/report", mapOf("lat" to 39.918, "lng" to 116.40, "timePeriod" to System.currentTimeMillis() / 1000), friend.token)
        LocationTracker.getInstance().onLocationReceived(Location(lat = 39.90, lng = 116.40, timePeriod = System.currentTimeMillis() / 1000))
        ShadowLooper.idleMainLooper()
        val manager = AppWidgetManager.getInstance(app)
        widgetService(manager)
        val widgets = shadowOf(manager)
        val widget = widgets.createWidget(LocationMiddleWidgetProvider::class.java, R.layout.widget_location_middle)
        refreshWidgets()
        fun distance() = widgets.getViewFor(widget).findViewById<TextView>(R.id.tv_distance_value).text.toString()
        waitUntil("the distance shown") { distance().endsWith("km") && distance() != "**km" }
        assertEquals("2km", distance())
    }

    @Test
    fun reportAlarmIsRestoredAtBootReportsTheLocationAndReschedulesItself() {
        val (me, friend) = signedInWithFriend("13700000003", "13700000004")
        CacheUtils.lastLocation = Location(lat = 31.23, lng = 121.47, timePeriod = System.currentTimeMillis() / 1000)

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        ShadowLooper.idleMainLooper()
        val wakeups = { alarms.scheduledAlarms.filter { shadowOf(it.operation).savedIntent.action == KeepAliveManager.ACTION_WAKEUP } }
        val first = wakeups().single()

        alarms.fireAlarm(first)
        waitUntil("location reported") {
            TestBackend.call("track/days", mapOf("friendId" to me.userId), friend.token).length > 2
        }
        val next = wakeups().single()
        assertTrue(next.triggerAtMs >= first.triggerAtMs)
        assertEquals(me.userId, shadowOf(next.operation).savedIntent.getLongExtra("report_user", 0))

        // An update restores the alarm under a new generation: a wake-up still carrying the old one runs nothing.
        val stale = Intent(shadowOf(next.operation).savedIntent)
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName))
        ShadowLooper.idleMainLooper()
        assertTrue(shadowOf(wakeups().single().operation).savedIntent.getStringExtra("report_generation") != stale.getStringExtra("report_generation"))
        val receiver = ReportAlarmReceiver()
        receiver.onReceive(app, stale)
        assertFalse(shadowOf(receiver).wentAsync())
    }

    @Test
    fun anAnniversarySetOnTheProfileShowsOnTheMineCardAndTheWidget() {
        val (me, friend) = signedInWithFriend("13700000007", "13700000008")
        TestBackend.makeVip(me)
        val manager = AppWidgetManager.getInstance(app)
        widgetService(manager)
        val widget = shadowOf(manager).createWidget(AnniversaryWidgetProvider::class.java, R.layout.widget_anniversary)
        MainActivity.start(app, MainActivity.TAB_MINE) { it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        touch(main.findViewById<View>(R.id.tabBar).findViewWithTag(MainActivity.TAB_MINE))
        while (shadowOf(main).nextStartedActivity != null) Unit
        click(main.findViewById(R.id.user_info_view))
        val profile = nextPage(main)

        // The date: the year wheel goes no later than this year; a year back is picked.
        touch(profile.findViewById(R.id.rl_anniversary_date))
        val picker = ShadowDialog.getLatestDialog()
        val years = picker.findViewById<WheelView>(R.id.year)
        fun drag(rows: Int) = listOf(MotionEvent.ACTION_DOWN to 0, MotionEvent.ACTION_UP to rows).forEach { (action, moved) ->
            years.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, years.height / 5f * (2 + moved), 0))
        }
        drag(-1)
        assertEquals("${LocalDate.now().year}", years.adapter!!.getItem(years.currentItem))
        drag(1)
        click(picker.findViewById(R.id.tv_confirm))
        val day = LocalDate.now().minusYears(1)
        waitUntil("date saved") { profile.findViewById<TextView>(R.id.tv_anniversary_date).text.toString() == "$day" }

        touch(profile.findViewById(R.id.ll_anniversary_name))
        ShadowDialog.getLatestDialog().run { findViewById<EditText>(R.id.et_username).setText("Our day"); click(findViewById(R.id.tv_confirm)) }
        waitUntil("name saved") { profile.findViewById<TextView>(R.id.tv_anniversary_name).text.toString() == "Our day" }

        touch(profile.findViewById(R.id.rl_anniversary_friend))
        val friends = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_friend_list)
        waitUntil("friends listed") { friends.childCount == 1 }
        click(friends.getChildAt(0))
        waitUntil("partner saved") { TestBackend.call("user/info", token = CacheUtils.token).contains("\"userId\":${friend.userId}") }

        // The Mine card shows the pair, the name and the days since; the widget shows the days.
        profile.finish()
        val days = "${ChronoUnit.DAYS.between(day, LocalDate.now()) + 1}"
        waitUntil("pair on the Mine card") { main.findViewById<View>(R.id.fl_friend_avatar_bg).isShown }
        assertEquals(days, main.findViewById<TextView>(R.id.tv_together_num).text.toString())
        assertEquals("Our day", main.findViewById<TextView>(R.id.tv_together).text.toString())
        runWidgetJob()
        waitUntil("widget refreshed") { shadowOf(manager).getViewFor(widget).findViewById<TextView>(R.id.tv_together_num).text.toString() == days }
    }
}
