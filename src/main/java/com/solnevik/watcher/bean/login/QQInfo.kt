/*
 * Holds one profile response as an immutable data class, so equals, copy and toString come from
 * its properties. Only ret, is_lost and gender_type are non-null Ints; every other field is a
 * nullable String.
 */
package com.solnevik.watcher.bean.login

data class QQInfo(
    val ret: Int,
    val msg: String?,
    val `is_lost`: Int,
    val nickname: String?,
    val gender: String?,
    val gender_type: Int,
    val province: String?,
    val city: String?,
    val year: String?,
    val constellation: String?,
    val figureurl: String?,
    val figureurl_1: String?,
    val figureurl_2: String?,
    val figureurl_qq_1: String?,
    val figureurl_qq_2: String?,
    val figureurl_qq: String?,
    val figureurl_type: String?,
    val is_yellow_vip: String?,
    val vip: String?,
    val yellow_vip_level: String?,
    val level: String?,
    val is_yellow_year_vip: String?
)
