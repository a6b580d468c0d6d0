package com.solnevik.watcher.pages.camera

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import android.graphics.drawable.BitmapDrawable
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.lifecycle.ProcessCameraProvider
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import android.widget.ImageView
import android.widget.TextView
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.TestCamera
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.nextPage
import com.solnevik.watcher.touch
import com.solnevik.watcher.pages.im.ChatActivity
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.pages.permission.RequestPermissionFirstActivity
import com.solnevik.watcher.waitFor
import com.solnevik.common.bean.Address
import com.solnevik.watcher.bean.Location
import com.solnevik.watcher.manager.LocationTracker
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** The watermark camera, on the stand-in camera, opens from the more tab, previews, takes a photo by touch; the preview shows it under its overlay, saves and shares it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [TestCamera.Viewfinder::class, TestCamera.Player::class, TestCamera.Session::class, TestCamera.Reader::class, TestCamera.Frame::class])
class CameraScreenTest {

    @Test
    fun aPhotoTakenFromTheMoreTabShowsWithTimeDateAndAddressAndIsSavedAndShared() {
        val me = TestBackend.account("13800000602", "Mira")
        val friend = TestBackend.account("13800000603", "Oleg").also { TestBackend.befriend(it, me) }
        TestBackend.signIn("13800000602", "Mira")
        TestCamera.install()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        MainActivity.start(app, MainActivity.TAB_MORE) { it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        touch(main.findViewById<View>(R.id.tabBar).findViewWithTag(MainActivity.TAB_MORE))
        while (shadowOf(main).nextStartedActivity != null) Unit
        touch(main.findViewById(R.id.cl_camera))
        val camera = nextPage(main)
        fun open(facing: Int) = ProcessCameraProvider.getInstance(app).get().availableCameraInfos
            .single { it.lensFacing == facing }.cameraState.value?.type == CameraState.Type.OPEN
        waitFor("the back camera open") { open(CameraSelector.LENS_FACING_BACK) }
        assertTrue(camera.findViewById<View>(R.id.rl_camera).isShown && !camera.findViewById<View>(R.id.tv_to_settings).isShown)
        // Without location the watermark's address asks for it.
        touch(camera.findViewById(R.id.watermarkLayout))
        assertEquals(RequestPermissionFirstActivity::class.java.name, shadowOf(camera).nextStartedActivity.component!!.className)
        LocationTracker.getInstance().onLocationReceived(Location(lat = 31.23, lng = 121.47,
            address = Address("Shanghai", "Shanghai", "Huangpu", "Nanjing Road", "1", null)))
        // The flash button lights its icon; the switch turns to the front camera, whose photo the shutter takes.
        touch(camera.findViewById(R.id.iv_camera_flash))
        assertEquals(camera.getDrawable(R.drawable.ic_camera_flash_on)!!.constantState, camera.findViewById<ImageView>(R.id.iv_camera_flash).drawable.constantState)
        touch(camera.findViewById(R.id.iv_camera_switch))
        waitFor("the front camera open") { open(CameraSelector.LENS_FACING_FRONT) }
        val time = camera.findViewById<TextView>(R.id.tv_time).text.toString()
        touch(camera.findViewById(R.id.iv_camera_shutter))
        waitFor("the preview page") { shadowOf(camera).peekNextStartedActivity() != null }
        val preview = nextPage(camera)
        val shown = (preview.findViewById<ImageView>(R.id.iv_image_back).drawable as BitmapDrawable).bitmap
        assertEquals(Color.DKGRAY, shown.getPixel(1, 1))
        assertEquals(480 to 640, shown.width to shown.height) // the 640x480 photo turned upright, as its EXIF says
        assertEquals(time, preview.findViewById<TextView>(R.id.tv_time).text.toString())
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()), preview.findViewById<TextView>(R.id.tv_date).text.toString())
        assertTrue(preview.findViewById<TextView>(R.id.tv_address).text.contains("Nanjing Road"))

        // Saved to the album as a PNG entry; shared to the one friend's chat.
        touch(preview.findViewById(R.id.iv_download))
        val saved = shadowOf(app.contentResolver).insertStatements.last()
        assertEquals("image/png", saved.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
        FriendManager.getInstance().refreshFriendList()
        waitFor("the friend list") { FriendManager.getInstance().friendListData.value?.any { it.userId == friend.userId } == true }
        touch(preview.findViewById(R.id.iv_share))
        val chat = shadowOf(preview).nextStartedActivity
        assertEquals(friend.userId.toString(), chat.getStringExtra("conversationId"))
        val shared = chat.getStringExtra("imagUri")!!
        assertTrue(shared, shared.startsWith("content://media/"))
        // The chat sends the shared photo once, and not again when the screen turns.
        val page = Robolectric.buildActivity(ChatActivity::class.java, chat).setup()
        fun photos() = EMClient.getInstance().chatManager().getConversation(friend.userId.toString())?.allMessages.orEmpty().count { it.type == EMMessage.Type.IMAGE }
        waitFor("the photo sent") { photos() == 1 }
        page.recreate()
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals(1, photos())
    }
}
