package com.solnevik.watcher.pages.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.click
import com.solnevik.watcher.touch
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.nextPage
import com.solnevik.watcher.touch
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.pages.permission.RequestPermissionFirstActivity
import com.solnevik.watcher.waitFor
import com.solnevik.common.bean.Address
import com.solnevik.watcher.bean.Location
import com.solnevik.watcher.bean.camera.ImageData
import com.solnevik.watcher.manager.LocationManager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** The watermark camera opens from the more tab without a camera device; a picture given to the preview shows under its overlay, is saved and shared. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CameraScreenTest {

    @Test
    fun cameraOpensFromTheMoreTabWithoutACameraDevice() {
        TestBackend.signIn("13800000601", "Mira")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        MainActivity.start(app, MainActivity.TAB_MORE) { it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        touch(main.findViewById<View>(R.id.tabBar).findViewWithTag(MainActivity.TAB_MORE))
        while (shadowOf(main).nextStartedActivity != null) Unit
        touch(main.findViewById(R.id.cl_camera))
        val camera = nextPage(main)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertFalse(camera.isFinishing)
        assertTrue(camera.findViewById<View>(R.id.rl_camera).isShown && !camera.findViewById<View>(R.id.tv_to_settings).isShown)
        // Without location the watermark's address asks for it.
        touch(camera.findViewById(R.id.watermarkLayout))
        assertEquals(RequestPermissionFirstActivity::class.java.name, shadowOf(camera).nextStartedActivity.component!!.className)
    }

    @Test
    fun previewShowsThePictureWithTimeDateAndAddressAndSavesAndSharesIt() {
        val me = TestBackend.account("13800000602", "Mira")
        val friend = TestBackend.account("13800000603", "Oleg").also { TestBackend.befriend(it, me) }
        TestBackend.signIn("13800000602", "Mira")
        val app = RuntimeEnvironment.getApplication()
        LocationManager2.getInstance().onLocationReceived(Location(lat = 31.23, lng = 121.47,
            address = Address("Shanghai", "Shanghai", "Huangpu", "Nanjing Road", "1", null)))
        val photo = File(app.cacheDir, "shot.jpg").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ImagePreviewActivity.start(from, ImageData(90, photo.path, false), null, "09:41")
        val preview = Robolectric.buildActivity(ImagePreviewActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val shown = (preview.findViewById<ImageView>(R.id.iv_image_back).drawable as BitmapDrawable).bitmap
        assertEquals(30 to 40, shown.width to shown.height)
        assertEquals("09:41", preview.findViewById<TextView>(R.id.tv_time).text.toString())
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()), preview.findViewById<TextView>(R.id.tv_date).text.toString())
        assertTrue(preview.findViewById<TextView>(R.id.tv_address).text.contains("Nanjing Road"))

        // Saved to the album as a PNG entry; shared to the one friend's chat.
        click(preview.findViewById(R.id.iv_download))
        val saved = shadowOf(app.contentResolver).insertStatements.last()
        assertEquals("image/png", saved.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
        FriendManager.getInstance().refreshFriendList()
        waitFor("the friend list") { FriendManager.getInstance().friendListData.value?.any { it.userId == friend.userId } == true }
        click(preview.findViewById(R.id.iv_share))
        val chat = shadowOf(preview).nextStartedActivity
        assertEquals(friend.userId.toString(), chat.getStringExtra("conversationId"))
        val shared = chat.getStringExtra("imagUri")!!
        assertTrue(shared, shared.startsWith("content://media/"))
    }
}
