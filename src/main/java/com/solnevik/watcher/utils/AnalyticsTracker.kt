package com.solnevik.watcher.utils

import app.change.EventReporter
import com.google.gson.Gson

/**
 * Analytics of the user's privacy-permission choices: action 12 grants, 13 withdraws, for the
 * permission types given.
 */
object AnalyticsTracker {

    fun track(action: Int, permissionTypes: IntArray) {
        EventReporter.trackKeyValues("privacy_permission", "action", action, "types", permissionTypes.joinToString(","))
    }

    fun trackEvent(action: Int, friendId: Any? = null, source: Any? = null, permission: IntArray = intArrayOf()) {
        EventReporter.trackKeyValues(
            "privacy_permission", "action", action, "types", permission.joinToString(","),
            "friend_id", friendId, "source", source,
        )
    }

    /** The system permissions the app holds now (location, notifications, accessibility). */
    fun updatePermission(state: Any) {
        EventReporter.trackJson("permission_state", Gson().toJson(state))
    }

    fun report(type: Int) {
        EventReporter.trackKeyValues("permission_report", "type", type)
    }
}
