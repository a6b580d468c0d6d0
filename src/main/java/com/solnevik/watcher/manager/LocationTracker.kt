package com.solnevik.watcher.manager

import android.content.Context
import androidx.lifecycle.MutableLiveData
import baidulocation.CoordinateConverter
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.example.locationtracking.sdk.LocationTrackingSdk
import com.example.locationtracking.sdk.LocationTrackingStartResult
import com.mc.fastkit.ext.app
import com.mc.fastkit.log.LogUtils
import com.solnevik.common.bean.Address
import com.solnevik.watcher.bean.Location
import com.solnevik.watcher.manager.location.LocationEnginePolicy
import com.solnevik.watcher.utils.CacheUtils

/**
 * The app's own location tracking through the Baidu location client (used when the tracking SDK
 * is not the active engine): fixes are published on locationLiveData and cached as the last
 * location. After [DORMANT_AFTER] slow fixes in a row the device counts as dormant.
 */
class LocationTracker private constructor(private val context: Context) {

    companion object {
        private const val SCAN_SPAN_MS = 10_000
        private const val SLOW_SPEED = 0.5f
        private const val DORMANT_AFTER = 6

        @Volatile
        private var created: LocationTracker? = null

        fun getOrCreate(): LocationTracker = created ?: synchronized(this) {
            created ?: LocationTracker(app).also { created = it }
        }

        fun getInstance(): LocationTracker = getOrCreate()

        @get:JvmName("instance")
        val instance: LocationTracker get() = getOrCreate()

        fun getInstanceOrNull(): LocationTracker? = created
    }

    val locationLiveData = MutableLiveData<Location>()

    var locationClient: LocationClient? = null
        private set

    @Volatile
    var currentLocation: Location? = CacheUtils.lastLocation
        private set

    /** Fixes in a row slower than walking pace. */
    @Volatile
    var speedBelowCount = 0
        private set

    val isDormant: Boolean get() = speedBelowCount >= DORMANT_AFTER

    private val listener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            val fix = location?.takeIf { it.locType == BDLocation.TypeGpsLocation || it.locType == BDLocation.TypeNetWorkLocation }
                ?: return LogUtils.d("[定位]:定位失败 ${location?.locType}")
            onLocationReceived(fix.toLocation())
        }
    }

    @Synchronized
    fun startTracking() {
        // The client may only be built once the privacy policy is agreed to.
        LocationClient.setAgreePrivacy(CacheUtils.isAgreePrivacyPolicy)
        val client = locationClient ?: runCatching { LocationClient(context) }.getOrNull()?.also {
            it.registerLocationListener(listener)
            locationClient = it
        } ?: return
        client.locOption = LocationClientOption().apply {
            locationMode = LocationClientOption.LocationMode.Hight_Accuracy
            coorType = "gcj02"
            scanSpan = SCAN_SPAN_MS
            setOpenGnss(true)
            setIsNeedAddress(true)
        }
        if (!client.isStarted) client.start()
    }

    @Synchronized
    fun stopTracking() {
        locationClient?.stop()
    }

    /**
     * Stops tracking because another engine takes over; when the target (user or engine) changed,
     * the last fix is forgotten too.
     */
    fun stopForEngineSwitch(targetChanged: Boolean) {
        stopTracking()
        speedBelowCount = 0
        if (targetChanged) currentLocation = null
    }

    /**
     * Starts tracking if it is not running; true when it runs afterwards. With the SDK as the
     * selected service, the SDK is started instead (true once it accepted the start).
     */
    fun ensureTracking(): Boolean {
        if (LocationEnginePolicy.isSdkTarget) {
            return LocationTrackingSdk.isRunning() || LocationTrackingSdk.start() is LocationTrackingStartResult.Started
        }
        if (locationClient?.isStarted != true) startTracking()
        return locationClient?.isStarted == true
    }

    /** Restarts the client, which delivers a fresh fix right away. */
    fun requestSingleLocation() {
        stopTracking()
        startTracking()
    }

    fun onLocationReceived(location: Location) {
        speedBelowCount = if (location.speed < SLOW_SPEED) speedBelowCount + 1 else 0
        currentLocation = location
        CacheUtils.lastLocation = location
        locationLiveData.postValue(location)
    }

    private fun BDLocation.toLocation() = Location(
        lat = latitude,
        lng = longitude,
        speed = if (hasSpeed()) speed / 3.6f else 0f,
        accuracy = radius,
        address = Address(province, city, district, street, streetNumber, poiList?.firstOrNull()?.name),
        timePeriod = System.currentTimeMillis() / 1000,
        locType = locType,
    ).apply {
        // Location carries WGS-84: a "gcj02" fix inside China is converted back, as BaiduLocationController does.
        if (coorType.equals("gcj02", ignoreCase = true) && locationWhere != 0) {
            CoordinateConverter.gcj02ToWgs84(lat, lng).let { lat = it.latitude; lng = it.longitude }
        }
    }
}
