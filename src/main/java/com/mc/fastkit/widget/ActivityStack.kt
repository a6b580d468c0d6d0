/*
 * Tracks every live Activity of the app in creation order and reports when the app moves between
 * foreground and background. init registers the inner Callbacks with the Application. Its create
 * and destroy hooks add and remove list entries. A count of started activities sets stateLiveData
 * and notifies listeners when the count goes from 0 to 1 and from 1 to 0. The query methods treat
 * the end of the list as the top of the stack and its start as the bottom. One shared instance is
 * exposed through the companion.
 */
package com.mc.fastkit.widget

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.mc.fastkit.ext.cast
import com.mc.fastkit.ext.getApp
import core.AppHolder
import lifecycle.SimpleActivityLifecycleCallbacks
import java.util.concurrent.CopyOnWriteArrayList

class ActivityStack {
    /**
     * Copy-on-write, so lifecycle callbacks can change the list while callers iterate it;
     * iterators see a snapshot.
     */
    private val activities = CopyOnWriteArrayList<Activity>()
    private val listeners by lazy {
        CopyOnWriteArrayList<AppStateListener>()
    }

    fun init(app: Application) {
        AppHolder.init(app)
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    /**
     * Starts as false (background) until the first activity start; it is written from activity
     * lifecycle callbacks, which run on the main thread.
     */
    var stateLiveData = MutableLiveData(false)

    // 通过已启动的Activity数量判断应用前后台状态
    inner class Callbacks : SimpleActivityLifecycleCallbacks() {
        private var startedCount = 0

        fun dispatchStateChanged(isForeground: Boolean, activity: Activity) {
            stateLiveData.value = isForeground
            listeners.forEach {
                it.onStateChanged(isForeground, activity)
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activities.add(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            activities.remove(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            // Example: when A starts, the count becomes 1 and foreground is reported. Starting B
            // over A makes the count 2 with no event. When A then stops, the count drops to 1 and
            // the app is still in the foreground.
            startedCount++
            if (startedCount == 1) {
                dispatchStateChanged(true, activity)
            }
        }

        override fun onActivityStopped(activity: Activity) {
            // Clamped at zero so that a stop with no counted start, such as for an activity
            // started before init, cannot push the count negative and stop the next start from
            // reaching 1.
            startedCount = (startedCount - 1).coerceAtLeast(0)
            if (startedCount == 0) {
                dispatchStateChanged(false, activity)
            }
        }
    }

    fun interface AppStateListener{
        fun onStateChanged(isForeground:Boolean,activity:Activity)
    }

    fun addOnAppStateChangedListener(listener: AppStateListener) {
        listeners += listener
    }

    fun removeAppStateChangedListener(listener: AppStateListener) {
        listeners -= listener
    }

    fun addListenerForActivity(activity: ComponentActivity, listener: AppStateListener) {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                listeners -= listener
            }
        })
        listeners += listener
    }

    fun addListenerForFragment(fragment: Fragment, listener: AppStateListener) {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                listeners -= listener
            }
        })
        listeners += listener
    }

    val lifecycleCallbacks = Callbacks()

    fun <T : Activity> getActivity(clazz: Class<out T>): T? {
        // indexOfClass matches the exact runtime class, so subclasses are not found; with several
        // instances, the bottom-most one is returned.
        val p = indexOfClass(clazz)
        return if (p < 0) {
            null
        } else {
            activities[p].cast()
        }
    }

    fun finishActivity(clazz: Class<out Activity>) {
        getActivity(clazz)?.finish()
    }

    fun finishAll(iterateLive: Boolean = true) {
        if (iterateLive) {
            // Both branches walk a snapshot; finish() only removes an entry later, through
            // onActivityDestroyed.
            activities.forEach {
                it.finish()
            }
        } else {
            activities.toList().forEach {
                it.finish()
            }
        }

    }

    fun containsActivity(activity: Activity?): Boolean {
        return activity in activities
    }

    fun getActivityList(): List<Activity> {
        // Returns the live backing list, not a copy, so it shows later creations and destructions.
        return activities
    }

    fun hasActivity(clazz: Class<out Activity>): Boolean {
        return indexOfClass(clazz) >= 0
    }

    fun getTopActivity(): Activity? {
        return activities.lastOrNull()
    }

    fun getBottomActivity(): Activity? {
        return activities.firstOrNull()
    }

    fun indexOfActivity(activity: Activity): Int {
        activities.forEachIndexed { index, value ->
            if (value == activity) {
                return index
            }
        }
        return -1
    }

    fun indexOfClass(clazz: Class<out Activity>): Int {
        activities.forEachIndexed { index, value ->
            if (value.javaClass == clazz) {
                return index
            }
        }
        return -1
    }

    fun unregister() {
        getApp().unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
    }


    companion object {
        @JvmField
        val instance: ActivityStack = ActivityStack()

        fun getInstance(): ActivityStack = instance
    }

}
