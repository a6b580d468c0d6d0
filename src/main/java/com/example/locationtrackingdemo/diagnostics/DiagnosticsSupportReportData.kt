/*
 * Immutable snapshot of device model, app version, permission grants, battery-optimization status,
 * tracking state and recent timestamps, used to build a diagnostics support report; the nullable
 * fields may be absent from a snapshot.
 */
package com.example.locationtrackingdemo.diagnostics

internal data class DiagnosticsSupportReportData(
    val generatedAtMillis: Long,
    val brand: String,
    val model: String,
    val apiLevel: Int,
    val appVersionName: String,
    val appVersionCode: Long,
    val desiredRunning: Boolean,
    val inProcessTracking: Boolean?,
    val hasFineLocation: Boolean,
    val hasBackgroundLocation: Boolean,
    val hasActivityRecognition: Boolean,
    val ignoresBatteryOptimizations: Boolean,
    val lastStartMillis: Long,
    val lastBackgroundLocationMillis: Long,
    val runtimeState: String?,
    val runtimePlaceState: String?,
    val runtimeProfile: String?,
    val runtimeSession: String?,
    val keepAliveSummary: String
)
