package com.solnevik.watcher.pages.friend

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.touch
import com.solnevik.watcher.TestBackend.befriend
import com.solnevik.watcher.pages.friend.ScreenSteps.next
import com.solnevik.watcher.pages.friend.ScreenSteps.shownRow
import com.solnevik.watcher.pages.main.MainActivity
import state.MainState
import com.solnevik.watcher.pages.friend.ScreenSteps.toastText
import com.solnevik.watcher.pages.friend.ScreenSteps.waitFor
import com.solnevik.watcher.pages.friend.dialog.FriendNumLimitDialog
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
import java.io.File
import java.util.concurrent.TimeUnit

/** Adding friends: by QR code (scanned from a gallery picture) and by phone (an unknown phone finds nobody); the other side agrees from its request list; the friend limit. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AddFriendTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun requestsOf(token: String) = JsonParser.parseString(TestBackend.call("friend/requests", token = token)).asJsonObject["list"].asJsonArray

    private fun friendIdsOf(token: String) = JsonParser.parseString(TestBackend.call("friend/list", token = token)).asJsonObject["list"]
        .asJsonArray.map { it.asJsonObject["userId"].asLong }

    /** The request list, as the messages tab opens it; its add button opens the add-friend page. */
    private fun openRequestList(): Activity {
        app.startActivity(Intent(app, FriendRequestListActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return next()
    }

    private fun openAddFriend(): Activity {
        val list = openRequestList()
        list.findViewById<android.view.View>(R.id.iv_add_friend).performClick()
        return next(list)
    }

    private fun search(page: Activity, text: String) {
        page.findViewById<EditText>(R.id.tvSearchFriend).setText(text)
        touch(page.findViewById(R.id.tv_search_action))
    }

    @Test
    fun addByQrCodeAndPhoneThenTheOtherAgrees() {
        val bo = TestBackend.account("13800003001", "Bo")
        val cy = TestBackend.signIn("13800003002", "Cy")

        // Cy's page shows Cy's QR code; decoded back it is Cy's invitation.
        var page = openAddFriend()
        waitFor("QR code shown") { page.findViewById<ImageView>(R.id.iv_code).drawable is BitmapDrawable }
        val code = (page.findViewById<ImageView>(R.id.iv_code).drawable as BitmapDrawable).bitmap
        val bitmap = Bitmap.createBitmap(code.width + 40, code.height + 40, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply { drawColor(Color.WHITE); drawBitmap(code, 20f, 20f, null) }
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val invitation = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        assertTrue(invitation, invitation.endsWith("#/addMe?userid=${cy.userId}&av=1.6.7"))

        // Al scans it from a picture in the gallery, as the scan page offers; Al also finds Bo by phone; an unknown phone finds nobody.
        val al = TestBackend.signIn("13800003003", "Al")
        page = openAddFriend()
        // The share entries: neither QQ nor WeChat is on this device; the search button waits for input.
        touch(page.findViewById(R.id.scl_qq))
        assertEquals(app.getString(R.string.please_install_qq_first), toastText())
        touch(page.findViewById(R.id.scl_wechat))
        assertEquals(app.getString(R.string.please_install_wx_first), toastText())
        assertTrue(!page.findViewById<android.view.View>(R.id.tv_search_action).isShown)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        page.findViewById<android.view.View>(R.id.tvScanAdd).performClick()
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        val scan = shadowOf(page).nextStartedActivityForResult
        assertEquals(QRCodeScanActivity::class.java.name, scan.intent.component!!.className)
        val scanner = Robolectric.buildActivity(QRCodeScanActivity::class.java, scan.intent).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        scanner.findViewById<android.view.View>(R.id.iv_gallery).performClick()
        val pick = shadowOf(scanner).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val picture = File(app.cacheDir, "invite.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        waitFor("the picture's code read") { scanner.isFinishing }
        shadowOf(page).receiveResult(scan.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        waitFor("request to Cy") { requestsOf(cy.token).any { it.asJsonObject["userId"].asLong == al.userId } }

        search(page, "13800003009")
        waitFor("nobody found") { toastText().contains(app.getString(R.string.invalid_matching_code)) == true }
        search(page, bo.phone)
        waitFor("request to Bo") { requestsOf(bo.token).any { it.asJsonObject["userId"].asLong == al.userId } }

        // Bo, on this device, with the main screen on its messages tab, sees Al's request, opens it and agrees; both list each other.
        TestBackend.signIn(bo.phone, "Bo").also { bo.token = it.token }
        MainActivity.start(app, MainActivity.TAB_MESSAGE) { it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        val main = next()
        touch(main.findViewById<android.view.View>(R.id.tabBar).findViewWithTag(MainActivity.TAB_MESSAGE))
        assertEquals(MainActivity.TAB_MESSAGE, MainState.currentTab.value)
        val list = openRequestList()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("request listed") { rows.adapter!!.itemCount == 1 }
        touch(rows.shownRow(0))
        val detail = next(list)
        assertEquals("Al", detail.findViewById<android.widget.TextView>(R.id.tv_name).text.toString())
        touch(detail.findViewById(R.id.tv_agree))
        waitFor("agreed") { detail.isFinishing }
        // The success page plays its animation: the main screen turns to the guard tab, and the page closes itself.
        val success = next(detail) as AgreeAddActivity
        waitFor("the success page closed") { success.isFinishing }
        assertEquals(MainActivity.TAB_GUARD, MainState.currentTab.value)
        assertEquals(listOf(al.userId), friendIdsOf(bo.token))
        assertTrue(bo.userId in friendIdsOf(al.token))
        com.solnevik.watcher.manager.FriendManager.getInstance().refreshFriendList() // as the mine tab does, from which my friends open
        MyFriendActivity.start(list)
        val mine = next(list)
        waitFor("Al in my friends") { (mine.findViewById<RecyclerView>(R.id.rv_friend_list).adapter as com.chad.library.adapter4.BaseQuickAdapter<*, *>).items.size == 1 }
    }

    @Test
    fun agreeingPastTheFriendLimitShowsItsDialog() {
        val full = TestBackend.account("13800003011", "Full")
        repeat(backend.BackendServer.FRIEND_LIMIT) { i ->
            val other = TestBackend.account("1380000302$i")
            befriend(other, full)
        }
        val late = TestBackend.account("13800003031", "Late")
        TestBackend.call("friend/apply", mapOf("friendId" to full.userId, "relation" to 2), late.token)

        val token = TestBackend.signIn(full.phone, "Full").token
        val list = openRequestList()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("requests listed") { rows.adapter!!.itemCount == backend.BackendServer.FRIEND_LIMIT + 1 }
        rows.measure(0, 0); rows.layout(0, 0, 720, 1280)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.tv_agree).performClick()
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        assertTrue(com.mc.fastkit.dialog.DialogManager.instance.dialogs.last() is FriendNumLimitDialog)
        assertEquals(listOf(late.userId, 0L), requestsOf(token).first().asJsonObject.let { listOf(it["userId"].asLong, it["status"].asLong) })
    }
}
