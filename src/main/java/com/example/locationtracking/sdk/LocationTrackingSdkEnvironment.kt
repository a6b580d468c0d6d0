/*
 * Holds process-wide SDK state in volatile fields: the stored config, the active uploader and a
 * runtime override for forceHighAccuracyForStationary. initialize stores the config, clears the
 * override, and takes the config's uploader or builds an HTTP one from the backend fields. The
 * config getter lays the override over the stored config, or over a default one before initialize.
 * canStart and startReason read that merged config to gate and classify start requests.
 */
package com.example.locationtracking.sdk

import android.content.Context
import app.network.HttpTrackPointUploadClient
import java.net.MalformedURLException
import java.net.URL

internal object LocationTrackingSdkEnvironment {
    @Volatile
    private var configuredConfig: LocationTrackingConfig? = null

    @Volatile
    var uploader: TrackPointUploader? = null
        @Synchronized set

    // 中文：forceHighAccuracyForStationary 的运行时覆盖值；null 表示沿用配置中的值。
    @Volatile
    private var forceHighAccuracyForStationaryValue: Boolean? = null

    @JvmStatic
    fun initialize(context: Context, config: LocationTrackingConfig) {
        context.applicationContext
        initialize(config)
    }

    internal fun initialize(config: LocationTrackingConfig) {
        configuredConfig = config
        // Clearing the override here means a value set before a re-initialize does not carry over
        // to the new config.
        forceHighAccuracyForStationaryValue = null
        // An uploader supplied in the config takes precedence; otherwise createUploader may return
        // null, leaving no uploader.
        uploader = config.trackPointUploader ?: createUploader(config)
    }

    @JvmStatic
    val config: LocationTrackingConfig
        get() {
            // Before initialize this returns a default-constructed config, so callers never get
            // null; with an override set, each read returns a fresh copy.
            val base = configuredConfig ?: LocationTrackingConfig()
            val override = forceHighAccuracyForStationaryValue
            return if (override == null) {
                base
            } else {
                base.copy(forceHighAccuracyForStationary = override)
            }
        }

    fun canStart(reason: LocationTrackingStartReason): Boolean {
        // Every reason except USER and APP_RESUME counts as automatic, so BOOT_COMPLETED is
        // refused when enableBootRecovery is false, before eligibility is consulted.
        if (reason.isAutomaticStart && !config.enableBootRecovery) return false
        return try {
            config.trackingEligibility.canStart(reason)
        } catch (_: RuntimeException) {
            false
        }
    }

    fun startReason(category: String?): LocationTrackingStartReason {
        // Null or unknown categories map to OTHER_RECOVERY, and two categories share
        // TASK_REMOVED_RECOVERY.
        return when (category) {
            "user" -> LocationTrackingStartReason.USER
            "boot_completed" -> LocationTrackingStartReason.BOOT_COMPLETED
            "package_replaced" -> LocationTrackingStartReason.PACKAGE_REPLACED
            "app_resume" -> LocationTrackingStartReason.APP_RESUME
            "framework_heartbeat" -> LocationTrackingStartReason.FRAMEWORK_HEARTBEAT
            "start_sticky" -> LocationTrackingStartReason.STICKY_RESTART
            "recent_swipe", "job_task_removed" -> LocationTrackingStartReason.TASK_REMOVED_RECOVERY
            "job_periodic" -> LocationTrackingStartReason.PERIODIC_RECOVERY
            else -> LocationTrackingStartReason.OTHER_RECOVERY
        }
    }

    // 中文：后端地址、token 或用户 ID 任一缺失/无效时不创建默认上传器。
    private fun createUploader(config: LocationTrackingConfig): TrackPointUploader? {
        val token = config.backendToken.trim()
        val baseUrl = config.backendUrl.trim()
        val userId = config.backendUserId
        // userId must be positive; a token of only spaces trims to empty and also yields no
        // uploader.
        if (token.isEmpty() || baseUrl.isEmpty() || userId <= 0L) return null
        return try {
            val transport = HttpTrackPointUploadClient(URL(baseUrl), token, userId)
            // The wrapper reports Success whenever upload returns normally; exceptions thrown by
            // upload are not caught here.
            TrackPointUploader { points -> transport.upload(points); TrackPointUploadResult.Success }
        } catch (_: MalformedURLException) {
            null
        }
    }

    private val LocationTrackingStartReason.isAutomaticStart: Boolean
        get() = this != LocationTrackingStartReason.USER &&
            this != LocationTrackingStartReason.APP_RESUME

    internal fun setForceHighAccuracyForStationary(value: Boolean) {
        forceHighAccuracyForStationaryValue = value
    }

}
