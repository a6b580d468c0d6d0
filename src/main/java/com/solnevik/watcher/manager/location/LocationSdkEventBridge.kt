package com.solnevik.watcher.manager.location

import com.example.locationtracking.sdk.LocationTrackingSdk
import com.example.locationtracking.sdk.model.PlaceVisitListener
import com.example.locationtracking.sdk.model.PlaceVisitNotification
import com.example.locationtracking.sdk.model.RealtimeLocationListener
import com.mc.fastkit.log.LogUtils
import com.solnevik.common.bean.Address
import com.solnevik.watcher.bean.Location
import com.solnevik.watcher.manager.LocationTracker
import com.solnevik.watcher.widget.im.CmdMsgManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import java.util.Collections

/**
 * Turns the location SDK's fixes into the user's own location ([LocationTracker.onLocationReceived]),
 * and its place visits (arrived / departed) into the app's own events: the point
 * goes to [LocationTracker.locationLiveData] like any fix and to the friends over IM (their
 * home card shows the arrival at once), and to [visits] for anyone else interested. Each visit is
 * handled once, even when the SDK repeats it after a restart.
 */
object LocationSdkEventBridge {

    /** Track-point type of an arrival / departure (TrackRecordBean.Point TYPE_ARRIVE / TYPE_LEAVE). */
    private const val TYPE_ARRIVE = 2
    private const val TYPE_LEAVE = 3

    private val handled: MutableSet<LocationSdkUploadKey> = Collections.synchronizedSet(LinkedHashSet())
    private val visitFlow = MutableSharedFlow<PlaceVisitNotification>(extraBufferCapacity = 16)
    val visits: SharedFlow<PlaceVisitNotification> = visitFlow

    @Volatile
    private var started = false

    private val listener = object : PlaceVisitListener {
        override fun onArrived(notification: PlaceVisitNotification) = handle(notification, TYPE_ARRIVE)
        override fun onDeparted(notification: PlaceVisitNotification) = handle(notification, TYPE_LEAVE)
    }

    private val fixes = RealtimeLocationListener {
        LocationTracker.getOrCreate().onLocationReceived(Location(lat = it.latitude, lng = it.longitude,
            speed = it.speed?.toFloat() ?: 0f, accuracy = it.horizontalAccuracy.toFloat(),
            address = it.address?.let { a -> Address(a.province, a.city, a.district, a.street, a.streetNumber, null) },
            timePeriod = it.timestampMillis / 1000L))
    }

    /** Listens to the SDK; calling it again while listening does nothing. */
    @Synchronized
    fun start() {
        if (started) return
        runCatching { LocationTrackingSdk.addPlaceVisitListener(listener); LocationTrackingSdk.addRealtimeLocationListener(fixes) }
            .onSuccess { started = true }
            .onFailure { LogUtils.d("[Location]:place visit listener not added ${it.message}") }
    }

    @Synchronized
    fun stop() {
        if (!started) return
        runCatching { LocationTrackingSdk.removePlaceVisitListener(listener); LocationTrackingSdk.removeRealtimeLocationListener(fixes) }
        started = false
    }

    /** Stops listening and forgets the visits of the current session (engine switch / sign-out). */
    fun releaseCurrent() {
        stop()
        handled.clear()
    }

    private fun handle(notification: PlaceVisitNotification, type: Int) {
        if (!handled.add(LocationSdkUploadKey.fromNotification(notification))) return
        // Only recent keys matter for repeats; older ones are dropped.
        synchronized(handled) {
            while (handled.size > 200) handled.remove(handled.first())
        }
        val location = Location(
            lat = notification.latitude,
            lng = notification.longitude,
            address = notification.address?.let {
                Address(it.province, it.city, it.district, it.street, it.streetNumber, it.poiName)
            },
            timePeriod = (notification.arrivalAtMillis ?: notification.occurredAtMillis) / 1000L,
            type = type,
        )
        LocationTracker.getOrCreate().locationLiveData.postValue(location)
        CmdMsgManager.UploadLogApiCall.sendLocation(location)
        visitFlow.tryEmit(notification)
    }
}
