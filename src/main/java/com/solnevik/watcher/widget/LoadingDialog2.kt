package com.solnevik.watcher.widget

import com.mc.fastkit.widget.ActivityStack
import com.mob.secverify.datatype.VerifyResult
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.manager.LoginManager
import com.solnevik.watcher.pages.login.LoginActivity

/**
 * The sign-in steps the login dialogs and view models call under this name: one-tap verification,
 * finishing a login, and signing out (after logout or account deletion). All of it is
 * [LoginManager]'s work.
 */
class LoadingDialog2 private constructor() {

    /** Carrier one-tap verification; result is null when it is not available. */
    fun verify(onResult: (VerifyResult?) -> Unit) = LoginManager.instance.verifyDevice(onResult)

    /** One-tap login with a GY pre-login; onResult(token, accessToken) runs only on success. */
    fun verifyWithGyuid(gyuid: String, onResult: (String, String) -> Unit) =
        LoginManager.instance.loginWithPreLogin(gyuid, onResult)

    /** Stores the signed-in user (isPhoneLogin: phone / one-tap login rather than third party). */
    fun onLoginSuccess(user: User, isPhoneLogin: Boolean = false) = LoginManager.instance.signIn(user, isPhoneLogin)

    /** Signs out; with openLogin the login page opens over the app (after deleting the account). */
    fun show(openLogin: Boolean) {
        LoginManager.instance.logout()
        if (openLogin) ActivityStack.instance.getBottomActivity()?.let { LoginActivity.start(it, logout = true) }
    }

    /** Signs out (after the logout request succeeded). */
    fun disShow() = show(true)

    companion object {
        @get:JvmName("instance")
        val instance: LoadingDialog2 by lazy { LoadingDialog2() }

        @JvmStatic
        fun getInstance(): LoadingDialog2 = instance
    }
}
