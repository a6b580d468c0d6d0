/*
 * Holds one diagnostics log entry: its timestamp, title and message text.
 */
package com.example.locationtrackingdemo.diagnostics

data class DiagnosticsLogEntry(
    val timestampMillis: Long,
    val title: String,
    val message: String
)
