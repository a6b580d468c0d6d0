/*
 * Holds the parameters of an ad configuration request. Each default is evaluated on every
 * construction, so each instance reads the current cache values, device helpers and clock, and
 * only adType has to be supplied.
 */
package com.solnevik.watcher.bean

import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.DeviceCodeHelper
import com.solnevik.watcher.utils.DeviceUtils

data class AdConfigReq(
    val userId: Long = CacheUtils.instance.userId,
    val client: String = "android",
    val deviceId: String = CacheUtils.instance.deviceId,
    val channel: String = DeviceCodeHelper.getCode(),
    val av: String = "1.6.7",
    val t: String = System.currentTimeMillis().toString(),
    val tz: String = DeviceUtils.getTimezoneHours().toString(),
    val lang: String = DeviceUtils.getLanguage(),
    val adType: Int,
)
