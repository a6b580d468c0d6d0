/*
 * Flattens an AdConfigReq into string query parameters, converting userId and adType with toString
 * and passing other fields unchanged.
 */
@file:JvmName("AdConfigKt")

package com.solnevik.watcher.bean

fun AdConfigReq.toQueryMap(): Map<String, String> {
    return mapOf(
        "userId" to userId.toString(),
        "client" to client,
        "deviceId" to deviceId,
        "channel" to channel,
        "av" to av,
        "t" to t,
        "tz" to tz,
        "lang" to lang,
        "adType" to adType.toString()
    )
}
