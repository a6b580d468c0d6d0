package com.solnevik.watcher.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.mc.fastkit.log.LogUtils
import com.solnevik.watcher.bean.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import session.DataProvider

/**
 * This device's location as pages see it, on top of [LocationTracker] (the tracking client):
 * the latest fix, a fresh fix on demand, a direct upload, and a mock mode for the test page in
 * which real fixes are held back so replayed points are the only ones shown.
 */
class LocationManager private constructor() {

    private val tracker: LocationTracker get() = LocationTracker.getOrCreate()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile
    var isMocking = false
        private set

    /** Fixes from the tracker (not while mocking) and points posted here by the test page. */
    val locationLiveData: MutableLiveData<Location> = MediatorLiveData<Location>().apply {
        addSource(LocationTracker.getOrCreate().locationLiveData) { if (!isMocking) value = it }
    }

    /** Read-only view of [locationLiveData]: the device's latest location. */
    val location: LiveData<Location> get() = locationLiveData

    /** Asks the tracker for a new fix now. */
    fun refreshLocation() {
        if (!isMocking) tracker.requestSingleLocation()
    }

    /** Sends a point to the backend as this device's location (the test page's upload mode). */
    fun uploadLocation(location: Location) {
        scope.launch {
            val ok = runCatching { DataProvider.api.reportLocation(location).isSuccess }.getOrDefault(false)
            LogUtils.d("[定位]:上传位置 ${location.lat},${location.lng} $ok")
            if (ok) locationLiveData.postValue(location)
        }
    }

    /** From now on real fixes are not published; only points posted by the caller are. */
    fun startMock() {
        isMocking = true
    }

    fun stopMock() {
        isMocking = false
        tracker.requestSingleLocation()
    }

    companion object {
        @get:JvmName("instance")
        val instance: LocationManager by lazy { LocationManager() }

        @JvmStatic
        fun getInstance(): LocationManager = instance
    }
}
