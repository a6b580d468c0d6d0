/*
 * Maps a WeChat user profile response through Gson. @SerializedName binds the openid, headimgurl
 * and unionid keys, and every field has a default, so an absent key leaves an empty or zero value.
 */
package com.solnevik.watcher.bean.login

import com.google.gson.annotations.SerializedName

class WxUserInfo(
    @SerializedName("openid")
    val openId: String = "",
    val nickname: String = "",
    val sex: Int = 0,
    val province: String = "",
    val city: String = "",
    val country: String = "",
    @SerializedName("headimgurl")
    val headImgUrl: String = "",
    val privilege: List<String> = listOf(),
    @SerializedName("unionid")
    val unionId: String = ""
)
