package com.solnevik.watcher.pages.user

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.nextPage
import com.solnevik.watcher.touch
import com.solnevik.watcher.pages.friend.ScreenSteps.row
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** Edit profile: nickname, sex, avatar (a default one, then a picture from the album) saved on the stand-in and shown; another phone bound by SMS code; unregister. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class UserInfoEditTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)

    private fun waitFor(what: () -> Boolean): Boolean {
        repeat(200) { if (what()) return true; idle(); Thread.sleep(50) }
        return what()
    }

    private fun Activity.tap(id: Int) { findViewById<View>(id).performClick(); idle() }

    /** A finger on the view [id] of this page. */
    private fun Activity.press(id: Int) { touch(findViewById(id)); idle() }

    private fun Dialog.tap(id: Int) { findViewById<View>(id).performClick(); idle() }

    private fun saved(token: String) = Gson().fromJson(TestBackend.call("user/info", token = token), User::class.java)

    @Test
    fun editsAreSavedAndShownThenAnotherPhoneIsBoundAndTheAccountUnregistered() {
        val user = TestBackend.signIn("13900000501", "Ann")
        val screen = Robolectric.buildActivity(UserInfoEditActivity::class.java, Intent(app, UserInfoEditActivity::class.java)).setup()
        val page = screen.get()
        idle()
        assertEquals("Ann", page.findViewById<TextView>(R.id.tv_username).text.toString())

        page.press(R.id.ll_username)
        ShadowDialog.getLatestDialog().run { findViewById<EditText>(R.id.et_username).setText("Cleo"); tap(R.id.tv_confirm) }
        assertTrue(waitFor { page.findViewById<TextView>(R.id.tv_username).text.toString() == "Cleo" })
        assertEquals("Cleo", saved(user.token).nickname)

        page.press(R.id.ll_sex)
        ShadowDialog.getLatestDialog().tap(R.id.tv_woman)
        assertTrue(waitFor { saved(user.token).sex == 2 })
        assertTrue(waitFor { page.findViewById<TextView>(R.id.tv_sex).text.toString() == page.getString(R.string.woman) })

        page.press(R.id.rl_avatar)
        val avatars = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rlv_avatar)
        assertTrue(waitFor { (avatars.adapter?.itemCount ?: 0) > 0 && avatars.childCount > 0 })
        avatars.getChildAt(0).performClick()
        assertTrue(waitFor { saved(user.token).avatar.isNotEmpty() })

        // Then a picture of her own: the album entry (the grid's last) opens the picture selector.
        val chosen = saved(user.token).avatar
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        page.press(R.id.rl_avatar)
        val grid = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rlv_avatar)
        assertTrue(waitFor { (grid.adapter?.itemCount ?: 0) > 1 })
        grid.row(grid.adapter!!.itemCount - 1).performClick()
        assertTrue(waitFor { shadowOf(page).peekNextStartedActivity() != null })
        nextPage(page)
        val picture = File(app.cacheDir, "me.png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(picture.path, "image/png")))
        assertTrue(waitFor { saved(user.token).avatar.let { it.isNotEmpty() && it != chosen } })

        // Another phone, bound by SMS code.
        page.press(R.id.ll_phone)
        ShadowDialog.getLatestDialog().tap(R.id.tv_confirm)
        val bind = Robolectric.buildActivity(BindPhoneBySmsActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        idle()
        val phone = "13900000502"
        bind.findViewById<EditText>(R.id.et_phone).setText(phone)
        bind.tap(R.id.tv_send_code)
        assertTrue(waitFor { TestBackend.server.lastSmsCode(phone) != null })
        bind.findViewById<EditText>(R.id.et_code).setText(TestBackend.server.lastSmsCode(phone))
        assertTrue(waitFor { bind.findViewById<View>(R.id.tv_login).isEnabled })
        touch(bind.findViewById(R.id.tv_login))
        assertTrue(waitFor { bind.isFinishing })
        assertEquals(phone, saved(user.token).phone)
        screen.pause().resume()
        assertEquals(phone, page.findViewById<TextView>(R.id.tv_phone).text.toString())

        // Unregister: the warning, its agreement box, a second confirmation; then the login page.
        page.press(R.id.tv_unsubscribe)
        val warning = ShadowDialog.getLatestDialog()
        assertTrue(!warning.findViewById<View>(R.id.tv_unregister).isEnabled)
        warning.findViewById<android.widget.CheckBox>(R.id.cb_read_vip_policy).isChecked = true
        warning.tap(R.id.tv_unregister)
        ShadowDialog.getLatestDialog().tap(R.id.tv_confirm)
        var next: Intent? = null
        assertTrue(waitFor { shadowOf(page).nextStartedActivity?.takeIf { it.component != null }?.also { next = it } != null })
        assertEquals(".pages.login.LoginActivity", next!!.component!!.shortClassName)
        assertTrue(runCatching { saved(user.token) }.isFailure)
    }
}
