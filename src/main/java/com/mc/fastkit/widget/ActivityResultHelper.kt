/*
 * Launches activities for a result and sends each result back to the callback given at launch
 * time. launch tags the outgoing Intent with a key and stores the callback under that key.
 * ActivityForContract keeps the sent Intent so parseResult can return it with the result.
 * dispatchResult then reads the key from that Intent, runs the matching callback and drops it.
 * register or registerFragment must run first, because launch and unregister use the lateinit
 * fields those methods set.
 */
package com.mc.fastkit.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.MainThread
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import kotlinx.parcelize.Parcelize

/**
 * ActivityResult处理帮助类
 * 启动时为Intent附加唯一标识，结果返回时据此分发给启动时传入的回调
 *
 * 使用前需先调用register()或registerFragment()注册
 */
class ActivityResultHelper {

    /**
     * Callbacks waiting for a result, keyed by launch key; each entry is removed once its result
     * has been dispatched.
     */
    private val callbacks = mutableMapOf<String, (ActivityResult) -> Unit>()
    private val callbackKey = "callbackFlag"

    private lateinit var activity: Activity

    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    open class ActivityForContract : ActivityResultContract<Intent, ActivityResultCallback>() {

        private val pendingInputs = ArrayDeque<Intent>()

        override fun createIntent(context: Context, input: Intent): Intent {
            // Kept so parseResult can return the launched intent with the result; inputs are held
            // in launch order, and the most recent launch is matched first.
            pendingInputs.addLast(input)
            return input
        }

        override fun parseResult(resultCode: Int, intent: Intent?): ActivityResultCallback {
            // Pairs the result with the last launched Intent still held; an empty queue gives a
            // null requestIntent, which dispatchResult then ignores.
            return ActivityResultCallback(resultCode, pendingInputs.removeLastOrNull(), intent)
        }
    }

    fun launchActivity(clazz: Class<out Activity>, callback: (ActivityResult) -> Unit) {
        launch(Intent(activity, clazz), callback = callback)
    }

    fun launch(
        intent: Intent,
        options: ActivityOptionsCompat? = null,
        callback: (ActivityResult) -> Unit
    ) {
        // The key is the nanoTime value as text; it travels inside the Intent so the result can be
        // matched back to this callback.
        val key = System.nanoTime().toString()
        intent.putExtra(callbackKey, key)
        callbacks[key] = callback
        activityResultLauncher.launch(intent, options)
    }

    @MainThread
    fun unregister() {
        activityResultLauncher.unregister()
    }

    @MainThread
    fun register(activity: ComponentActivity) {
        this.activity = activity
        // As with any registerForActivityResult call, this has to happen before the activity
        // reaches STARTED, usually in onCreate.
        activityResultLauncher = activity.registerForActivityResult(ActivityForContract()) { r ->
            dispatchResult(r)
        }
    }

    @MainThread
    fun registerFragment(fragment: Fragment) {
        activity = fragment.requireActivity()
        activityResultLauncher = fragment.registerForActivityResult(ActivityForContract()) { r ->
            dispatchResult(r)
        }
    }

    private fun dispatchResult(r: ActivityResultCallback) {
        // A missing request Intent or a missing key gives null here, so no callback runs and
        // nothing is removed.
        val key = r.requestIntent?.getStringExtra(callbackKey)
        val callback = callbacks[key]
        callback?.invoke(ActivityResult(r.resultCode, r.resultIntent))
        key?.let {
            callbacks.remove(it)
        }
    }

    @Parcelize
    open class ActivityResultCallback(
        val resultCode: Int,
        val requestIntent: Intent?,
        val resultIntent: Intent?
    ) : Parcelable
}
