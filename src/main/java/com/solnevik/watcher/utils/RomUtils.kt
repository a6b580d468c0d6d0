package com.solnevik.watcher.utils

import android.os.Build
import java.util.Locale

/**
 * Phone maker checks, from Build.MANUFACTURER and Build.BRAND, and the background-keeping
 * settings each maker's system needs.
 */
object RomUtils {

    private fun makerIs(vararg names: String): Boolean {
        val manufacturer = Build.MANUFACTURER.orEmpty().lowercase(Locale.ROOT)
        val brand = Build.BRAND.orEmpty().lowercase(Locale.ROOT)
        return names.any { manufacturer == it || brand == it }
    }

    fun isHuawei(): Boolean = makerIs("huawei")

    fun isHonor(): Boolean = makerIs("honor")

    fun isXiaomi(): Boolean = makerIs("xiaomi", "redmi", "poco")

    fun isOppo(): Boolean = makerIs("oppo", "realme", "oneplus")

    fun isVivo(): Boolean = makerIs("vivo", "iqoo")

    fun isXiaomiDevice(): Boolean = isXiaomi()

    fun isOppoDevice(): Boolean = isOppo()

    fun isVivoDevice(): Boolean = isVivo()

    /**
     * MIUI / HyperOS sets ro.miui.ui.version.name; other systems leave it empty.
     */
    fun isMiui(): Boolean = isXiaomi() && systemProperty("ro.miui.ui.version.name").isNotEmpty()

    /**
     * Makers whose systems stop apps from starting on their own unless the user allows it.
     */
    fun needsAutoStartCheck(): Boolean = isXiaomi() || isHuawei() || isHonor() || isOppo() || isVivo()

    /**
     * Makers with their own battery manager on top of Android's battery optimisation.
     */
    fun needsBatteryCheck(): Boolean = isHuawei() || isHonor() || isOppo() || isVivo()

    /**
     * Makers with a separate power-saving setting per app.
     */
    fun needsPowerSetting(): Boolean = isXiaomi() || isHuawei() || isHonor()

    private fun systemProperty(key: String): String = try {
        val clazz = Class.forName("android.os.SystemProperties")
        clazz.getMethod("get", String::class.java).invoke(null, key) as? String ?: ""
    } catch (e: Exception) {
        ""
    }
}
