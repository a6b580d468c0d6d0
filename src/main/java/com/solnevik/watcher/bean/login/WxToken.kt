package com.solnevik.watcher.bean.login

import e9.c

/**
 * Every parameter has a default, so absent values become empty strings or zero.
 */
data class WxToken(
    @c("access_token")
    val accessToken: String = "",
    @c("expires_in")
    val expiresIn: Int = 0,
    @c("refresh_token")
    val refreshToken: String = "",
    @c("openid")
    val openId: String = "",
    val scope: String = "",
    @c("unionid")
    val unionId: String = ""
)
