package com.solnevik.yftracker.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import java.security.SecureRandom
import java.util.Locale

/**
 * Device and app facts the tracker adds to its records.
 */
object YfUtils {

    fun getSystemLanguage(): String = Locale.getDefault().language

    fun osName(): String = "Android"

    fun osVersion(): String = Build.VERSION.RELEASE ?: ""

    /** Free and total memory, e.g. "1.2/3.8" (GB). */
    fun getRAM(context: Context): String {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(info)
        return "${gb(info.availMem)}/${gb(info.totalMem)}"
    }

    /** Free and total storage, e.g. "20.5/64.0" (GB): external storage when [external], else internal. */
    fun getDisk(context: Context, external: Boolean): String {
        val dir = if (external) Environment.getExternalStorageDirectory() else context.filesDir
        val stat = StatFs(dir.path)
        return "${gb(stat.availableBytes)}/${gb(stat.totalBytes)}"
    }

    private fun gb(bytes: Long): String = String.format(Locale.US, "%.1f", bytes / 1024.0 / 1024.0 / 1024.0)

    /** [length] random hex digits. */
    fun getRandomHEXValue(length: Int): String {
        val random = SecureRandom()
        return buildString(length) {
            repeat(length) { append("0123456789abcdef"[random.nextInt(16)]) }
        }
    }

    @SuppressLint("HardwareIds")
    fun getAndroidID(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun checkHasPermission(context: Context, permission: String): Boolean =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    /** Puts the activity's class name and title into "#screen_name" and "#title". */
    fun getScreenNameAndTitleFromActivity(properties: MutableMap<String, Any>, activity: Activity) {
        properties["#screen_name"] = activity.javaClass.canonicalName ?: activity.javaClass.name
        val title = activity.title?.toString()
        if (!title.isNullOrEmpty()) properties["#title"] = title
    }
}
