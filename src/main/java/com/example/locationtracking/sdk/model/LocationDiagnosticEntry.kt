/*
 * Immutable diagnostic record pairing a millisecond timestamp with a title and message.
 */
package com.example.locationtracking.sdk.model

data class LocationDiagnosticEntry(
    val timestampMillis: Long,
    val title: String,
    val message: String
)
