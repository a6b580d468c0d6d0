package com.solnevik.watcher.bean.login

import e9.c

/**
 * A plain class, not a data class, so it gets no generated equals, copy or toString.
 */
class WxUserInfo(
    @c("openid")
    val openId: String = "",
    val nickname: String = "",
    val sex: Int = 0,
    val province: String = "",
    val city: String = "",
    val country: String = "",
    @c("headimgurl")
    val headImgUrl: String = "",
    val privilege: List<String> = listOf(),
    @c("unionid")
    val unionId: String = ""
)
