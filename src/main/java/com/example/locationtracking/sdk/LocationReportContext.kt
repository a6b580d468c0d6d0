/*
 * Pairs a user ID and token with optional string extras, empty by default.
 */
package com.example.locationtracking.sdk

data class LocationReportContext @JvmOverloads constructor(
    val userId: Long,
    val token: String,
    val extra: Map<String, String> = emptyMap()
)
