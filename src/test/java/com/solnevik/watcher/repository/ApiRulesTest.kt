package com.solnevik.watcher.repository

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.mc.fastkit.widget.ActivityStack
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.datasource.ApiDataSource
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.TestBackend.befriend
import com.solnevik.watcher.pages.friend.ScreenSteps.toastText
import com.solnevik.watcher.pages.login.LoginActivity
import com.solnevik.watcher.pages.user.UserInfoEditActivity
import com.solnevik.watcher.utils.CacheUtils
import http.HttpModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The network rules: the stand-in's answers reach the repository as its error; a repository keeps only what the server
 * saved; a lost token signs out to the login page; an unreachable server is a network error that keeps the sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class ApiRulesTest {

    private fun repository(): LoginRepository {
        TestBackend.server
        return LoginRepository(ApiDataSource(HttpModule().provideApiService(HttpModule.client)))
    }

    @Test
    fun aBadCodeAnUnknownPhoneAndABadNumberComeBackAsTheServersErrors() = runBlocking {
        val repository = repository()
        val phone = "13900000801"
        assertTrue(repository.sendVerifyCode(phone).isSuccess())
        val wrong = repository.loginByPhone(2, phone, "0000")
        assertEquals(400 to "wrong or expired verification code", wrong.status to wrong.msg)
        val unknown = repository.loginByPhone(2, "13900000899", "1234")
        assertEquals(400 to "wrong or expired verification code", unknown.status to unknown.msg)
        assertFalse(CacheUtils.isLoggedIn())
        val badNumber = repository.sendVerifyCode("12345")
        assertEquals(400 to "invalid phone number", badNumber.status to badNumber.msg)
        // The right code, sent where the app sends it (`pd`), signs in.
        assertTrue(repository.loginByPhone(2, phone, TestBackend.server.lastSmsCode(phone)).isSuccess())
        assertTrue(CacheUtils.isLoggedIn())
    }

    @Test
    fun anExpiredTokenSignsOutAndOpensTheLoginPage() {
        val user = TestBackend.signIn("13900000802", "Eve")
        TestBackend.call("user/logout", token = user.token)
        // Earlier tests' screens (never destroyed) stay in the app's static stack; this run starts with none.
        (ActivityStack.instance.getActivityList() as MutableList).clear()
        LoginActivity.lastClickTime = 0
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(UserInfoEditActivity::class.java, Intent(app, UserInfoEditActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        page.findViewById<View>(R.id.ll_username).performClick()
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        ShadowDialog.getLatestDialog().run {
            findViewById<EditText>(R.id.et_username).setText("Dora")
            findViewById<View>(R.id.tv_confirm).performClick()
        }
        var next: Intent? = null
        repeat(200) {
            if (next == null) next = shadowOf(page).nextStartedActivity?.takeIf { it.component != null }
            if (next == null) { ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS); Thread.sleep(50) }
        }
        assertEquals(".pages.login.LoginActivity", next?.component?.shortClassName)
        assertTrue(next!!.getBooleanExtra(LoginActivity.EXTRA_LOGOUT, false))
        assertFalse(CacheUtils.isLoggedIn())
        // To the caller, the 401 is an HTTP error.
        assertEquals(ApiException.ERROR_HTTP, runBlocking { ApiDataSource(HttpModule().provideApiService(HttpModule.client)).logout() }.status)
    }

    @Test
    fun aRepositoryStoresWhatTheServerSavedAndHandsBackARefusalAsFailed() = runBlocking {
        val me = TestBackend.signIn("13900000803", "Ivy")
        val friend = TestBackend.account("13900000804", "Jo")
        befriend(me, friend)
        val users = UserRepository(ApiDataSource(HttpModule().provideApiService(HttpModule.client)))
        val refused = users.chooseAnniversary(me.userId, TestBackend.account("13900000805").userId, "x.png")
        assertEquals(-1 to "not your friend", refused.status to refused.msg)
        assertNull(CacheUtils.user.anniversary)
        assertTrue(users.chooseAnniversary(me.userId, friend.userId, "jo.png").isSuccess())
        assertEquals("jo.png", CacheUtils.user.anniversary?.avatar)
    }

    @Test
    fun anUnreachableServerIsANetworkErrorWithItsToastAndKeepsTheSignIn() = runBlocking {
        TestBackend.signIn("13900000806", "Kai")
        val closed = java.net.ServerSocket(0).use { it.localPort }
        val source = ApiDataSource(HttpModule.retrofit("http://127.0.0.1:$closed/").create(api.ApiService::class.java))
        assertEquals(ApiException.ERROR_IO, source.getTodoList(1).status)
        ShadowLooper.idleMainLooper()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tips_net_err), toastText())
        assertTrue(CacheUtils.isLoggedIn())
    }
}
