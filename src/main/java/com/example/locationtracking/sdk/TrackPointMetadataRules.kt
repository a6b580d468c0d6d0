/*
 * Cleans caller metadata to at most 32 entries, keeping input order. Keys are trimmed, and keys
 * and values are truncated by code points so surrogate pairs stay whole. Keys that are empty after
 * trimming are dropped, and when trimmed keys collide the first one wins.
 */
package com.example.locationtracking.sdk

internal object TrackPointMetadataRules {
    const val MAX_ENTRIES: Int = 32
    const val MAX_KEY_LENGTH: Int = 64
    const val MAX_VALUE_LENGTH: Int = 512

    fun sanitize(metadata: Map<String, String>?): Map<String, String> {
        if (metadata.isNullOrEmpty()) return emptyMap()
        val result = LinkedHashMap<String, String>()
        for ((rawKey, rawValue) in metadata) {
            if (result.size >= MAX_ENTRIES) break
            val key = rawKey.trim().truncateToCodePoints(MAX_KEY_LENGTH)
            if (key.isEmpty() || key in result.keys) continue
            result[key] = rawValue.truncateToCodePoints(MAX_VALUE_LENGTH)
        }
        return result
    }

    private fun String.truncateToCodePoints(maxCodePoints: Int): String {
        if (codePointCount(0, length) <= maxCodePoints) return this
        return substring(0, offsetByCodePoints(0, maxCodePoints))
    }
}
