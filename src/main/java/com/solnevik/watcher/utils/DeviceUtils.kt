package com.solnevik.watcher.utils

import android.annotation.SuppressLint
import android.provider.Settings
import com.mc.fastkit.ext.app
import java.util.Locale
import java.util.TimeZone

/**
 * Device facts sent with requests.
 */
object DeviceUtils {

    /**
     * Settings.Secure.ANDROID_ID, or null when the system gives none.
     */
    @SuppressLint("HardwareIds")
    fun getAndroidId(): String? =
        Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * Offset of the device time zone from UTC in whole hours, e.g. 8 for Asia/Shanghai.
     */
    fun getTimezoneHours(): Int = TimeZone.getDefault().rawOffset / (60 * 60 * 1000)

    /**
     * Language tag of the device locale, e.g. "zh-CN".
     */
    fun getLanguage(): String = Locale.getDefault().toLanguageTag()
}
