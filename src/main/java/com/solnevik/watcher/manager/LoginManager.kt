package com.solnevik.watcher.manager

import app.change.EventReporter
import com.alibaba.fastjson.JSON
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import com.google.gson.Gson
import com.mc.fastkit.log.LogUtils
import com.mob.secverify.SecPure
import com.mob.secverify.common.callback.OperationCallback
import com.mob.secverify.common.exception.VerifyException
import com.mob.secverify.datatype.VerifyResult
import com.mob.secverify.pure.entity.PreVerifyResult
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.bean.login.SecurityInfo
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.im.HxImHelper
import session.UserScopeHolder

/**
 * Signs the user in and out locally, and runs the carrier one-tap steps (pre-login, token
 * exchange, device verification) that the login pages start.
 */
class LoginManager private constructor() {

    companion object {
        @get:JvmName("instance")
        val instance: LoginManager by lazy { LoginManager() }

        fun getInstance(): LoginManager = instance

        /** Carrier pre-login through MobTech; any other type uses Getui GY. */
        private const val TYPE_MOB = 2
        private const val TIMEOUT_MS = 8000
    }

    /**
     * Stores the signed-in user and its token and tells analytics who is using the app.
     */
    fun signIn(user: User, isPhoneSignIn: Boolean = false) {
        CacheUtils.token = user.token
        UserDataManager.getInstance().updateUser(user)
        EventReporter.login(user.userId.toString())
        EventReporter.trackKeyValues("login_success", "login_type", if (isPhoneSignIn) "phone" else "third")
    }

    /**
     * Forgets the session: token, user, analytics account and the user's background work.
     * With signOutIm, the chat account is signed out as well.
     */
    fun logout(signOutIm: Boolean = true) {
        LogUtils.d("[登录]:退出登录")
        if (signOutIm) {
            HxImHelper.getInstance().hyphenateUserLogout()
        }
        CacheUtils.token = ""
        UserDataManager.getInstance().updateUser(User())
        EventReporter.logout()
        UserScopeHolder.cancelScope()
    }

    /**
     * Pre-login for one-tap sign-in; onResult gets the masked number and carrier, or null when
     * one-tap sign-in is not available.
     */
    fun requestSecurityInfo(type: Int, onResult: (SecurityInfo?) -> Unit) {
        if (type == TYPE_MOB) {
            SecPure.preVerify(object : OperationCallback<PreVerifyResult> {
                override fun onComplete(data: PreVerifyResult?) {
                    val info = SecurityInfo(data?.securityPhone ?: "", data?.operator ?: "").apply {
                        operatorTypeStr = getOperatorTypeStringMob()
                        privacyName = data?.uiElement?.privacyName ?: ""
                        privacyUrl = data?.uiElement?.privacyUrl ?: ""
                    }
                    onResult(info)
                }

                override fun onFailure(e: VerifyException?) {
                    onResult(null)
                }
            })
        } else {
            GYManager.getInstance().ePreLogin(TIMEOUT_MS, object : GyCallBack {
                override fun onSuccess(response: GYResponse?) {
                    val info = runCatching {
                        Gson().fromJson(JSON.parseObject(response?.msg).toJSONString(), SecurityInfo::class.java)
                    }.getOrNull()?.apply {
                        gyuid = response?.gyuid
                        operatorTypeStr = getOperatorTypeString()
                        val preLogin = GYManager.getInstance().preLoginResult
                        privacyUrl = preLogin.privacyUrl
                        privacyName = preLogin.privacyName
                    }
                    onResult(info)
                }

                override fun onFailed(response: GYResponse?) {
                    onResult(null)
                }
            })
        }
    }

    /**
     * Exchanges a GY pre-login for a login token; onToken(token, gyuid) runs only on success.
     */
    fun loginWithPreLogin(gyuid: String, onToken: (String, String) -> Unit) {
        GYManager.getInstance().eAccountLogin(TIMEOUT_MS, object : GyCallBack {
            override fun onSuccess(response: GYResponse?) {
                val token = runCatching { JSON.parseObject(response?.msg).getString("token") }.getOrNull()
                if (!token.isNullOrEmpty()) onToken(token, gyuid)
            }

            override fun onFailed(response: GYResponse?) {
                LogUtils.d("[登录]:一键登录失败 ${response?.msg}")
            }
        })
    }

    /**
     * Carrier verification of this device's number; onResult gets null when it is not available.
     */
    fun verifyDevice(onResult: (VerifyResult?) -> Unit) {
        SecPure.verify(object : OperationCallback<VerifyResult> {
            override fun onComplete(data: VerifyResult?) = onResult(data)

            override fun onFailure(e: VerifyException?) = onResult(null)
        })
    }
}
