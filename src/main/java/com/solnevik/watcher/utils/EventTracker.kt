package com.solnevik.watcher.utils

import app.change.EventReporter

/**
 * Short forms of the analytics calls made from the pages; all go through EventReporter.
 */
object EventTracker {

    /**
     * A page element was clicked; isVip is sent along when known.
     */
    fun trackClick(uiPath: String, isVip: Boolean? = null) {
        if (isVip == null) {
            EventReporter.trackUiClick(uiPath)
        } else {
            EventReporter.trackKeyValues("ui_click", "element_path", uiPath, "is_vip", isVip)
        }
    }

    fun logClick(uiPath: String) = EventReporter.trackUiClick(uiPath)

    fun report(uiPath: String) = EventReporter.trackUiClick(uiPath)

    /**
     * track(path) and track(path, from) report a click; track(event, key, value, ...) reports an
     * event with its properties.
     */
    fun track(name: String, vararg keyValue: Any?, isVip: Boolean? = null) {
        when {
            keyValue.size == 1 -> EventReporter.trackUiClick(name, keyValue[0]?.toString())
            keyValue.isNotEmpty() -> EventReporter.trackKeyValues(name, *keyValue)
            else -> trackClick(name, isVip)
        }
    }

    /**
     * An event with key/value properties; a lone name is a page launch.
     */
    fun trackEvent(event: String, vararg keyValue: Any?) {
        if (keyValue.isEmpty()) {
            EventReporter.trackUiLaunch(event)
        } else {
            EventReporter.trackKeyValues(event, *keyValue)
        }
    }

    fun onEvent(event: String, vararg keyValue: Any?) = EventReporter.trackKeyValues(event, *keyValue)

    fun logEvent(event: String, vararg keyValue: Any?) = EventReporter.trackKeyValues(event, *keyValue)

    fun setParam(event: String, vararg keyValue: Any?) = EventReporter.trackKeyValues(event, *keyValue)

    fun trackShow(uiPath: String) = EventReporter.trackUiLaunch(uiPath)

    fun trackPage(uiPath: String) = EventReporter.trackUiLaunch(uiPath)

    fun logPageView(uiPath: String) = EventReporter.trackUiLaunch(uiPath)

    fun trackStep(uiPath: String, from: String? = null) = EventReporter.trackUiLaunch(uiPath, from)

    /**
     * A user property; once = true keeps the first value.
     */
    fun save(name: String, value: Any, once: Boolean) = EventReporter.setUserProperty(name, value, once)
}
