/*
 * Adapts the location SDK's LocationClient to the LocationProviderSession contract. applyProfile
 * obtains privacy preparation, lazily builds a single client, configures it from a sampling
 * profile and starts or restarts it, while stop tears it down. Every SDK callback goes through one
 * shared listener. The listener logs a raw diagnostic, then validates and converts the fix into an
 * Android Location. It passes that Location with an optional address to the callback, and sends
 * rejected fixes to reportRejection instead. The client, the current profile and the one-time
 * configuration flag are mutable state shared by these paths.
 */
package baidulocation

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.SystemClock
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.example.locationtracking.sdk.model.LocationSamplingProfile
import com.example.locationtracking.sdk.provider.LocationProviderPlugin
import com.example.locationtracking.sdk.provider.LocationProviderSession
import com.example.locationtracking.sdk.provider.ProviderLocationAddress
import geo.isNonZeroCoordinate
import privacy.AppProcessIdentity
import privacy.BaiduSdkConsentManager
import java.security.MessageDigest

/**
 * prepareProvider defaults to the consent manager's initialization, sdkManaged decides whether the
 * global privacy agreement is set before building the client, and a non-null poiNameProvider both
 * requests the POI list and chooses the POI name.
 */
internal class BaiduLocationController(
    context: Context,
    private val apiKey: String,
    private val callback: LocationProviderPlugin.Callback,
    private val prepareProvider: (Context) -> Boolean = { BaiduSdkConsentManager.initialize(it) },
    private val sdkManaged: Boolean = true,
    private val needAddress: Boolean = true,
    private val poiNameProvider: ((BDLocation) -> String?)? = null,
) : LocationProviderSession {
    private val appContext = context.applicationContext
    // Null until applyProfile reaches initClient, and reset to null by stop so the next apply
    // builds a new client.
    private var client: LocationClient? = null
    // Last profile written to the client; applyProfile compares against it to skip redundant
    // restarts, and stop clears it.
    var profile: LocationSamplingProfile? = null
        private set
    // Set on the first applyProfile and never reset, so the configuration diagnostic is emitted
    // once per controller even across stop.
    private var configured = false
    private val locationListener = object : BDAbstractLocationListener() {
        override fun onLocDiagnosticMessage(
            locType: Int,
            diagnosticType: Int,
            message: String?,
        ) {
            // Every SDK diagnostic is both logged and reported as a failure; a null or blank
            // message appears as "none".
            message.sanitize().let { text ->
                callback.onDiagnostic(
                    "event=sdk_diagnostic loc_type=$locType diagnostic_type=$diagnosticType message=$text",
                )
                callback.onFailure("locType=$locType diagnostic=$diagnosticType $text")
            }
        }

        override fun onReceiveLocation(location: BDLocation?) {
            val receivedAt = System.currentTimeMillis()
            // Computed up front for the diagnostic line; toAndroidLocation repeats the same checks
            // with its own clock reading.
            val rejection = validateLocation(location, receivedAt)
            val formattedTime = location?.time
            // A non-finite radius is logged as unknown, and a timestamp of zero or below as
            // missing.
            val accuracyText =
                location?.radius
                    ?.takeIf(Float::isFinite)
                    ?.toString()
                    ?: "unknown"
            val sdkTimestampText =
                location?.timeStamp?.takeIf { it > 0L }?.toString()
                    ?: "missing"
            callback.onDiagnostic(
                "event=raw_callback loc_type=${location?.locType ?: "null"}" +
                    " description=${location?.locTypeDescription.sanitize()}" +
                    " coor_type=${location?.coorType.sanitize()}" +
                    " location_where=${location?.locationWhere ?: "unknown"}" +
                    " radius_m=$accuracyText" +
                    " sdk_timestamp_ms=$sdkTimestampText" +
                    " formatted_time_present=${!formattedTime.isNullOrBlank()}" +
                    " conversion=${rejection ?: "accepted"}",
            )
            val androidLocation = location.toAndroidLocation()
            if (androidLocation == null) {
                // Because the two checks read the clock separately, rejection can be null here,
                // hence the conversion_failed fallback; coordinateRejected lets zero coordinates
                // on GPS or network fixes be logged rather than reported as failures.
                callback.reportRejection(
                    rejection,
                    "locType=${location?.locType ?: "null"} reason=${rejection ?: "conversion_failed"}" +
                        " latitude=${location?.latitude}" +
                        " longitude=${location?.longitude}" +
                        " coor_type=${location?.coorType.sanitize()}" +
                        " description=${location?.locTypeDescription.sanitize()}",
                    coordinateRejected =
                        location?.locType == BDLocation.TypeGpsLocation ||
                            location?.locType == BDLocation.TypeNetWorkLocation,
                )
                return
            }
            val convertedAccuracy = if (androidLocation.hasAccuracy()) androidLocation.accuracy else null
            callback.onDiagnostic(
                "event=converted_callback provider=${androidLocation.provider}" +
                    " accuracy_m=${convertedAccuracy ?: "unknown"}" +
                    " fix_age_ms=${(receivedAt - androidLocation.time).coerceAtLeast(0L)}",
            )
            // The address comes from the raw SDK result, not the converted Location, and is null
            // when it has no usable fields.
            val address = location?.toProviderAddress(poiNameProvider)
            callback.onLocation(androidLocation, address)
        }
    }

    override fun applyProfile(profile: LocationSamplingProfile): Boolean {
        logConfigurationOnce()
        callback.onDiagnostic(
            "event=apply_profile_start profile=${profile.name}" +
                " client_exists=${client != null}" +
                " client_started=${client?.isStarted == true}",
        )
        // A failed preparation stops any client started earlier and clears the profile, then
        // returns false.
        val prepared = prepareProvider(appContext)
        callback.onDiagnostic(
            "event=privacy_prepare result=$prepared sdk_managed=$sdkManaged" +
                " main_process=${AppProcessIdentity.isMainProcess(appContext)}" +
                " consent=${BaiduSdkConsentManager.hasAgreed(appContext)}" +
                " sdk_initialized=${BaiduSdkConsentManager.isSdkInitialized()}" +
                " initialization_error=${BaiduSdkConsentManager.getInitError().sanitize()}",
        )
        if (!prepared) {
            stop()
            return false
        }
        // Exception and LinkageError, such as a missing SDK class, are reported through onFailure
        // and turn into false; any other Throwable propagates.
        return runCatching {
            initClient()
            val activeClient = requireNotNull(client)
            // Same profile on a running client means nothing to change.
            if (
                this.profile == profile &&
                activeClient.isStarted
            ) {
                return@runCatching true
            }
            // Recorded before the option is applied, so the equality check above sees it on the
            // next call.
            this.profile = profile
            activeClient.locOption =
                buildClientOption(
                    profile = profile,
                    needAddress = needAddress,
                    needPoiList = poiNameProvider != null,
                )
            // A running client is restarted with the new option rather than started again.
            if (activeClient.isStarted) {
                activeClient.restart()
            } else {
                activeClient.start()
            }
            callback.onDiagnostic(
                "event=apply_profile_result profile=${profile.name} result=active client_started=${activeClient.isStarted}",
            )
            true
        }.onFailure { exception ->
            when (exception) {
                is Exception, is LinkageError -> reportFailure(exception)
                else -> throw exception
            }
        }.getOrDefault(false)
    }

    override fun stop() {
        // Returns at once when no client exists, so repeated calls do nothing.
        val activeClient = client ?: return
        try {
            activeClient.stop()
            activeClient.unRegisterLocationListener(locationListener)
        } catch (ignored: RuntimeException) {
            // The client is dropped regardless of how stopping went.
        }
        // Clearing both makes the next applyProfile build a new client and reapply its profile
        // even if it is unchanged.
        client = null
        profile = null
    }

    private fun initClient() {
        if (client != null) {
            return
        }
        // The global privacy agreement and key are set before the client is constructed; an empty
        // key skips setKey.
        if (sdkManaged) {
            LocationClient.setAgreePrivacy(true)
        }
        if (apiKey.isNotEmpty()) {
            LocationClient.setKey(apiKey)
        }
        client =
            LocationClient(appContext).apply {
                registerLocationListener(locationListener)
            }
    }

    private fun logConfigurationOnce() {
        if (configured) {
            return
        }
        configured = true
        val packageManager = appContext.packageManager
        // Looks up the SDK's location service in this app's own manifest; a failed lookup is
        // logged as undeclared and disabled.
        val service =
            runCatching {
                packageManager.getServiceInfo(
                    ComponentName(appContext.packageName, LOCATION_SERVICE_NAME),
                    PackageManager.GET_META_DATA,
                )
            }.getOrNull()
        callback.onDiagnostic(
            "event=configuration package=${appContext.packageName.sanitize()}" +
                " api_key_present=${apiKey.isNotEmpty()}" +
                " api_key_length=${apiKey.length}" +
                " signing_sha1=${packageManager.getSigningSha1().sanitize()}" +
                " service_declared=${service != null}" +
                " service_enabled=${service?.enabled ?: false}" +
                " service_process=${service?.processName.sanitize()}",
        )
    }

    private fun reportFailure(exception: Throwable) {
        callback.onFailure("${exception::class.java.simpleName}: ${exception.message}")
    }

    // Returns the SHA-1 of the first signing certificate as uppercase two-digit hex bytes joined
    // by colons; no signers or any failure yields null, which the log shows as none.
    private fun PackageManager.getSigningSha1(): String? =
        runCatching {
            val signatures =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    getPackageInfo(
                        appContext.packageName,
                        PackageManager.GET_SIGNING_CERTIFICATES,
                    ).signingInfo?.apkContentsSigners
                } else {
                    @Suppress("DEPRECATION")
                    getPackageInfo(appContext.packageName, PackageManager.GET_SIGNATURES).signatures
                }
            // Because runCatching is inline, this return exits getSigningSha1 itself with null.
            val signature = signatures?.firstOrNull() ?: return null
            MessageDigest
                .getInstance("SHA-1")
                .digest(signature.toByteArray())
                .joinToString(":") { byte -> "%02X".format(byte.toInt() and 0xff) }
        }.getOrNull()

    companion object {
        // Returns the first failing reason in this order, or null when the fix would convert; only
        // GPS and network location types pass.
        internal fun validateLocation(
            location: BDLocation?,
            nowMs: Long,
        ): String? =
            when {
                location == null -> "null_result"
                !location.latitude.isNonZeroCoordinate(location.longitude) -> "invalid_coordinate"
                location.locType != BDLocation.TypeGpsLocation &&
                    location.locType != BDLocation.TypeNetWorkLocation ->
                    "unsupported_loc_type"
                parseTimestamp(location.timeStamp, location.time, nowMs) == null ->
                    "invalid_timestamp"
                else -> null
            }

        // Trims, collapses each whitespace run into one underscore and caps at 160 characters, so
        // "  GPS  ok\n" becomes "GPS_ok"; null or blank becomes "none".
        internal fun String?.sanitize(): String =
            this?.trim()
                ?.replace(Regex("[\\r\\n\\t ]+"), "_")
                ?.take(MAX_FIELD_LENGTH)
                ?.ifEmpty { null }
                ?: "none"

        internal fun buildClientOption(
            profile: LocationSamplingProfile,
            needAddress: Boolean = false,
            needPoiList: Boolean = false,
        ): LocationClientOption {
            // DEEP_STATIONARY and STATIONARY_KEEP_ALIVE get battery-saving mode with GNSS off;
            // every other profile gets high accuracy with GNSS on.
            val deepStationary = profile == LocationSamplingProfile.DEEP_STATIONARY
            val stationary = deepStationary ||
                profile == LocationSamplingProfile.STATIONARY_KEEP_ALIVE
            return LocationClientOption().apply {
                locationMode =
                    if (stationary) {
                        LocationClientOption.LocationMode.Battery_Saving
                    } else {
                        LocationClientOption.LocationMode.Hight_Accuracy
                    }
                // Results are requested in GCJ-02, which toAndroidLocation converts to WGS-84 when
                // locationWhere is nonzero.
                coorType = "gcj02"
                scanSpan = profile.intervalMillis.toInt()
                setOpenGnss(!stationary)
                setIsNeedAltitude(true)
                setIsNeedAddress(needAddress)
                if (needPoiList) {
                    setIsNeedLocationPoiList(true)
                }
                setEnableSimulateGnss(false)
                disableCache(true)
            }
        }

        // Returns null when formatted address, street, district, city and POI name are all blank;
        // country, province, town and the codes alone never keep it.
        internal fun BDLocation.toProviderAddress(
            nameProvider: ((BDLocation) -> String?)? = null,
        ): ProviderLocationAddress? =
            ProviderLocationAddress(
                formattedAddress = addrStr,
                country = country,
                province = province,
                city = city,
                district = district,
                town = town,
                street = street,
                streetNumber = streetNumber,
                cityCode = cityCode,
                adCode = adCode,
                poiName =
                    if (nameProvider != null) {
                        // A supplied provider wins even when it returns null; without one, the
                        // first POI name is used, then locationDescribe.
                        nameProvider(this)
                    } else {
                        poiList?.firstOrNull()?.name ?: locationDescribe
                    },
            ).takeUnless {
                it.formattedAddress.isNullOrBlank() &&
                    it.street.isNullOrBlank() &&
                    it.district.isNullOrBlank() &&
                    it.city.isNullOrBlank() &&
                    it.poiName.isNullOrBlank()
            }

        // Applies the same coordinate, type and timestamp rules as validateLocation, returning
        // null instead of a reason.
        internal fun BDLocation?.toAndroidLocation(): Location? {
            val result = this ?: return null
            if (
                !result.latitude.isNonZeroCoordinate(result.longitude) ||
                (result.locType != BDLocation.TypeGpsLocation &&
                    result.locType != BDLocation.TypeNetWorkLocation)
            ) {
                return null
            }
            val receivedAt = System.currentTimeMillis()
            val timestampMillis =
                parseTimestamp(result.timeStamp, result.time, receivedAt)
                    ?: return null
            var latitude = result.latitude
            var longitude = result.longitude
            // Only GCJ-02 results with a nonzero locationWhere are converted; any other result
            // keeps the SDK's coordinates.
            if (result.coorType.equals("gcj02", ignoreCase = true) && result.locationWhere != 0) {
                val wgs84 = CoordinateConverter.gcj02ToWgs84(latitude, longitude)
                latitude = wgs84.latitude
                longitude = wgs84.longitude
            }
            val elapsedRealtimeMs = SystemClock.elapsedRealtime()
            // Clamping to [0, elapsedRealtime] keeps the boot-relative time nonnegative: a fix
            // 5_000 ms old with elapsedRealtime 100_000 ms gives elapsedRealtimeNanos
            // 95_000_000_000.
            val fixAgeMillis = (receivedAt - timestampMillis).coerceIn(0L, elapsedRealtimeMs)
            val provider =
                when (result.locType) {
                    BDLocation.TypeGpsLocation -> "baidu_gps"
                    else -> "baidu_network"
                }
            return Location(provider).apply {
                setLatitude(latitude)
                setLongitude(longitude)
                setAccuracy(
                    if (result.hasRadius()) {
                        result.radius
                    } else {
                        // A missing radius becomes the largest float, the worst accuracy a
                        // Location can state.
                        Float.MAX_VALUE
                    },
                )
                setTime(timestampMillis)
                elapsedRealtimeNanos = (elapsedRealtimeMs - fixAgeMillis) * 1_000_000
                if (result.hasAltitude()) {
                    setAltitude(result.altitude)
                }
                // The SDK reports speed in km/h; Location expects m/s.
                if (result.hasSpeed() && result.speed >= 0f) {
                    setSpeed(result.speed / 3.6f)
                }
                // Negative directions leave the bearing unset.
                if (result.direction >= 0f) {
                    setBearing(result.direction)
                }
            }
        }

        private const val MAX_FIELD_LENGTH = 160
    }
}
