/*
 * Builds the broadcast PendingIntents through which location updates and proximity alerts are
 * delivered. Each target has its own request code. With the same code and receiver, a later call
 * yields the same PendingIntent, which is what lets PlaceProximityManager remove the alert it
 * added.
 */
package com.example.locationtrackingdemo.runtime

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.example.locationtrackingdemo.receiver.GeofenceReceiver
import com.example.locationtrackingdemo.receiver.LocationUpdateReceiver

object PendingIntentFactory {
    private const val LOCATION_UPDATE_REQUEST_CODE = 1001
    private const val GEOFENCE_REQUEST_CODE = 1003

    @JvmStatic
    fun locationUpdateIntent(context: Context): PendingIntent {
        return createBroadcast(
            context = context,
            requestCode = LOCATION_UPDATE_REQUEST_CODE,
            receiverIntent = Intent(context, LocationUpdateReceiver::class.java),
        )
    }

    fun createBroadcast(
        context: Context,
        requestCode: Int,
        receiverIntent: Intent,
    ): PendingIntent {
        return PendingIntent.getBroadcast(
            context,
            requestCode,
            receiverIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // FLAG_MUTABLE on Android 12 and later lets the system add its extras to the
                // broadcast; FLAG_UPDATE_CURRENT keeps one PendingIntent and replaces its extras.
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            },
        )
    }

    @JvmStatic
    fun geofenceIntent(context: Context): PendingIntent {
        return createBroadcast(
            context = context,
            requestCode = GEOFENCE_REQUEST_CODE,
            receiverIntent = Intent(context, GeofenceReceiver::class.java),
        )
    }

}
