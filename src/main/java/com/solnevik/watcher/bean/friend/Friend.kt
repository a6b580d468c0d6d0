/*
 * Open base friend record where every field has a default, so Friend() alone gives blank text, sex
 * "0", id 0 and null risk data.
 */
package com.solnevik.watcher.bean.friend

open class Friend(
    val nickname: String = "",
    val sex: String = "0",
    val avatar: String = "",
    val userId: Long = 0,
    val isFriendLimit: Boolean = false,
    val otherFriendLimit: Boolean = false,
    val permission: Permission? = null,
    val riskLevel: Int? = null,
    val otherRiskLevel: Int? = null,
    val sslCertificateError: Boolean = false
)
