/*
 * Wraps ApiDataSource login calls and keeps the app's session singletons in step with the server.
 * The WeChat fetches switch to Dispatchers.IO and return their results without touching session
 * state. Phone login, third-party login and logout change LoginManager or UserDataManager only
 * when the response reports success, then hand that same response back to the caller.
 */
package com.solnevik.watcher.repository

import com.solnevik.watcher.bean.User
import com.solnevik.watcher.bean.login.Cut
import com.solnevik.watcher.bean.login.WxToken
import com.solnevik.watcher.bean.login.WxUserInfo
import com.solnevik.watcher.datasource.ApiDataSource
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.manager.LoginManager
import com.solnevik.watcher.manager.UserDataManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 登录
 */
@Singleton
class LoginRepository @Inject constructor(
    private val dataSource: ApiDataSource
) {

    /**
     * 获取微信 accessToken
     */
    suspend fun getAccessToken(code: String): WxToken = withContext(Dispatchers.IO) {
        // Only the fetched token comes back; nothing is stored here.
        dataSource.getWxToken(code)
    }

    /**
     * 获取验证码
     */
    suspend fun sendVerifyCode(phone: String) = dataSource.getSmsCode(phone)

    /**
     * 获取微信账号信息
     */
    suspend fun getWeChatUserInfo(accessToken: String, openId: String): WxUserInfo =
        withContext(Dispatchers.IO) {
            dataSource.getWxUserInfo(accessToken, openId)
        }

    /**
     * 手机号登录，bindingPhone 为 true 时只更新当前用户信息
     */
    suspend fun loginByPhone(
        type: Int,
        account: String? = null,
        password: String? = null,
        smsCode: String? = null,
        openId: String? = null,
        unionId: String? = null,
        nickName: String? = null,
        areaCode: String = "+86",
        bindingPhone: Boolean = false
    ): ApiResponse<User> {
        // Every argument passes through unchanged, so areaCode is "+86" unless the caller sets it.
        return dataSource.loginByPhone(
            type,
            account,
            password,
            smsCode,
            openId,
            unionId,
            nickName,
            areaCode,
            bindingPhone
        ).apply {
            // A failed response, or one without a user, comes back untouched and leaves the
            // session as it was.
            if (this.isSuccess() && data != null) {
                // Binding keeps the current session and only replaces the in-memory user;
                // otherwise a full sign-in is flagged as a phone sign-in.
                if (bindingPhone) {
                    UserDataManager.getInstance().updateUser(data!!) // 更新登录信息到内存
                } else {
                    LoginManager.getInstance().signIn(user = data!!, isPhoneSignIn = true)
                }
            }
        }
    }

    /**
     * 第三方登录
     */
    suspend fun loginByThird(
        openId: String,
        type: Int,
        nickName: String?,
        avatar: String?,
        unionId: String?
    ): ApiResponse<User> {
        return dataSource.loginByThird(openId, type, nickName, avatar, unionId).apply {
            if (this.isSuccess() && this.data != null) {
                // Signs in with the user alone, leaving the other signIn parameters at their
                // defaults.
                LoginManager.getInstance().signIn(
                    user = data!!
                )
            }
        }
    }

    suspend fun getCutInfo(): ApiResponse<Cut> = dataSource.loginCut()


    /**
     * 注销
     */
    suspend fun logout(): ApiResponse<Unit> {
        return dataSource.logout().apply {
            if (this.isSuccess()) {
                // Local logout runs only after the server confirms, so a failed call keeps the
                // user signed in locally.
                LoginManager.getInstance().logout()
            }
        }
    }
}
