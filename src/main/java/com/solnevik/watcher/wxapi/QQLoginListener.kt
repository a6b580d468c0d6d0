/*
 * Completes a QQ login in two stages. The first response carries the access token and openid,
 * which are stored on the Tencent instance. A UserInfo request is then made with the resulting
 * token, and its reply is parsed into QQInfo and passed to onResult. Failures in either stage go
 * to onError, while cancellations and warnings are ignored.
 */
package com.solnevik.watcher.wxapi

import android.content.Context
import com.google.gson.Gson
import com.tencent.connect.UserInfo
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.login.QQInfo
import com.solnevik.watcher.bean.login.QQLogin
import org.json.JSONObject

open class QQLoginListener(
        private val context: Context,
        private val tencent: Tencent?,
        val onResult: ((QQInfo)->Unit),
        val onError: ((String)->Unit)) :IUiListener {

    override fun onComplete(response: Any?) {
        if(tencent == null){
            onError.invoke("")
            return
        }
        // The cast assumes a JSONObject response. An empty object counts as a failure and is
        // reported with an empty message.
        if(response == null || (response as JSONObject).length() <=0){
            onError.invoke("")
            return
        }
        val qq = Gson().fromJson(response.toString(),QQLogin::class.java)
        // Token and openid are set first so that qqToken, read next, belongs to this login.
        tencent.setAccessToken(qq.access_token,qq.expires_in.toString())
        tencent.openId = qq.openid
        val qqToken = tencent.qqToken
        val userInfo = UserInfo(context, qqToken)
        userInfo.getUserInfo(object : IUiListener {
            override fun onComplete(data: Any?) {
                if(data == null){
                    // A null profile reply gets the localized hint, unlike the empty message of
                    // the first stage.
                    onError.invoke(context.getString(R.string.login_error_hint))
                    return
                }
                val qqInfo = Gson().fromJson(data.toString(),QQInfo::class.java)
                onResult.invoke(qqInfo!!)
            }

            override fun onError(e: UiError?) {
                onError.invoke(e?.errorMessage ?:"")
            }

            // A cancel in either stage calls neither callback, so the caller never hears back.
            override fun onCancel() {
            }

            override fun onWarning(i: Int) {
            }
        })
    }

    override fun onError(e: UiError) {
        onError.invoke(e.errorMessage)
    }

    override fun onCancel() {
    }

    override fun onWarning(i: Int) {
    }
}
