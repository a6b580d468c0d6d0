package com.solnevik.watcher.wxapi

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.pages.login.LoginActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.waitFor
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** WeChat's sign-in replies, delivered to WXEntryActivity while the login page waits for them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WXEntryActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The intent WeChat sends back, made by the served SDK's own channel with the reply bundled. */
    private fun weChatReply(resp: SendAuth.Resp): Intent {
        val bundle = Bundle().also { resp.toBundle(it) }
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
        assertTrue(MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp"
            this.bundle = bundle
        }))
        return shadowOf(app).nextStartedActivity
    }

    private fun deliver(resp: SendAuth.Resp) {
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, weChatReply(resp)).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(entry.isFinishing)
    }

    @Test
    fun signInReplyGoesToTheLoginPageWhichFallsBackToSms() {
        TestBackend.server
        CacheUtils.isAgreePrivacyPolicy = true
        LoginActivity.start(app)
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()

        // Cancelled in WeChat: no code, the login page does nothing.
        deliver(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL; state = WXEntryActivity.STATE })
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)

        // Approved: the code goes to sign-in, which the backend doesn't offer; still on the login page.
        deliver(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-1"; state = WXEntryActivity.STATE })
        val toast = { (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString() ?: ShadowToast.getTextOfLatestToast() }
        waitFor("sign-in answered") { toast() != null }
        assertEquals("third-party sign-in is not available, sign in by SMS", toast())
        waitFor("loading closed") { ShadowDialog.getLatestDialog()?.isShowing != true }
        assertFalse(login.isFinishing)
        assertFalse(CacheUtils.isLoggedIn())
    }
}
