package com.solnevik.yftracker.util

import org.json.JSONArray
import org.json.JSONObject

/**
 * Checks event names and properties before they are recorded.
 */
object PropertyUtils {

    /** Names start with a letter or '#' and go on with letters, digits and '_', 50 at most. */
    private val NAME_PATTERN = Regex("^[#a-zA-Z][a-zA-Z0-9_]{0,49}$")

    fun isInvalidName(name: String?): Boolean = name.isNullOrEmpty() || !NAME_PATTERN.matches(name)

    /** Valid names, and values that are strings, numbers, booleans, dates, arrays or objects. */
    fun checkProperty(properties: JSONObject?): Boolean {
        if (properties == null) return true
        val keys = properties.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            if (isInvalidName(key)) return false
            when (properties.opt(key)) {
                is String, is Number, is Boolean, is java.util.Date, is JSONArray, is JSONObject -> Unit
                JSONObject.NULL, null -> Unit
                else -> return false
            }
        }
        return true
    }
}
