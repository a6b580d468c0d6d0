package com.solnevik.watcher.utils

import android.content.pm.PackageManager
import com.mc.fastkit.ext.app

/**
 * The distribution channel code of this install (e.g. 3300 Honor, 3301 Huawei, 3302 OPPO,
 * 3303 vivo, 3304 Xiaomi store), read from the application meta-data "CHANNEL"; "0" when none.
 */
object DeviceCodeHelper {

    @get:JvmName("code")
    val code: String by lazy {
        val info = runCatching {
            app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        }.getOrNull()
        info?.metaData?.get("CHANNEL")?.toString()?.takeIf { it.isNotBlank() } ?: "0"
    }

    fun getCode(): String = code

    fun isCode3300(): Boolean = code == "3300"

    fun isAltCode3301(): Boolean = code == "3301"

    fun isCode3302(): Boolean = code == "3302"

    fun isCode3303(): Boolean = code == "3303"

    fun isCode3304(): Boolean = code == "3304"

    fun isCode3801(): Boolean = code == "3801"

    fun isCode4000(): Boolean = code == "4000"
}
