package com.solnevik.watcher.manager.location

/**
 * Reads typed values from one section of the location settings map. A missing key gives the
 * default silently; a value of the wrong type (or a non-positive one where a positive is needed)
 * gives the default and is reported to onInvalid as "section.key".
 */
internal class SettingsSectionReader(
    private val section: Map<*, *>?,
    private val sectionName: String,
    private val onInvalid: (String) -> Unit,
) {

    private fun number(key: String): Number? {
        val value = section?.get(key) ?: return null
        return (value as? Number) ?: (value as? String)?.toDoubleOrNull() ?: run {
            onInvalid("$sectionName.$key")
            null
        }
    }

    fun getDouble(key: String, default: Double): Double = number(key)?.toDouble() ?: default

    fun getFloat(key: String, default: Float): Float = number(key)?.toFloat() ?: default

    fun getInt(key: String, default: Int): Int = number(key)?.toInt() ?: default

    fun getLong(key: String, default: Long): Long = number(key)?.toLong() ?: default

    fun getPositiveLong(key: String, default: Long): Long {
        val value = number(key)?.toLong() ?: return default
        if (value > 0L) return value
        onInvalid("$sectionName.$key")
        return default
    }

    fun getBoolean(key: String, default: Boolean): Boolean {
        val value = section?.get(key) ?: return default
        return when (value) {
            is Boolean -> value
            is String -> value.toBooleanStrictOrNull() ?: run { onInvalid("$sectionName.$key"); default }
            else -> {
                onInvalid("$sectionName.$key")
                default
            }
        }
    }
}
