package com.solnevik.watcher.pages.test

import com.solnevik.watcher.click
import com.solnevik.watcher.touch
import android.widget.RadioGroup
import com.mc.fastkit.dialog.DialogManager
import app.queue.AppTaskQueue
import com.solnevik.watcher.pages.friend.ScreenSteps
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.TextureMapView
import com.solnevik.watcher.R
import com.solnevik.watcher.manager.LocationTracker
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.waitFor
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
import org.robolectric.shadows.ShadowSettings
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The debug pages opened from their list: the mock replays its points into the app's location manager
 * and the status page shows them; a typed fix is kept; the map track page fits its track on the map;
 * the queue page's floating window queues a dialog and clears the queue, and shows each VIP upgrade dialog.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TestPagesTest {

    @Test
    fun eachDebugPageOpensFromTheListAndDoesItsWork() {
        val app = RuntimeEnvironment.getApplication()
        ShadowSettings.setCanDrawOverlays(true)
        val list = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        fun open(title: String): Activity {
            val buttons = (list.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
            click(buttons.children.first { (it as Button).text == title })
            val intent = shadowOf(list).nextStartedActivity!!
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            return Robolectric.buildActivity(type, intent).setup().get().also { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }
        }

        // The mock data file as the page keeps it after its first download.
        File(app.externalCacheDir, "location.txt").writeText("""[{"lat":39.95,"lng":116.30,"speed":1.0},{"lat":39.96,"lng":116.31,"speed":1.0}]""")
        val mock = open("模拟定位")
        mock.findViewById<CheckBox>(R.id.cb_upload).isChecked = true
        click(mock.findViewById(R.id.btn_start))
        waitFor("the mock's first point") { LocationTracker.instance.currentLocation?.lat == 39.95 }
        val status = open("定位状态")
        waitFor("the status page showing the mock's last point and the stored count") {
            "lat=39.96" in status.findViewById<TextView>(R.id.tv_loc_stay).text && status.findViewById<TextView>(R.id.tv_no_report_count).text.matches(Regex("\\d+"))
        }
        click(mock.findViewById(R.id.btn_end))
        assertTrue(mock.findViewById<View>(R.id.btn_start).isEnabled)

        val update = open("定位更新")
        mapOf(R.id.edt_location_test_lat to "39.9", R.id.edt_location_test_lng to "116.4", R.id.edt_location_test_speed to "2",
            R.id.edt_location_test_accuracy to "10", R.id.edt_location_test_address to "Main St").forEach { (id, text) -> update.findViewById<EditText>(id).setText(text) }
        update.findViewById<CheckBox>(R.id.cb_save).isChecked = true
        click(update.findViewById(R.id.btn_location_test_save))
        assertEquals(2f, CacheUtils.locationTest!!.single().speed)

        val track = open("轨迹展示")
        val map = track.findViewById<ViewGroup>(R.id.mapContainer).getChildAt(0) as TextureMapView
        waitFor("the track fitted on the map") { map.map.mapStatus.target.latitude in 40.05..40.06 }

        val queue = open("任务队列")
        val floating = ReflectionHelpers.getField<List<View>>(
            ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance"), "mViews")
            .first { it.findViewById<View>(R.id.btn_feed_back) != null }
        click(floating.findViewById(R.id.btn_feed_back))
        waitFor("the dialog queued") { "排队任务数量：1" in queue.findViewById<TextView>(R.id.tv_queue_status).text }
        click(floating.findViewById(R.id.btn_clear_queue))
        waitFor("the queue cleared") { "排队任务数量：0" in queue.findViewById<TextView>(R.id.tv_queue_status).text }

        // Each VIP upgrade dialog, queued from the bottom of the window's list once the home has started the queue: the purchase
        // by WeChat asks for its app; Alipay can be chosen.
        AppTaskQueue.instance.start()
        for (id in listOf(R.id.btn_vip_upgrade_dialog, R.id.btn_vip_upgrade_second_dialog)) {
            floating.findViewById<View>(R.id.task_actions).scrollTo(0, floating.findViewById<View>(id).top)
            touch(floating.findViewById(id))
            waitFor("the upgrade dialog") { DialogManager.instance.dialogs.lastOrNull()?.container?.findViewById<View>(R.id.rg_pay_type) != null }
            val upgrade = DialogManager.instance.dialogs.last().container
            touch(upgrade.findViewById(R.id.openLayout))
            assertEquals(app.getString(R.string.please_install_wx_first), ScreenSteps.toastText())
            val payTypes = upgrade.findViewById<RadioGroup>(R.id.rg_pay_type)
            touch(payTypes.getChildAt(2))
            assertEquals(payTypes.getChildAt(2).id, payTypes.checkedRadioButtonId)
            touch(upgrade.findViewById(R.id.iv_cancel))
        }
    }

    @Test
    fun aStoredFixTappedAndSavedAgainKeepsItsPlace() {
        val update = Robolectric.buildActivity(TestLocationUpdateActivity::class.java).setup().get()
        mapOf(R.id.edt_location_test_lat to "39.9", R.id.edt_location_test_lng to "116.4", R.id.edt_location_test_speed to "2",
            R.id.edt_location_test_accuracy to "10", R.id.edt_location_test_address to "Main St").forEach { (id, text) -> update.findViewById<EditText>(id).setText(text) }
        update.findViewById<CheckBox>(R.id.cb_save).isChecked = true
        click(update.findViewById(R.id.btn_location_test_save))
        click(update.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView)
        update.findViewById<CheckBox>(R.id.cb_save).isChecked = true
        click(update.findViewById(R.id.btn_location_test_save))
        val (again, first) = CacheUtils.locationTest!!
        assertEquals(first.lat, again.lat, 1e-4)
        assertEquals(first.lng, again.lng, 1e-4)
    }
}
