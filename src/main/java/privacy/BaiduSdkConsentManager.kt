/*
 * Keeps the user's Baidu SDK consent in private shared preferences and gates SDK start-up on it.
 * updateConsent first saves the decision synchronously, then either calls initialize or withdraws
 * the SDK privacy approval. initialize goes ahead only in the main process, with stored agreement
 * and a non-blank API key set through setApiKey. The flags and last error are volatile fields, so
 * the unsynchronized getters see writes made under the object lock.
 */
package privacy

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Process
import android.util.Log
import com.baidu.mapapi.SDKInitializer

/**
 * Manages the app-local consent state required before any Baidu SDK can run.
 *
 * [initialize] is the only entry point that may initialise the Baidu SDK, and
 * it is allowed only in the package main process after the user has agreed
 * and an API key has been set.
 */
object BaiduSdkConsentManager {

    private const val PREFS_NAME = "baidu_sdk_consent"
    /**
     * KEY_HAS_CHOICE records that a decision was made at all, and KEY_AGREED holds which one; both
     * read as false when absent.
     */
    private const val KEY_HAS_CHOICE = "has_choice"
    private const val KEY_AGREED = "agreed"

    private const val TAG = "BaiduProviderInit"

    @Volatile
    private var sdkInitialized = false

    @Volatile
    private var initError: String? = null

    /** Runtime Baidu Map API key. Only its length is logged. */
    @Volatile
    private var apiKey: String = ""

    @JvmStatic
    fun setApiKey(value: String) {
        // Trimming means a whitespace-only key counts as missing for hasApiKey.
        apiKey = value.trim()
    }

    @JvmStatic
    fun hasApiKey(): Boolean = apiKey.isNotEmpty()

    @JvmStatic
    fun getInitError(): String? = initError

    @JvmStatic
    fun hasChoice(context: Context): Boolean = getPrefs(context).getBoolean(KEY_HAS_CHOICE, false)

    @JvmStatic
    fun hasAgreed(context: Context): Boolean = getPrefs(context).getBoolean(KEY_AGREED, false)

    @JvmStatic
    fun isSdkInitialized(): Boolean = sdkInitialized

    /**
     * Applies a consent decision. A refusal is persisted without any Baidu
     * SDK initialisation attempt and withdraws the Baidu privacy approval.
     *
     * Returns false when the decision could not be durably persisted.
     */
    @JvmStatic
    @SuppressLint("ApplySharedPref")
    @Synchronized
    fun updateConsent(context: Context, agreed: Boolean): Boolean {
        val prefs = getPrefs(context)
        // Consent is committed before any SDK call, so approval is never granted for a decision
        // that was not stored.
        val saved = persistConsent(prefs, hasChoice = true, agreed = agreed)
        val appContext = context.applicationContext

        if (!saved) {
            // If the decision cannot be saved, the stored state is rolled back to "no choice",
            // with an asynchronous apply as a last, unchecked attempt.
            if (!persistConsent(prefs, hasChoice = false, agreed = false)) {
                prefs.edit()
                    .putBoolean(KEY_HAS_CHOICE, false)
                    .putBoolean(KEY_AGREED, false)
                    .apply()
            }
            resetPrivacy(appContext)
            // This must follow resetPrivacy, which clears initError and would otherwise wipe this
            // message.
            initError = "Unable to persist Baidu SDK consent"
            return false
        }

        if (agreed) {
            // The return value reflects only persistence: a blocked or failed initialize still
            // returns true here, and only a thrown failure is recorded in initError.
            initialize(appContext)
        } else {
            resetPrivacy(appContext)
        }

        return true
    }

    /**
     * Grants Baidu privacy approval and initialises the SDK once, only in the
     * main process.
     */
    @JvmStatic
    @Synchronized
    fun initialize(context: Context): Boolean {
        val appContext = context.applicationContext
        val processName = currentProcessName()
        val mainProcess = AppProcessIdentity.isMainProcess(appContext)

        // The gates run in this order: main process, stored agreement, API key. A blocked call
        // logs the reason and returns false without changing initError.
        if (!mainProcess) {
            Log.w(
                TAG,
                "event=initialize result=blocked reason=not_main_process " +
                    "process=$processName package=${appContext.packageName}"
            )
            return false
        }

        if (!hasAgreed(appContext)) {
            Log.w(
                TAG,
                "event=initialize result=blocked reason=consent_missing " +
                    "process=$processName"
            )
            return false
        }

        if (!hasApiKey()) {
            Log.w(
                TAG,
                "event=initialize result=blocked reason=api_key_missing " +
                    "process=$processName"
            )
            return false
        }

        return try {
            // Both privacy approvals are set again on every call that passes the gates, while
            // SDKInitializer.initialize runs only the first time, guarded by sdkInitialized.
            com.baidu.location.LocationClient.setAgreePrivacy(true)
            SDKInitializer.setAgreePrivacy(appContext, true)
            if (!sdkInitialized) {
                SDKInitializer.initialize(appContext)
                sdkInitialized = true
            }
            initError = null
            Log.i(
                TAG,
                "event=initialize result=success process=$processName " +
                    "sdk_initialized=$sdkInitialized " +
                    "api_key_present=true " +
                    "api_key_length=${apiKey.length}"
            )
            true
        } catch (t: Throwable) {
            // Any Throwable, errors included, is caught; the raw message is kept for getInitError
            // while the log gets a sanitized copy.
            initError = t.javaClass.simpleName + ": " + t.message
            Log.e(
                TAG,
                "event=initialize result=failed process=$processName " +
                    "error=${t.javaClass.simpleName} " +
                    "message=${sanitizeForLog(t.message)}"
            )
            false
        }
    }

    private fun currentProcessName(): String {
        // Used only in log lines; before API 28 the pid takes its place, for example "pid-1234".
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            "pid-${Process.myPid()}"
        }
    }

    private fun resetPrivacy(context: Context) {
        initError = null
        // Each withdrawal is attempted even if the other throws, and only the first failure is
        // kept as initError.
        var resetError: Throwable? = null
        try {
            com.baidu.location.LocationClient.setAgreePrivacy(false)
        } catch (t: Throwable) {
            resetError = t
        }
        try {
            SDKInitializer.setAgreePrivacy(context, false)
        } catch (t: Throwable) {
            if (resetError == null) resetError = t
        }
        resetError?.let {
            initError = it.javaClass.simpleName + ": " + it.message
        }
    }

    @SuppressLint("ApplySharedPref")
    private fun persistConsent(
        prefs: SharedPreferences,
        hasChoice: Boolean,
        agreed: Boolean
    ): Boolean {
        // commit writes synchronously and reports success, so a failed write is retried once
        // before giving up.
        repeat(2) {
            val persisted = prefs.edit()
                .putBoolean(KEY_HAS_CHOICE, hasChoice)
                .putBoolean(KEY_AGREED, agreed)
                .commit()
            if (persisted) return true
        }
        return false
    }

    private fun getPrefs(context: Context) =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private fun sanitizeForLog(message: String?): String {
        if (message == null) return "none"

        // Runs of whitespace become one underscore and the result is capped at 160 characters, so
        // " bad\n\tkey  " becomes "bad_key"; blank input gives "none".
        return message
            .trim()
            .replace(Regex("""[\r\n\t ]+"""), "_")
            .take(160)
            .ifEmpty { "none" }
    }
}
