/*
 * Reified extension wrappers over JsonUtils, so callers write json.fromJson<T>() instead of
 * passing a Class.
 */
package com.solnevik.watcher.utils

/**
 * JSON 字符串解析为对象
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T> String.fromJson(): T {
    return JsonUtils.fromJson(this, T::class.java as Class<T & Any>)
}

/**
 * JSON 字符串解析为对象列表
 */
inline fun <reified T> String.fromJsonList(): MutableList<T> {
    return JsonUtils.fromJsonList(this, T::class.java)
}

/**
 * 将对象转换为 JSON 字符串
 */
fun Any.toJson(): String {
    return JsonUtils.toJson(this)
}
