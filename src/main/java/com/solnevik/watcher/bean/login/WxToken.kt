/*
 * Maps a WeChat OAuth token response through Gson. @SerializedName turns the snake_case keys into
 * camelCase properties, and every property defaults to an empty string or zero.
 */
package com.solnevik.watcher.bean.login

import com.google.gson.annotations.SerializedName

data class WxToken(
    @SerializedName("access_token")
    val accessToken: String = "",
    @SerializedName("expires_in")
    val expiresIn: Int = 0,
    @SerializedName("refresh_token")
    val refreshToken: String = "",
    @SerializedName("openid")
    val openId: String = "",
    val scope: String = "",
    @SerializedName("unionid")
    val unionId: String = ""
)
