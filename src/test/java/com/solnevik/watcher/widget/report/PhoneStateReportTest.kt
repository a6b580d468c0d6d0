package com.solnevik.watcher.widget.report

import com.solnevik.watcher.requestedService
import android.app.AppOpsManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.gson.JsonParser
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.bean.lock.LockInfo
import androidx.fragment.app.FragmentActivity
import com.hyphenate.easeui.modules.chat.EaseChatFragment
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.nextPage
import com.solnevik.watcher.signInToChat
import com.solnevik.watcher.pages.im.ChatActivity
import com.solnevik.watcher.pages.lock.LockListActivity
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo

/**
 * The friend's phone (this device, signed in as the friend) goes off Wi-Fi, starts charging, turns its
 * screen off and on, and had usage access before its first start; then this device, signed in as the
 * user, shows it on the home card, in the chat and on the lock page. And the friend's changes reach the
 * user's open pages.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PhoneStateReportTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun openMain() = Robolectric.buildActivity(MainActivity::class.java,
        Intent(app, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup()

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** The lock page for [friend] and the cards it shows. */
    @Suppress("UNCHECKED_CAST")
    private fun lockCards(friend: User) = (Robolectric.buildActivity(LockListActivity::class.java, Intent(app, LockListActivity::class.java)
        .putExtra("friendId", friend.userId).putExtra("from", "test")).setup().get().findViewById<ViewPager2>(R.id.vp_user).adapter as BaseQuickAdapter<LockInfo, *>)

    @Test
    fun theFriendsPhoneStateShowsOnHomeChatAndLockPages() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        fun network(transport: Int) = shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(transport) })
        // The friend's phone: on the Wi-Fi "home", at 80%, not charging, usage access granted before the app's first start.
        network(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("home") })
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100))
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        val me = TestBackend.account("13800002701", "Mira")
        val friend = TestBackend.signIn("13800002702", "Oleg")
        TestBackend.befriend(friend, me, relation = 0)
        val phone = openMain()
        // Without location permission the app's own report service runs.
        val request = requestedService(ReportService::class.java)
        Robolectric.buildService(ReportService::class.java, request).create().startCommand(0, 1)

        // Off Wi-Fi onto cellular, plugged in, the screen off and on again.
        network(NetworkCapabilities.TRANSPORT_CELLULAR)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        waitFor("the friend's phone reported") {
            // Cellular (14), charging (7), screen off and on (10, 11) as the friend's events; usage access among its permissions.
            val events = JsonParser.parseString(TestBackend.call("sens/autoReport", mapOf("since" to 0), me.token)).asJsonObject["list"].asJsonArray
            val lock = JsonParser.parseString(TestBackend.call("lock/list", token = me.token)).asJsonObject["list"].asJsonArray[0].asJsonObject
            events.map { it.asJsonObject["type"].asInt }.containsAll(listOf(14, 7, 10, 11)) && lock["permission"].asJsonObject["sysAppUse"]?.asBoolean == true
        }
        phone.pause().stop().destroy()

        // The user's phone: the home card, the chat's state rows and the lock page.
        TestBackend.signIn("13800002701", "Mira")
        val main = openMain().get()
        val cellular = app.getString(R.string.data_traffic)
        waitFor("the home card") { text(main.window.decorView, R.id.tv_net) == cellular && text(main.window.decorView, R.id.tv_battery) == "80%" }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.iv_charging).visibility)
        ChatActivity.start(main, friend.userId.toString())
        val rows = nextPage(main).findViewById<View>(R.id.phoneStateView)
        waitFor("the chat's state rows") { text(rows, R.id.tv_net_type) == cellular && text(rows, R.id.tv_battery) == "80%" }
        assertEquals(View.VISIBLE, rows.findViewById<View>(R.id.iv_charging).visibility)
        val cards = lockCards(friend)
        waitFor("the friend's card") { cards.items.singleOrNull()?.let { it.permission?.sysAppUse == true && it.screenType == 11 } == true }
    }

    @Test
    fun theFriendsChangesReachTheOpenPages() {
        val me = TestBackend.account("13800002711", "Mira")
        val oleg = TestBackend.account("13800002712", "Oleg")
        TestBackend.befriend(oleg, me, relation = 0)
        // Oleg's phone, as it reports: its battery so far, never its network.
        fun report(vararg event: Pair<String, Any>) = TestBackend.call("sens/report", mapOf(*event), oleg.token)
        report("type" to 8, "battery" to 64, "isCharging" to false)
        TestBackend.signIn("13800002711", "Mira")
        val main = openMain().get()
        signInToChat(me)
        val home = main.window.decorView
        val unknown = app.getString(R.string.unknown)
        waitFor("the home card") { text(home, R.id.tv_battery) == "64%" && text(home, R.id.tv_net) == unknown && text(home, R.id.tv_phone_state) == unknown }
        ChatActivity.start(main, oleg.userId.toString())
        val chat = nextPage(main)
        val rows = chat.findViewById<View>(R.id.phoneStateView)
        waitFor("the chat's state rows") { text(rows, R.id.tv_battery) == "64%" && text(rows, R.id.tv_net_type) == unknown }

        // Oleg goes off Wi-Fi onto mobile data and plugs in: the open pages follow, and the chat gets the auto-reports.
        report("type" to 14, "networkType" to 0)
        report("type" to 7, "battery" to 65, "isCharging" to true)
        val cellular = app.getString(R.string.data_traffic)
        waitFor("the home card changed") { text(home, R.id.tv_net) == cellular && text(home, R.id.tv_battery) == "65%" && home.findViewById<View>(R.id.iv_charging).isShown }
        waitFor("the chat's state rows changed") { text(rows, R.id.tv_net_type) == cellular && text(rows, R.id.tv_battery) == "65%" && rows.findViewById<View>(R.id.iv_charging).isShown }
        val layout = (chat as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<EaseChatFragment>().single().chatLayout
        waitFor("the auto-report rows") { layout.chatMessageListLayout.messages.map { it.getIntAttribute("autoReportType", 0) }.filter { it != 0 } == listOf(8, 14, 7) }

        // His screen off, then on: the home card and the lock page.
        report("type" to 10)
        report("type" to 11)
        waitFor("the screen on the home card") { text(home, R.id.tv_phone_state) == app.getString(R.string.just) }
        val cards = lockCards(oleg)
        waitFor("the screen on the lock page") { cards.items.singleOrNull()?.screenType == 11 }

        // Oleg stops sharing his phone state with Mira: the open chat rows and lock page follow.
        TestBackend.call("friend/permissions", mapOf("friendIds" to "[${me.userId}]", "sensPhoneState" to false), oleg.token)
        waitFor("the chat's state rows closed") { text(rows, R.id.tv_battery) == "--" && text(rows, R.id.tv_net_type) == "--" }
        waitFor("the lock page reloaded") { cards.items.singleOrNull()?.permission?.sensPhoneState == false }
    }
}
