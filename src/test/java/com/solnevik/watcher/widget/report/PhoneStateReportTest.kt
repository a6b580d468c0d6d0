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
import com.solnevik.watcher.nextPage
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
 * The friend's phone (this device, signed in as the friend) goes off Wi-Fi, starts charging and is
 * given usage access; then this device, signed in as the user, shows it on the home card, in the
 * chat and on the lock page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PhoneStateReportTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun openMain() = Robolectric.buildActivity(MainActivity::class.java,
        Intent(app, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup()

    @Test
    fun theFriendsPhoneStateShowsOnHomeChatAndLockPages() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        fun network(transport: Int) = shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(transport) })
        // The friend's phone: on the Wi-Fi "home", at 80%, not charging.
        network(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("home") })
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100))
        val me = TestBackend.account("13800002701", "Mira")
        val friend = TestBackend.signIn("13800002702", "Oleg")
        TestBackend.befriend(friend, me, relation = 0)
        val phone = openMain()
        // Without location permission the app's own report service runs.
        val request = requestedService(ReportService::class.java)
        Robolectric.buildService(ReportService::class.java, request).create().startCommand(0, 1)

        // Off Wi-Fi onto cellular, plugged in, and usage access granted in the system settings (the app left and came back).
        network(NetworkCapabilities.TRANSPORT_CELLULAR)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        phone.pause().stop()
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        phone.start().resume()
        waitFor("the friend's phone reported") {
            // Cellular (14) and charging (7) as the friend's events; usage access among its permissions.
            val events = JsonParser.parseString(TestBackend.call("sens/autoReport", mapOf("since" to 0), me.token)).asJsonObject["list"].asJsonArray
            val lock = JsonParser.parseString(TestBackend.call("lock/list", token = me.token)).asJsonObject["list"].asJsonArray[0].asJsonObject
            events.map { it.asJsonObject["type"].asInt }.containsAll(listOf(14, 7)) && lock["permission"].asJsonObject["sysAppUse"]?.asBoolean == true
        }
        phone.pause().stop().destroy()

        // The user's phone: the home card, the chat's state rows and the lock page.
        TestBackend.signIn("13800002701", "Mira")
        val main = openMain().get()
        fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()
        val cellular = app.getString(R.string.data_traffic)
        waitFor("the home card") { text(main.window.decorView, R.id.tv_net) == cellular && text(main.window.decorView, R.id.tv_battery) == "80%" }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.iv_charging).visibility)
        ChatActivity.start(main, friend.userId.toString())
        val rows = nextPage(main).findViewById<View>(R.id.phoneStateView)
        waitFor("the chat's state rows") { text(rows, R.id.tv_net_type) == cellular && text(rows, R.id.tv_battery) == "80%" }
        assertEquals(View.VISIBLE, rows.findViewById<View>(R.id.iv_charging).visibility)
        val lockPage = Robolectric.buildActivity(LockListActivity::class.java, Intent(app, LockListActivity::class.java)
            .putExtra("friendId", friend.userId).putExtra("from", "test")).setup().get()
        @Suppress("UNCHECKED_CAST")
        val cards = lockPage.findViewById<ViewPager2>(R.id.vp_user).adapter as BaseQuickAdapter<LockInfo, *>
        waitFor("the friend's card") { cards.items.singleOrNull()?.permission?.sysAppUse == true }
    }
}
