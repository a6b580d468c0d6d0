/*
 * Holds one shared Gson instance for all parsing and serialization.
 */
package com.solnevik.watcher.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object JsonUtils {
    private val gson = Gson()

    fun <T> fromJson(json: String, clazz: Class<T & Any>): T {
        return gson.fromJson(json, clazz)
    }

    fun <T> fromJsonList(json: String, clazz: Class<T>): MutableList<T> {
        // Builds a runtime List-of-clazz type, because a plain Class would lose the element type
        // to erasure.
        val type: Type = TypeToken.getParameterized(MutableList::class.java, clazz).type
        return gson.fromJson<Any>(json, type) as MutableList<T>
    }

    fun toJson(src: Any): String {
        return gson.toJson(src)
    }
}
