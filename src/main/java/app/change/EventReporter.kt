/*
 * Sends analytics events and user properties to TDAnalytics, and wraps its login and logout.
 * Key-value calls go through trackKeyValues, which builds JSONObject properties from alternating
 * keys and values. JSON-string calls go through trackJson, which can suppress repeats by
 * remembering reported keys in an in-memory set for the life of the process. The short UI helpers
 * all become a ui_click or ui_launch event, carrying a path and an optional source path. Errors
 * while building or sending are caught, so callers never see them.
 */
package app.change

import android.util.Log
import cn.thinkingdata.analytics.TDAnalytics
import com.mc.fastkit.log.LogUtils
import org.json.JSONObject

object EventReporter {

    /**
     * Holds plain event names for calls with empty JSON and name_hash keys for calls with JSON,
     * and starts empty in each process.
     */
    private val trackedEvents = mutableSetOf<String>()
    const val TAG = "ReporterEvent"
    fun logout() {
        TDAnalytics.logout()
    }

    fun login(userId: String) {
        TDAnalytics.login(userId)
    }

    fun trackKeyValues(eventName: String, vararg keyValue: Any?) {
        try {
            val jsonParams = JSONObject()
            // With zero or one argument no property can be paired, so the event goes out bare and
            // a single lone argument is dropped.
            if (keyValue.size <= 1) {//直接上传
                LogUtils.d(TAG, "ReporterShuShuEvent:eventKey:${eventName}   ${jsonParams}")
                TDAnalytics.track(eventName)
                return
            }
            // 遍历所有键值对
            for (i in 0..keyValue.size - 1 step 2) {
                if (i + 1 < keyValue.size) {
                    val key = keyValue[i]
                    val value = keyValue[i + 1]
                    if (key is String && key.isNotEmpty()) {
                        // On Android's JSONObject a null value removes the key rather than storing
                        // it.
                        jsonParams.put(key, value)
                    }
                }
            }
            // 上报事件
            LogUtils.d(TAG, "ReporterShuShuEvent:eventKey:${eventName}   ${jsonParams}")
            TDAnalytics.track(eventName, jsonParams)
        } catch (_: java.lang.Exception) {
        }
    }

    /**
     * 埋点事件
     * [check] 是否检查重复上报的事件(如果true,则仅当本进程内未上报过该事件时才上报,如果false,则每次调用都会上报)
     * */
    fun trackJson(eventName: String, json: String, check: Boolean = false) {
        try {
            if (json.isEmpty()) {
                // The name is recorded even when check is false, so a later checked call for the
                // same event is skipped after any earlier call.
                if (!check || !trackedEvents.contains(eventName)) {
                    Log.d(TAG, "ReporterShuShuEvent:eventKey:${eventName}")
                    TDAnalytics.track(eventName)
                    trackedEvents.add(eventName)
                }
            } else {
                if (!check || !trackedEvents.contains("${eventName}_${json.hashCode()}")) {
                    // Invalid JSON throws here before tracking or recording, so the failure is
                    // only printed and the same call can go out later.
                    val jsonParams = JSONObject(json)
                    Log.d(TAG, "ReporterShuShuEvent:eventKey:${eventName}   ${jsonParams}")
                    TDAnalytics.track(eventName, jsonParams)
                    trackedEvents.add("${eventName}_${json.hashCode()}")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 埋点--点击事件
     * [from] 来源页面
     */
    fun trackUiClick(uiPath: String, from: String? = null) {
        // A null or empty source leaves from_ui_path out of the properties entirely.
        if (from == null || from.isEmpty()) {
            trackKeyValues("ui_click", "element_path", uiPath)
        } else {
            trackKeyValues("ui_click", "element_path", uiPath, "from_ui_path", from)
        }
    }

    /**
     * 埋点--上报页面启动
     */
    fun trackUiLaunch(uiPath: String, from: String? = null) {
        if (from == null || from.isEmpty()) {
            trackKeyValues("ui_launch", "ui_path", uiPath)
        } else {
            trackKeyValues("ui_launch", "ui_path", uiPath, "from_ui_path", from)
        }
    }

    // The same two UI events, and a plain named event, under the other names callers use.
    fun trackClick(uiPath: String, from: String? = null) = trackUiClick(uiPath, from)
    fun trackAction(uiPath: String) = trackUiClick(uiPath)
    fun reportClick(uiPath: String) = trackUiClick(uiPath)
    fun trackUiEvent(uiPath: String) = trackUiClick(uiPath)
    fun trackPage(uiPath: String, from: String? = null) = trackUiLaunch(uiPath, from)
    fun trackPageView(uiPath: String) = trackUiLaunch(uiPath)
    fun reportPageView(uiPath: String) = trackUiLaunch(uiPath)
    fun reportPage(uiPath: String, from: String? = null) = trackUiLaunch(uiPath, from)
    fun trackScreen(uiPath: String, from: String? = null) = trackUiLaunch(uiPath, from)
    fun trackShow(uiPath: String) = trackUiLaunch(uiPath)
    fun trackView(uiPath: String) = trackUiLaunch(uiPath)
    fun trackExposure(uiPath: String) = trackUiLaunch(uiPath)
    fun report(uiPath: String) = trackUiLaunch(uiPath)
    /**
     * With no key-value arguments, the event is tracked without properties.
     */
    fun trackEvent(eventName: String) = trackKeyValues(eventName)
    fun onEvent(eventName: String, vararg keyValue: Any?) = trackKeyValues(eventName, *keyValue)

    /** Reported once per process. */
    fun trackFirstEvent(eventName: String) = trackJson(eventName, "", check = true)

    /**
     * 用户属性埋点上报
     *
     * [once] 是否是设置一次,如果是则接口调用userSetOnce,否则调用userSet
     */
    fun setUserProperty(name: String, data: Any, once: Boolean) {
        try {
            val jsonParams = JSONObject()
            jsonParams.put(name, data)
            Log.i(TAG, "ReporterEvent:${jsonParams}")
            if (once) {
                TDAnalytics.userSetOnce(jsonParams)
                Log.i(TAG, "ReporterShuShuEvent user_set_once:$jsonParams")
            } else {
                TDAnalytics.userSet(jsonParams)
                Log.i(TAG, "ReporterShuShuEvent user_set:$jsonParams")
            }
        } catch (_: Exception) {
        }
    }

}
