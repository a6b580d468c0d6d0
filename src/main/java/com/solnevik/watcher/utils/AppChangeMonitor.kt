package com.solnevik.watcher.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.ContactsContract
import android.provider.Telephony
import android.telecom.TelecomManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells listeners which app comes to the foreground (package and label), and knows the device's
 * default dialer, SMS and contacts apps. Foreground changes come from [TopAppHelper], so usage
 * access is needed; without it nothing is reported.
 */
class AppChangeMonitor private constructor(context: Context) {

    interface AppChangeListener {
        fun onAppChanged(packageName: String, appName: String)
    }

    private val appContext = context.applicationContext
    private val listeners = CopyOnWriteArrayList<AppChangeListener>()
    private var helper: TopAppHelper? = null

    /** Default phone app, or null when none is set. */
    val dialerPackage: String?
        get() = runCatching {
            (appContext.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager)?.defaultDialerPackage
        }.getOrNull()

    /** Default SMS app, or null when none is set. */
    val smsPackage: String?
        get() = runCatching { Telephony.Sms.getDefaultSmsPackage(appContext) }.getOrNull()

    /** App that opens the contact list, or null when none does. */
    val contactsAppPackage: String?
        get() = runCatching {
            val intent = Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI)
            appContext.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                ?.activityInfo?.packageName
        }.getOrNull()

    fun addListener(listener: AppChangeListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: AppChangeListener) {
        listeners.remove(listener)
    }

    /** Starts watching; a second call while running does nothing. */
    fun start() {
        if (helper != null) return
        helper = TopAppHelper(500L).apply {
            setResultCallback { pkg ->
                if (pkg.isNullOrEmpty() || pkg == appContext.packageName) return@setResultCallback
                val name = appName(pkg)
                listeners.forEach { it.onAppChanged(pkg, name) }
            }
            start()
        }
    }

    fun stop() {
        helper?.cancel()
        helper = null
    }

    private fun appName(pkg: String): String = runCatching {
        val pm = appContext.packageManager
        pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString()
    }.getOrDefault(pkg)

    companion object {
        @Volatile
        private var sInstance: AppChangeMonitor? = null

        @JvmStatic
        fun getInstance(context: Context): AppChangeMonitor =
            sInstance ?: synchronized(this) {
                sInstance ?: AppChangeMonitor(context).also { sInstance = it }
            }
    }
}
