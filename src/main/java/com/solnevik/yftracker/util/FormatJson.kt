package com.solnevik.yftracker.util

import org.json.JSONArray
import org.json.JSONObject

/** Indents JSON text for the log. */
object FormatJson {
    fun format(json: String): String = try {
        val trimmed = json.trim()
        if (trimmed.startsWith("[")) JSONArray(trimmed).toString(2) else JSONObject(trimmed).toString(2)
    } catch (e: Exception) {
        json
    }
}
