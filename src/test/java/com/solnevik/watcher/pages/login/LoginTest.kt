package com.solnevik.watcher.pages.login

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.utils.CacheUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** From the consent page through the login page and its SMS dialog against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LoginTest {

    private fun open(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    private fun idle() = ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)

    private fun waitFor(what: () -> Boolean) {
        repeat(200) { if (what()) return; idle(); Thread.sleep(50) }
        idle()
    }

    /** Consent page, "agree", the guide skipped: the login page as a new user reaches it. */
    private fun loginPage(): Activity {
        TestBackend.server
        val consent = open(Intent(org.robolectric.RuntimeEnvironment.getApplication(), EmptyLoginActivity::class.java))
        consent.findViewById<View>(R.id.tv_agree).performClick()
        idle()
        var next = open(shadowOf(consent).nextStartedActivity)
        if (next !is LoginActivity) {
            next.findViewById<View>(R.id.tv_skip).performClick()
            idle()
            next = open(shadowOf(next).nextStartedActivity)
        }
        return next as LoginActivity
    }

    private fun smsDialog(login: Activity): Dialog {
        login.findViewById<android.widget.CheckBox>(R.id.cb_read_privacy_policy).isChecked = true
        login.findViewById<View>(R.id.iv_login_phone).performClick()
        idle()
        return ShadowDialog.getLatestDialog()
    }

    private fun toastText(): CharSequence? =
        (ShadowToast.getLatestToast()?.view as? android.widget.TextView)?.text ?: ShadowToast.getTextOfLatestToast()

    private fun Dialog.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun requestCode(dialog: Dialog, phone: String): String? {
        dialog.type(R.id.et_phone, phone)
        dialog.findViewById<View>(R.id.tv_send_code).performClick()
        waitFor { TestBackend.server.lastSmsCode(phone) != null }
        return TestBackend.server.lastSmsCode(phone)
    }

    /** The next screen started (the system's permission prompt is no screen of the app). */
    private fun nextStarted(activity: Activity): Intent? {
        var next: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }?.also { next = it } != null }
        return next
    }

    @Test
    fun consentPageDisagreeStaysAndPolicyLinksOpenTheWebPage() {
        val consent = open(Intent(org.robolectric.RuntimeEnvironment.getApplication(), EmptyLoginActivity::class.java))
        consent.findViewById<View>(R.id.tv_disagree).performClick()
        idle()
        assertTrue(!consent.isFinishing)
        assertTrue(!CacheUtils.isAgreePrivacyPolicy)
        assertNull(shadowOf(consent).nextStartedActivity)
        val content = consent.findViewById<android.widget.TextView>(R.id.tv_content)
        val links = (content.text as android.text.Spanned).getSpans(0, content.text.length, android.text.style.ClickableSpan::class.java)
        val pages = links.map { link ->
            link.onClick(content)
            val web = shadowOf(consent).nextStartedActivity
            assertEquals(".web.CommonWebActivity", web.component!!.shortClassName)
            web.extras!!.keySet().joinToString { web.extras!!.get(it).toString() }
        }
        assertTrue(pages.toString(), pages.any { "privacy.html" in it } && pages.any { "user.html" in it })
    }

    @Test
    fun newUserLogsInBySmsCodeFromTheConsentPage() {
        val phone = "13900000101"
        val login = loginPage()
        val dialog = smsDialog(login)
        dialog.type(R.id.et_code, requestCode(dialog, phone)!!)
        assertEquals(".pages.user.ImproveUserInfoActivity", nextStarted(login)?.component?.shortClassName)
        assertTrue(CacheUtils.isLoggedIn())
        assertEquals(phone, CacheUtils.user.phone)
    }

    @Test
    fun loginRulesAndErrors() {
        val login = loginPage()
        // Unchecked agreement: the reminder, and no SMS dialog.
        login.findViewById<View>(R.id.iv_login_phone).performClick()
        idle()
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm))
        ShadowDialog.getLatestDialog().dismiss()
        // WeChat and QQ sign-in are not available.
        login.findViewById<android.widget.CheckBox>(R.id.cb_read_privacy_policy).isChecked = true
        login.findViewById<View>(R.id.tv_login_wechat).performClick()
        idle()
        assertEquals(login.getString(R.string.please_install_wx_first), toastText().toString())
        login.findViewById<View>(R.id.iv_login_qq).performClick()
        idle()
        assertEquals(login.getString(R.string.please_install_qq_first), toastText().toString())
        // An empty or short phone number: no code can be asked for, nothing is sent.
        val dialog = smsDialog(login)
        assertTrue(!dialog.findViewById<View>(R.id.tv_send_code).isEnabled)
        val short = "1390000"
        assertNull(requestCode(dialog, short))
        assertTrue(!dialog.findViewById<View>(R.id.tv_send_code).isEnabled)
        // A wrong code: the server's error, still on the login page.
        val phone = "13900000102"
        val code = requestCode(dialog, phone)!!
        dialog.type(R.id.et_code, if (code == "1234") "4321" else "1234")
        waitFor { toastText().toString() == "wrong or expired verification code" }
        assertEquals("wrong or expired verification code", toastText().toString())
        assertTrue(!CacheUtils.isLoggedIn())
    }

    @Test
    fun returningUserLogsInToTheMainScreen() {
        val phone = "13900000103"
        TestBackend.account(phone, "Ann")
        val login = loginPage()
        val dialog = smsDialog(login)
        dialog.type(R.id.et_code, requestCode(dialog, phone)!!)
        assertEquals(".pages.main.MainActivity", nextStarted(login)?.component?.shortClassName)
        assertEquals("Ann", CacheUtils.user.nickname)
    }
}
