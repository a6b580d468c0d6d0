/*
 * Tracks app foreground and background transitions from activity lifecycle callbacks.
 * mStartedActivityList holds weak references to started activities under one lock. The first entry
 * added triggers trackAppStart, which sends the start event with the launch reason, screen info
 * and time spent in background. Emptying the list on stop sends the end event and starts the
 * background timer. Paused and resumed add activities whose start callback was missed, for when
 * registration happened after they started. isLaunch, resumeFromBackground and shouldTrackEndEvent
 * decide which events may fire, and wrap converts intent extras into JSON values.
 */
package com.solnevik.yftracker

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.solnevik.yftracker.entity.EventTimer
import com.solnevik.yftracker.entity.StatusEntity
import com.solnevik.yftracker.util.YfLogUtil
import com.solnevik.yftracker.util.YfUtils
import java.lang.ref.WeakReference
import java.lang.reflect.Array
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class YfLifecycleCallback : Application.ActivityLifecycleCallbacks {

    private val TAG: String = "YfTrackerSDK.YfLifecycleCallback"

    /**
     * Weak so this callback does not keep a finished activity alive; getStartReason reads the
     * launch intent from it.
     */
    private var mCurrentActivity: WeakReference<Activity>? = null

    private val mActivityLifecycleCallbacksLock = Any()
    /**
     * Guarded by mActivityLifecycleCallbacksLock; an empty list means the app is in the
     * background.
     */
    private val mStartedActivityList = ArrayList<WeakReference<Activity>>()

    // 时间间隔
    private val TIME_INTERNAL = 1000

    /**
     * True until the first start event is sent, which lets the first start through even though
     * resumeFromBackground is still false.
     */
    @Volatile
    private var isLaunch = true

    /**
     * Wall-clock time of the last accepted start. Example: last start at 5000 ms and a new one at
     * 5600 ms gives 600 < 1000, so the new one is dropped.
     */
    private var lastTimeForTrackStart: Long = 0

    /**
     * Created when the app enters the background, read as the background duration on the next
     * start, then cleared after appBecomeActive.
     */
    private var startTimer: EventTimer? = null

    /**
     * True from a sent start event until the end event, so each start is paired with at most one
     * end event.
     */
    @Volatile
    private var shouldTrackEndEvent = false

    /**
     * Set only on entering the background, so every later start passes the gate in trackAppStart.
     */
    private var resumeFromBackground = false

    private fun currentActivity(): Activity? {
        return mCurrentActivity?.get()
    }

    /**
     * Returns true if the activity is absent, comparing by identity. When found and remove is
     * true, it removes that entry. Callers already hold the lock; the monitor is reentrant, so
     * nesting is allowed.
     */
    private fun notStartedActivity(activity: Activity, remove: Boolean): Boolean {
        synchronized(mActivityLifecycleCallbacksLock) {
            val iterator: MutableIterator<WeakReference<Activity>> =
                mStartedActivityList.iterator()
            while (iterator.hasNext()) {
                val activityWeakReference: WeakReference<Activity> = iterator.next()
                if (activityWeakReference.get() === activity) {
                    if (remove) {
                        iterator.remove()
                    }
                    return false
                }
            }
        }
        return true
    }

    private fun trackAppStart(activity: Activity) {
        if (isLaunch || resumeFromBackground) {
            try {
                // A dropped start returns early, before isLaunch is cleared and before
                // appBecomeActive runs, and is reported to the listener instead.
                if (System.currentTimeMillis() - lastTimeForTrackStart < TIME_INTERNAL) {
                    LogUtils.dTag(TAG, "trackAppStart 间隔太近丢弃")
                    YfTrackerSDKImpl.mITrackerListener?.onTrackCallBack(
                        StatusEntity(
                            YfStatusCode.EVENT_LESS_THAN_INTERVAL,
                            "less than time internal: trackAppStart"
                        )
                    )
                    return
                } else {
                    lastTimeForTrackStart = System.currentTimeMillis()
                }
                isLaunch = false
                val properties = LinkedHashMap<String, Any>()
                // 添加是否是从后台恢复
                properties["#resume_from_background"] = resumeFromBackground
                val startReason = getStartReason()
                // "{}" means neither intent data nor extras were found, so the key is left out.
                if (startReason != JSONObject().toString()) {
                    properties["#start_reason"] = startReason
                }
                YfUtils.getScreenNameAndTitleFromActivity(properties, activity)
                // 添加后台停留时长
                if (startTimer != null) {
                    // Uses elapsedRealtime, the same clock that created startTimer, so changes to
                    // the wall clock do not affect the duration.
                    properties["#background_duration"] =
                        startTimer!!.duration(SystemClock.elapsedRealtime()).toDouble()
                }
                YfTrackerSDKImpl.autoTrack(AutoTrackEvent.YF_APP_START.eventName, properties)
                // Registering the end event right after the start event, and setting
                // shouldTrackEndEvent, lets onActivityStopped send the matching end event.
                YfTrackerSDKImpl.timeEvent(AutoTrackEvent.YF_APP_END.eventName)
                shouldTrackEndEvent = true
            } catch (e: Exception) {
                e.printStackTrace()
                YfLogUtil.e(TAG, e.toString())
            }

            // Kept in a separate try so appBecomeActive still runs if building the start event
            // threw. startTimer is cleared only when appBecomeActive succeeds.
            try {
                YfTrackerSDKImpl.appBecomeActive()
                startTimer = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds {"url": intent data, "data": wrapped extras} from mCurrentActivity's intent.
     * onActivityStarted sets that field before tracking, so it matches the starting activity. On
     * an exception it returns whatever was collected so far.
     */
    fun getStartReason(): String {
        val startReason = JSONObject()
        val jsonData = JSONObject()
        if (mCurrentActivity != null) {
            try {
                val intent: Intent? = mCurrentActivity?.get()?.intent
                if (intent != null) {
                    val dataString = intent.dataString
                    if (!TextUtils.isEmpty(dataString)) {
                        startReason.put("url", dataString)
                    }
                    val bundle = intent.extras
                    if (bundle != null) {
                        val keys = bundle.keySet()
                        for (key in keys) {
                            val value = bundle[key]
                            val wrapped = wrap(value)
                            // wrap gives JSONObject.NULL for null values and null for values it
                            // cannot convert; both are skipped.
                            if (wrapped != null && wrapped !== JSONObject.NULL) {
                                jsonData.put(key, wrap(value))
                            }
                        }
                        startReason.put("data", jsonData)
                    }
                }
            } catch (e: Exception) {
                return startReason.toString()
            }
        }
        return startReason.toString()
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        YfLogUtil.w(TAG, "onActivityCreated")
        mCurrentActivity = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {
        synchronized(mActivityLifecycleCallbacksLock) {
            // An activity missing here never passed through onActivityStarted. It is added, and
            // the start is tracked if it is now the only one.
            if (notStartedActivity(activity, false)) {
                YfLogUtil.i(TAG, "onActivityPaused: the SDK was initialized after the onActivityStart of $activity")
                mStartedActivityList.add(WeakReference(activity))
                if (mStartedActivityList.size == 1) {
                    trackAppStart(activity)
                }
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        synchronized(mActivityLifecycleCallbacksLock) {
            if (notStartedActivity(activity, false)) {
                YfLogUtil.i(TAG, "onActivityResumed: the SDK was initialized after the onActivityStart of $activity")
                mStartedActivityList.add(WeakReference(activity))
                if (mStartedActivityList.size == 1) {
                    trackAppStart(activity)
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        YfLogUtil.w(TAG, "onActivityStarted")
        mCurrentActivity = WeakReference(activity)
        try {
            synchronized(mActivityLifecycleCallbacksLock) {
                // Checked before adding. Example: A starts with an empty list, so the start is
                // tracked and the list becomes [A]; B then starts with size 1, so no event is
                // sent.
                if (mStartedActivityList.size == 0) {
                    trackAppStart(activity)
                }
                if (notStartedActivity(activity, false)) {
                    mStartedActivityList.add(WeakReference(activity))
                } else {
                    YfLogUtil.w(TAG, "Unexpected state. The activity might not be stopped correctly: $activity")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onActivityStopped(activity: Activity) {
        YfLogUtil.w(TAG, "onActivityStopped")
        try {
            synchronized(mActivityLifecycleCallbacksLock) {
                // remove=true drops the activity from the list. If it was not found, its start was
                // missed and nothing is tracked.
                if (notStartedActivity(activity, true)) {
                    YfLogUtil.i(
                        TAG, "onActivityStopped: the SDK might be initialized" +
                                " after the onActivityStart of $activity"
                    )
                    return
                } else if (mStartedActivityList.size == 0) {
                    mCurrentActivity = null
                    // Only runs when a start event was sent since the last end event.
                    if (shouldTrackEndEvent) {
                        try {
                            // 设置APP退出
                            YfTrackerSDKImpl.appEnterBackground()
                            resumeFromBackground = true
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val properties = LinkedHashMap<String, Any>()
                        try {
                            YfUtils.getScreenNameAndTitleFromActivity(properties, activity)
                        } catch (e: Exception) {
                            YfLogUtil.i(TAG, e)
                        } finally {
                            // In finally, so the end event is sent even if reading screen info
                            // failed; clearing the flag blocks a second end event.
                            YfTrackerSDKImpl.autoTrack(
                                AutoTrackEvent.YF_APP_END.eventName,
                                properties
                            )
                            shouldTrackEndEvent = false
                        }
                        try {
                            // 记录进入后台的时间
                            startTimer =
                                EventTimer(TimeUnit.SECONDS, SystemClock.elapsedRealtime())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses reflection so primitive arrays such as int[] work too, and wraps each element. Anything
     * that is not an array throws JSONException.
     */
    @Throws(JSONException::class)
    fun toJSONArray(array: Any): JSONArray {
        val result = JSONArray()
        if (!array.javaClass.isArray) {
            throw JSONException("Not a primitive array: " + array.javaClass)
        }
        val length: Int = Array.getLength(array)
        for (i in 0 until length) {
            result.put(wrap(Array.get(array, i)))
        }
        return result
    }

    fun updateShouldTrackEvent(shouldTrackEndEvent: Boolean) {
        this.shouldTrackEndEvent = shouldTrackEndEvent
    }

    /**
     * Converts values for JSON. Null becomes JSONObject.NULL; JSON types, boxed primitives and
     * strings pass through unchanged. Collections, arrays and maps become JSONArray or JSONObject,
     * and other java.* objects become their toString. Anything else, or a conversion that throws,
     * gives null. Example: an int[] {1, 2} becomes [1,2], while an app-defined Parcelable becomes
     * null and is dropped by getStartReason.
     */
    fun wrap(o: Any?): Any? {
        if (o == null) {
            return JSONObject.NULL
        }
        if (o is JSONArray || o is JSONObject) {
            return o
        }
        if (o == JSONObject.NULL) {
            return o
        }
        try {
            if (o is Collection<*>) {
                return JSONArray(o)
            } else if (o.javaClass.isArray) {
                return toJSONArray(o)
            }
            if (o is Map<*, *>) {
                return JSONObject(o)
            }
            if (o is Boolean ||
                o is Byte ||
                o is Char ||
                o is Double ||
                o is Float ||
                o is Int ||
                o is Long ||
                o is Short ||
                o is String
            ) {
                return o
            }
            // getPackage() can return null; the resulting exception is caught below, and the value
            // becomes null.
            if (o.javaClass.getPackage().name.startsWith("java.")) {
                return o.toString()
            }
        } catch (e: Exception) {
        }
        return null
    }
}
