/*
 * Collects device, app and user properties that are attached to tracked events, caching each one
 * in this object after its first successful read. Most values are read lazily through getters:
 * several are kept in memory, and some (channels, user id, device id, MAC, IMEI, custom
 * properties, first install version) are also persisted through PreferenceUtil. getSystemInfo must
 * run first with a Context, because it stores the application context used for the device id and
 * fills the RAM, disk, bundle id and user agent caches that setUpDeviceInfo reads directly.
 * currentBaseProperties then merges fixed SDK fields, channel and version data with a device-info
 * map that is built once and reused.
 */
package com.solnevik.yftracker.helpers

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.webkit.WebSettings

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.solnevik.yftracker.YfStatusCode
import com.solnevik.yftracker.YfTrackerSDKImpl
import com.solnevik.yftracker.entity.StatusEntity
import com.solnevik.yftracker.interf.ITrackerListener
import com.solnevik.yftracker.util.PfKeys
import com.solnevik.yftracker.util.PreferenceUtil
import com.solnevik.yftracker.util.YfLogUtil
import com.solnevik.yftracker.util.YfUtils

import java.util.HashMap
import java.util.LinkedHashMap
import java.util.TimeZone

import kotlin.jvm.Volatile

/**
 * Base property helper
 */
internal object CommonPropertyHelper {
    val TAG = "YfTrackerSDK.CommonPropertyHelper"
    /**
     * Application context saved by getSystemInfo; until that call it is null, and deviceId falls
     * back to a random hex id instead of the Android ID.
     */
    private var mAppContext: Context? = null
    private var _deviceModel: String? = null
    private var _carrier: String? = null
    private var _appChannel: String? = null
    private var _brand: String? = null
    private var _ScreenW: Int? = null
    private var _ScreenH: Int? = null
    private var _osName: String? = null
    private var _osVersion: String? = null
    private var _installChannel: String? = null
    private var _userId: String? = null
    private var _customProperties : MutableMap<String, Any>? = null
    private var _zoneOffset: Long? = null
    private var _systemLanguage: String? = null
    private var _deviceType: String? = null
    /**
     * The three volatile fields can be filled from more than one thread; mDeviceId relies on this
     * for the double-checked lock in deviceId.
     */
    @Volatile
    private var _macAddress: String? = null
    @Volatile
    private var _imei: String? = null
    @Volatile
    private var mDeviceId: String? = null
    /**
     * Snapshot map built by setUpDeviceInfo. Once it is set, currentBaseProperties reuses it, so
     * values such as networkType inside it are not refreshed on later calls.
     */
    private var mDeviceInfo: Map<String, Any?>? = null
    private var mHasPermission = false
    /**
     * True when the package's first install time equals its last update time, as set in
     * getSystemInfo.
     */
    private var hasNotUpdated = false
    var mAppVersionName: String? = null
    var mFirstInstallAppVersionName: String? = null
    /**
     * Stays 0 until getSystemInfo reads the package info, so earlier base properties report an
     * install time of 0.
     */
    var mFirstInstallTime: Long = 0
    var mUserAgent: String? = null
    var mRamInfo: String? = null
    var mDisk: String? = null
    var mBundleId: String? = null

    val EVEN_TYPE_CUSTOM = 0
    val EVEN_TYPE_PRE = 1

    // region common properties
    val appId: String
        get() = PreferenceUtil.getString("#app_key")

    /**
     * Reloaded from preferences on every call while the cached value is null or empty, so a
     * channel saved later by setChannel or by another writer is picked up.
     */
    val appChannel: String?
        get() {
            if (_appChannel.isNullOrEmpty()) {
                _appChannel = PreferenceUtil.getString("#app_channel")
            }
            return _appChannel
        }

    val installChannel: String?
        get() {
            if (_installChannel.isNullOrEmpty()) {
                _installChannel = PreferenceUtil.getString("#install_channel")
            }
            return _installChannel
        }

    /**
     * Unlike the channel getters, this reads preferences only while the cache is null; an empty
     * string read once stays cached until setUserId replaces it.
     */
    val mUserId: String?
        get() {
            if (_userId == null) {
                _userId = PreferenceUtil.getString("#solnevik_userid")
            }
            return _userId
        }

    val mZoneOffset: Long
        get() {
            if (_zoneOffset == null) {
                val nowDate = System.currentTimeMillis()
                val timeZone = TimeZone.getDefault()
                // Integer division truncates to whole hours, so a +5:30 zone (19,800,000 ms) gives
                // 5. The value is computed once per process and does not follow later time-zone
                // changes.
                _zoneOffset =
                    (timeZone.getOffset(nowDate) / 1000 / 60 / 60).toLong()
            }
            return _zoneOffset!!
        }

    val mScreenH: Int?
        get() {
            if (_ScreenH == null) {
                _ScreenH = ScreenUtils.getScreenHeight()
            }
            return _ScreenH
        }

    val mScreenW: Int?
        get() {
            if (_ScreenW == null) {
                _ScreenW = ScreenUtils.getScreenWidth()
            }
            return _ScreenW
        }

    /**
     * In this getter and the similar ones below, a failing lookup leaves the field null, so the
     * lookup is tried again on the next access.
     */
    val mDeviceType: String?
        get() {
            if (_deviceType == null) {
                try {
                    _deviceType = if (PhoneUtils.isPhone()) "Phone" else "tablet"
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return _deviceType
        }

    val mDeviceModel: String?
        get() {
            if (_deviceModel == null) {
                try {
                    // Trims the ends and then strips every whitespace run, so a model reported as
                    // " A 12 X " becomes "A12X"; a null MODEL gives an empty string.
                    _deviceModel = Build.MODEL?.trim { it <= ' ' }?.replace("\\s*".toRegex(), "") ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return _deviceModel
        }

    val mBrand: String?
        get() {
            if (_brand == null) {
                try {
                    _brand = Build.BRAND
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return _brand
        }

    /**
     * Not cached: each call asks NetworkUtils again, although the copy stored in mDeviceInfo is
     * only read when that map is built.
     */
    val networkType: String?
        get() {
            var networkType: String? = null
            try {
                networkType = NetworkUtils.getNetworkType().name
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return networkType
        }

    val mCarrier: String?
        get() {
            if (_carrier == null) {
                try {
                    _carrier = PhoneUtils.getSimOperatorName()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return _carrier
        }

    val mSystemLanguage: String?
        get() {
            if (_systemLanguage == null) {
                try {
                    _systemLanguage = YfUtils.getSystemLanguage()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return _systemLanguage
        }

    val mOsName: String?
        get() {
            if (_osName == null) {
                try {
                    _osName = YfUtils.osName()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return _osName
        }

    val mOsVersion: String?
        get() {
            if (_osVersion == null) {
                try {
                    _osVersion =
                        YfUtils.osVersion()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return _osVersion
        }

    val deviceId: String?
        get() {
            if (mDeviceId == null) {
                // Double-checked locking: the second null test inside the lock makes sure only one
                // thread runs getRandomDeviceId and writes the preference.
                synchronized(this) {
                    if (mDeviceId == null) {
                        mDeviceId = getRandomDeviceId(mAppContext)
                    }
                }
            }
            return mDeviceId
        }

    /**
     * Fills mRamInfo, which setUpDeviceInfo reads as a field; unless this runs first, "#ram" stays
     * null and is dropped from base properties.
     */
    fun getRamInfo(context: Context): String? {
        if (mRamInfo == null) {
            try {
                mRamInfo = YfUtils.getRAM(context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return mRamInfo
    }

    fun getDiskInfo(context: Context): String? {
        if (mDisk == null) {
            try {
                mDisk = YfUtils.getDisk(context, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return mDisk
    }

    val bundleId: String?
        get() {
            if (mBundleId == null) {
                try {
                    mBundleId = AppUtils.getAppPackageName()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return mBundleId
        }

    val mMacAddress: String?
        get() {
            if (_macAddress == null) {
                try {
                    _macAddress = getMacAddressMethod()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return _macAddress
        }

    /**
     * A previously persisted id always wins. Otherwise the Android ID is used when a context is
     * known, with a 16-digit random hex value as the fallback, and the result is saved so it stays
     * the same across launches.
     */
    private fun getRandomDeviceId(context: Context?): String {
        var deviceId = PreferenceUtil.getString("#device_id")
        try {
            if (deviceId.isEmpty()) {
                deviceId = if (context == null) {
                    YfUtils.getRandomHEXValue(16)
                } else {
                    YfUtils.getAndroidID(context)
                }
                if (deviceId.isEmpty()) {
                    deviceId = YfUtils.getRandomHEXValue(16)
                }
                // An id that parses as the integer zero, such as "0000", is replaced with a random
                // value. Ids that are not decimal or overflow Int throw here and are kept
                // unchanged.
                try {
                    if (deviceId.toInt() == 0) {
                        deviceId = YfUtils.getRandomHEXValue(16)
                    }
                } catch (e: Exception) {
                    // a non-numeric id is kept as it is
                }
                PreferenceUtil.put("#device_id", deviceId)
            }
        } catch (t: Throwable) {
            // On any failure the listener, if one is registered, gets an SDK error status, and
            // whatever id was reached so far is still returned, possibly the empty preference
            // value.
            val listener: ITrackerListener? = YfTrackerSDKImpl.mITrackerListener
            if (listener != null) {
                val entity = StatusEntity(
                    YfStatusCode.SDK_CODE_ERROR,
                    "getRandomDeviceId exception, errMsg = " + t.message
                )
                listener.onTrackCallBack(entity)
            }
        }
        return deviceId
    }

    /**
     * Returns an empty string when either Wi-Fi permission is missing. Because mMacAddress only
     * retries while its field is null, that empty result is kept for the rest of the process.
     */
    @SuppressLint("MissingPermission")
    private fun getMacAddressMethod(): String {
        var macAddress = ""
        if (PermissionUtils.isGranted(
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE
            )
        ) {
            // The preference copy is preferred, so the MAC read from the device is saved once and
            // reused across launches.
            macAddress = PreferenceUtil.getString(PfKeys.DEVICE_INFO_MAC)
            if (macAddress.isEmpty()) {
                macAddress = DeviceUtils.getMacAddress()
                PreferenceUtil.put(PfKeys.DEVICE_INFO_MAC, macAddress)
            }
        }
        return macAddress
    }

    val mImei: String?
        get() {
            if (_imei == null) {
                try {
                    _imei = getImeiMethod()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return _imei
        }

    /**
     * Like the MAC lookup: an empty string is returned without READ_PHONE_STATE, and otherwise the
     * persisted value is reused or the device IMEI is read once and saved.
     */
    @SuppressLint("MissingPermission")
    private fun getImeiMethod(): String {
        var imei = ""
        if (PermissionUtils.isGranted(
                Manifest.permission.READ_PHONE_STATE
            )
        ) {
            imei = PreferenceUtil.getString(PfKeys.DEVICE_INFO_IMEI)
            if (imei.isEmpty()) {
                imei = PhoneUtils.getIMEI()
                PreferenceUtil.put(
                    PfKeys.DEVICE_INFO_IMEI,
                    imei
                )
            }
        }
        return imei
    }

    /**
     * The in-memory map is loaded from the JSON saved by setCustomProperties while it is null or
     * empty. Stored JSON that is missing or decodes to an empty map leaves an empty map, not null.
     */
    val customProperties: Map<String, Any>?
        get() {
            try {
                if (_customProperties.isNullOrEmpty()) {
                    if (_customProperties == null) {
                        _customProperties = LinkedHashMap()
                    }
                    val json = PreferenceUtil.getString(PfKeys.CUSTOM_PROPERTIES)
                    if (json.isNotEmpty()) {
                        val map = GsonUtils.fromJson<Map<String, Any>?>(
                            json,
                            GsonUtils.getMapType(String::class.java, Any::class.java)
                        )
                        if (!map.isNullOrEmpty()) {
                            _customProperties?.clear()
                            _customProperties?.putAll(map)
                        }
                    }
                }
            } catch (t: Throwable) {
                // Any decoding error is logged and reported to the caller as null, while the
                // cached map is left as it was.
                YfLogUtil.e(TAG, "getCustomProperties failed", t)
                return null
            }
            return _customProperties
        }

    fun getUserAgent(context: Context): String? {
        if (mUserAgent == null) {
            try {
                mUserAgent = WebSettings.getDefaultUserAgent(context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return mUserAgent
    }

    /**
     * Keys read through nullable getters are added only when they have a value. Device type,
     * model, network type, language, RAM, disk and bundle id are stored even when null, and
     * currentBaseProperties drops those nulls when it merges them.
     */
    private fun setUpDeviceInfo(): Map<String, Any?> {
        val deviceInfo = HashMap<String, Any?>()
        if (!deviceId.isNullOrEmpty()) {
            deviceInfo["#device_id"] = deviceId!!
        }
        if (!mOsName.isNullOrEmpty()) {
            deviceInfo["#os"] = mOsName!!
        }
        if (!mOsVersion.isNullOrEmpty()) {
            deviceInfo["#os_version"] = mOsVersion!!
        }
        deviceInfo["#zone_offset"] = mZoneOffset
        if (mScreenH != null) {
            deviceInfo["#screen_height"] = mScreenH!!
        }
        if (mScreenW != null) {
            deviceInfo["#screen_width"] = mScreenW!!
        }
        deviceInfo["#device_type"] = mDeviceType
        deviceInfo["#device_model"] = mDeviceModel
        if (!mBrand.isNullOrEmpty()) {
            deviceInfo["#device_brand"] = mBrand!!
        }
        deviceInfo["#network_type"] = networkType
        if (!mCarrier.isNullOrEmpty()) {
            deviceInfo["#carrier"] = mCarrier!!
        }
        deviceInfo["#system_language"] = mSystemLanguage
        // Height comes first, so a 2340 by 1080 screen gives "2340*1080".
        deviceInfo["#resolution"] = "$mScreenH*$mScreenW"
        // These three read the cached fields directly rather than their getters, so they carry
        // values only after getSystemInfo, or the matching getters, have filled them.
        deviceInfo["#ram"] = mRamInfo
        deviceInfo["#disk"] = mDisk
        deviceInfo["#bundle_id"] = mBundleId
        if (!mImei.isNullOrEmpty()) {
            deviceInfo["#imei"] = mImei!!
        }
        if (!mMacAddress.isNullOrEmpty()) {
            deviceInfo["#mac"] = mMacAddress!!
        }
        // Stores the same value as "#device_id", which may be the Android ID or a random hex id.
        if (!deviceId.isNullOrEmpty()) {
            deviceInfo["#android_id"] = deviceId!!
        }
        return deviceInfo
    }


    /**
     * Get all base properties
     */
    fun currentBaseProperties(): MutableMap<String, Any> {
        // A new map is returned on each call, so callers can add event-specific keys without
        // touching the cached device info.
        val baseProperties = HashMap<String, Any>()
        baseProperties["#sdk_type"] = "Android"
        baseProperties["#sdk_version"] = "1.0.5"
        baseProperties["#data_source"] = "Native_SDK"
        baseProperties["#install_time"] = mFirstInstallTime
        if (!installChannel.isNullOrEmpty()) {
            baseProperties["#install_channel"] = installChannel!!
        }
        if (!appChannel.isNullOrEmpty()) {
            baseProperties["#app_channel"] = appChannel!!
        }
        if (!mFirstInstallAppVersionName.isNullOrEmpty()) {
            baseProperties["#install_app_version"] = mFirstInstallAppVersionName!!
        }
        if (!mAppVersionName.isNullOrEmpty()) {
            baseProperties["#app_version"] = mAppVersionName!!
        }
        try {
            // Builds the device info lazily when getSystemInfo has not yet produced it, for
            // example if its own attempt failed.
            if (mDeviceInfo == null) {
                mDeviceInfo = setUpDeviceInfo()
            }
            // Null values are skipped because the result map is typed to hold non-null values.
            mDeviceInfo!!.forEach { (key, value) -> if (value != null) baseProperties[key] = value }
        } catch (t: Throwable) {
            val listener: ITrackerListener? = YfTrackerSDKImpl.mITrackerListener
            if (listener != null) {
                val entity = StatusEntity(
                    YfStatusCode.SDK_CODE_ERROR,
                    "setUpDeviceInfo exception, errMsg = " + t.message
                )
                listener.onTrackCallBack(entity)
            }
        }
        return baseProperties
    }
    // endregion

    // region distribute properties

    fun setCustomProperties(customProperties: Map<String, Any>?) {
        // Replaces rather than merges: the previous map is cleared first, and the new content is
        // written to preferences as JSON so the customProperties getter can restore it after a
        // restart.
        try {
            if (_customProperties == null) {
                _customProperties = LinkedHashMap()
            }
            _customProperties?.run {
                clear()
                if (customProperties != null) {
                    putAll(customProperties)
                    YfLogUtil.d(
                        TAG,
                        "setCustomProperties value = ${GsonUtils.toJson(customProperties)}"
                    )
                    PreferenceUtil.put(
                        PfKeys.CUSTOM_PROPERTIES,
                        GsonUtils.toJson(customProperties)
                    )
                } else {
                    YfLogUtil.d(
                        TAG,
                        "setCustomProperties value = $customProperties"
                    )
                    // A null argument clears both the in-memory map and the persisted JSON.
                    PreferenceUtil.put(PfKeys.CUSTOM_PROPERTIES, null)
                }
            }
        } catch (t: Throwable) {
            YfLogUtil.e(TAG, "setCustomProperties failed", t)
        }
    }

    /**
     * The cache and the preference are updated together, so mUserId returns the new id at once and
     * on later launches.
     */
    fun setUserId(userId: String) {
        this._userId = userId
        PreferenceUtil.put("#solnevik_userid", userId)
    }

    /**
     * The first channel ever set is also recorded as the install channel and never overwritten,
     * while the app channel always tracks the latest call.
     */
    fun setChannel(channel: String) {
        val installChannel: String = PreferenceUtil.getString("#install_channel")
        val appChannel: String = PreferenceUtil.getString("#app_channel")
        if (installChannel.isEmpty()) {
            PreferenceUtil.put("#install_channel", channel)
        }
        PreferenceUtil.put("#app_channel", channel)
        _appChannel = channel
    }
    // endregion

    fun getSystemInfo(context: Context) {
        val startTime = System.currentTimeMillis()
        YfLogUtil.d(TAG, "getSystemInfo start = $startTime")
        // Only the application context is kept, so this object never holds on to the caller's
        // activity.
        mAppContext = context.applicationContext
        mHasPermission = YfUtils.checkHasPermission(
            context,
            Manifest.permission.ACCESS_NETWORK_STATE
        )
        try {
            val manager = context.packageManager
            val info = manager.getPackageInfo(
                context.packageName, 0
            )
            mAppVersionName = info.versionName
            mFirstInstallAppVersionName =
                PreferenceUtil.getString("#install_app_version")
            // The first version seen is persisted once; on later launches the stored value is kept
            // even after the app is updated.
            if (mFirstInstallAppVersionName!!.isEmpty()) {
                PreferenceUtil.put("#install_app_version", mAppVersionName)
                mFirstInstallAppVersionName = mAppVersionName
            }
            mFirstInstallTime = info.firstInstallTime
            // Equal first-install and last-update times mean the package has not been updated
            // since it was installed.
            hasNotUpdated = mFirstInstallTime == info.lastUpdateTime
            YfLogUtil.d(TAG, "First Install Time: " + info.firstInstallTime)
            YfLogUtil.d(TAG, "Last Update Time: " + info.lastUpdateTime)
        } catch (e: Exception) {
            YfLogUtil.d(TAG, "Exception occurred in getting app version")
        }
        // Warms the caches that setUpDeviceInfo reads directly; calling the bundleId getter only
        // for its side effect fills mBundleId.
        getRamInfo(context)
        getDiskInfo(context)
        bundleId
        getUserAgent(context)
        try {
            // Always rebuilds mDeviceInfo here, replacing any map built earlier by
            // currentBaseProperties, so it now includes the values cached just above.
            mDeviceInfo = setUpDeviceInfo()
        } catch (e: Exception) {
            YfLogUtil.d(TAG, "Exception occurred in setUpDeviceInfo")
        }
        val endTime = System.currentTimeMillis()
        YfLogUtil.d(TAG, "getSystemInfo end use time (ms) = ${endTime - startTime}")
    }
}
