/*
 * Holds the foreground notification settings as an immutable value. The nullable texts and
 * contentIntent default to null, while the channel ID, notification ID and small icon have fixed
 * defaults.
 */
package com.example.locationtracking.sdk

import android.app.PendingIntent
import com.example.locationtracking.sdk.internal.R

data class LocationNotificationConfig @JvmOverloads constructor(
    val channelId: String = "location_tracking_sdk",
    val channelName: String? = null,
    val channelDescription: String? = null,
    val notificationId: Int = 41,
    val smallIconResId: Int = R.drawable.location_sdk_ic_location,
    val title: String? = null,
    val contentIntent: PendingIntent? = null,
    val contentText: String? = null
)
