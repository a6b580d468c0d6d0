/*
 * Classifies the device's current network connection, reads local and Wi-Fi IP addresses, and
 * fetches the Wi-Fi name. getNetworkType reads the active network's capabilities from
 * ConnectivityManager, picks one transport in a fixed priority order, and passes cellular on to
 * getMobileNetworkType, which maps the telephony data type to a generation bucket. The NETWORK_*
 * constants and the NetworkType annotation define the set of values both classifiers return. The
 * SSID path depends on API level: below Q it reads WifiManager directly; from Q it registers a
 * Wi-Fi network callback that removes itself after its first capability change, with readSsid as
 * the fallback, and awaitSsid wraps that callback in a coroutine.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_VPN
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.NetworkRequest
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT
import android.telephony.TelephonyManager.NETWORK_TYPE_CDMA
import android.telephony.TelephonyManager.NETWORK_TYPE_EDGE
import android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B
import android.telephony.TelephonyManager.NETWORK_TYPE_GPRS
import android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP
import android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA
import android.telephony.TelephonyManager.NETWORK_TYPE_IDEN
import android.telephony.TelephonyManager.NETWORK_TYPE_LTE
import android.telephony.TelephonyManager.NETWORK_TYPE_NR
import android.telephony.TelephonyManager.NETWORK_TYPE_UMTS
import android.telephony.TelephonyManager.NETWORK_TYPE_UNKNOWN
import androidx.annotation.IntDef
import androidx.core.content.getSystemService
import com.mc.fastkit.ext.app
import com.mc.fastkit.ext.cast
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.NetworkInterface
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object NetUtils {

    /**
     * The 2G to 5G values equal their generation number, so callers can compare them numerically,
     * e.g. NETWORK_4G (4) > NETWORK_3G (3); the two negative values mark the no-network and
     * unclassified cases.
     */
    const val NETWORK_NONE = -2 // 无网络

    const val NETWORK_UNKNOWN = -1 // 有网络,无类型

    const val NETWORK_ETHERNET = 0//有线网络

    const val NETWORK_WIFI = 1 // wifi

    const val NETWORK_2G = 2 // 2g

    const val NETWORK_3G = 3 // 3g

    const val NETWORK_4G = 4 // 4g

    const val NETWORK_5G = 5 // 5g

    const val NETWORK_VPN = 6 // vpn


    /**
     * Transports are tested in the order VPN, Wi-Fi, Ethernet, cellular, so a VPN running over
     * Wi-Fi reports NETWORK_VPN. A null active network, missing capabilities, or a transport
     * outside these four gives NETWORK_NONE.
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    @NetworkType
    fun getNetworkType(): Int {
        // The !! throws if the service lookup returns null, unlike the boolean checks below, which
        // return false in that case.
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val network = manager.activeNetwork
        val capabilities = manager.getNetworkCapabilities(network) ?: return NETWORK_NONE
        return when {
            capabilities.hasTransport(TRANSPORT_VPN) -> NETWORK_VPN
            capabilities.hasTransport(TRANSPORT_WIFI) -> NETWORK_WIFI
            capabilities.hasTransport(TRANSPORT_ETHERNET) -> NETWORK_ETHERNET
            capabilities.hasTransport(TRANSPORT_CELLULAR) -> getMobileNetworkType(app)
            else -> NETWORK_NONE
        }
    }


    /**
     * Walks each interface and address in enumeration order and returns the first non-loopback
     * match, so the result depends on the order the system reports interfaces. With preferIpv6
     * false only IPv4 qualifies. With true only IPv6 qualifies, and a scoped address counts only
     * when its zone contains wlan0; the zone is stripped, so fe80::1%wlan0 becomes fe80::1.
     * Returns an empty string when nothing qualifies.
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun getLocalIp(preferIpv6: Boolean = false): String {
        val en = NetworkInterface.getNetworkInterfaces()
        while (en.hasMoreElements()) {
            val address = en.nextElement().inetAddresses
            while (address.hasMoreElements()) {
                val inetAddress = address.nextElement()
                if (!inetAddress.isLoopbackAddress) {
                    // Addresses with no textual form are skipped rather than ending the search.
                    val hostAddress = inetAddress.hostAddress ?: continue
                    if (preferIpv6) {
                        if (inetAddress is Inet6Address) {
                            if (hostAddress.contains("%")) {
                                val key = hostAddress.split("%")[1]
                                if (key.contains("wlan0")) {
                                    return hostAddress.substringBefore("%")
                                }
                            } else {
                                return hostAddress
                            }
                        }
                    } else {
                        if (inetAddress !is Inet4Address) continue
                        return hostAddress
                    }
                }
            }
        }
        return ""
    }


    /**
     * Buckets TelephonyManager.dataNetworkType by generation. A missing TelephonyManager,
     * NETWORK_TYPE_UNKNOWN, or any type not listed gives NETWORK_UNKNOWN.
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    @NetworkType
    fun getMobileNetworkType(context: Context): Int {
        val telephony = context.getSystemService(TelephonyManager::class.java)
                ?: return NETWORK_UNKNOWN
        return when (telephony.dataNetworkType) {
            NETWORK_TYPE_GPRS, NETWORK_TYPE_EDGE, NETWORK_TYPE_CDMA,
            NETWORK_TYPE_1xRTT, NETWORK_TYPE_IDEN -> NETWORK_2G
            NETWORK_TYPE_UMTS, NETWORK_TYPE_EVDO_0, NETWORK_TYPE_EVDO_A,
            NETWORK_TYPE_HSDPA, NETWORK_TYPE_HSUPA, NETWORK_TYPE_HSPA,
            NETWORK_TYPE_EVDO_B, NETWORK_TYPE_EHRPD, NETWORK_TYPE_HSPAP -> NETWORK_3G
            // 19: 隐藏常量 NETWORK_TYPE_LTE_CA
            NETWORK_TYPE_LTE, 19 -> NETWORK_4G
            NETWORK_TYPE_NR -> NETWORK_5G
            NETWORK_TYPE_UNKNOWN -> NETWORK_UNKNOWN
            else -> NETWORK_UNKNOWN
        }
    }


    /**
     * WifiInfo.ipAddress holds the first octet in its lowest byte, so bytes are printed from least
     * significant upward: 0x0101A8C0 gives 192.168.1.1. A missing WifiManager or connection info
     * gives an empty string, and an ipAddress of 0 formats as 0.0.0.0.
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun getWifiIpAddress(): String = app.getSystemService(WifiManager::class.java)?.let {
        val wifiInfo = it.connectionInfo ?: return@let ""
        val ipAddress = wifiInfo.ipAddress
        "${ipAddress and 0xff}" +
                ".${ipAddress shr 8 and 0xff}" +
                ".${ipAddress shr 16 and 0xff}" +
                ".${ipAddress shr 24 and 0xff}"
    } ?: ""


    /**
     * True only when the system has marked the default network as validated, meaning internet
     * access was confirmed; a connected link alone is not enough.
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun isInternetConnected(): Boolean {
        val manager = app.getSystemService<ConnectivityManager>() ?: return false
        val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            ?: return false
        return networkCapabilities.hasCapability(NET_CAPABILITY_VALIDATED)
    }


    /**
     * Looks only at the default network, so this is false when cellular is up but Wi-Fi is the
     * default.
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun isCellularConnected(): Boolean {
        val manager = app.getSystemService(ConnectivityManager::class.java) ?: return false
        val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            ?: return false
        return networkCapabilities.hasTransport(TRANSPORT_CELLULAR)
    }


    /**
     * Reports whether the default network uses Wi-Fi, not whether the radio is on; isWifiEnabled
     * covers the radio.
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun isWifiConnected(): Boolean {
        val manager = app.getSystemService(ConnectivityManager::class.java) ?: return false
        val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        return networkCapabilities?.hasTransport(TRANSPORT_WIFI) ?: false
    }


    /**
     * Reflects the Wi-Fi radio switch, independent of whether any network is connected.
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun isWifiEnabled(): Boolean {
        val manager = app.getSystemService(WifiManager::class.java) ?: return false
        return manager.isWifiEnabled
    }


    /**
     * 异步获取WiFi名称
     */
    @SuppressLint("MissingPermission")
    suspend fun awaitSsid(): String = suspendCoroutine { requestSsid { ssid -> it.resume(ssid) } }


    /**
     * Delivers the SSID with surrounding quotes removed, e.g. "HomeNet" in quotes becomes HomeNet;
     * an empty string means no Wi-Fi or an unreadable name. Below Q the result is given
     * synchronously. From Q it may arrive later, from a connectivity callback, and only once a
     * capability change is delivered to the registered callback.
     */
    @SuppressLint("MissingPermission")
    fun requestSsid(callback: (ssid: String) -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            callback(readSsid())
            return
        }
        val connectivityManager = app.getSystemService(ConnectivityManager::class.java)!!
        // Returning early avoids registering a callback when no network has Wi-Fi transport to
        // report.
        if (connectivityManager.allNetworks.none { connectivityManager.getNetworkCapabilities(it)?.hasTransport(TRANSPORT_WIFI) == true }) {
            callback("")
            return
        }
        val request = NetworkRequest.Builder()
            .addTransportType(TRANSPORT_WIFI)
            .build()
        // From Android S, FLAG_INCLUDE_LOCATION_INFO is needed for transportInfo to carry the real
        // SSID instead of a redacted one; in this branch the placeholder maps to an empty string
        // with no fallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                connectivityManager.registerNetworkCallback(request, object : ConnectivityManager.NetworkCallback(
                    ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO
                ) {
                    override fun onCapabilitiesChanged(
                        network: Network,
                        networkCapabilities: NetworkCapabilities,
                    ) {
                        // Unregistering first makes the callback one-shot, so later capability
                        // changes do not invoke callback again.
                        connectivityManager.unregisterNetworkCallback(this)
                        val wifiInfo = networkCapabilities.transportInfo?.cast<WifiInfo>()
                        val ssid = wifiInfo?.ssid
                        if (ssid == "<unknown ssid>") {
                            callback("")
                        } else {
                            callback(ssid?.replace("\"", "") ?: "")
                        }
                    }
                })
            } catch (e: Throwable) {
                // Any registration failure falls back to reading the SSID directly from
                // WifiManager.
                callback(readSsid())
            }
        } else {
            try {
                connectivityManager.registerNetworkCallback(request, object : ConnectivityManager.NetworkCallback() {
                    override fun onCapabilitiesChanged(
                        network: Network,
                        networkCapabilities: NetworkCapabilities,
                    ) {
                        connectivityManager.unregisterNetworkCallback(this)
                        val wifiInfo = networkCapabilities.transportInfo?.cast<WifiInfo>()
                        val ssid = wifiInfo?.ssid
                        // Before S, transportInfo may lack the name, so an empty or placeholder
                        // SSID falls back to readSsid instead of returning empty.
                        if (ssid.isNullOrEmpty() || ssid == "<unknown ssid>") {
                            callback(readSsid())
                            return
                        }
                        callback(ssid.replace("\"", ""))
                    }
                })
            } catch (e: Throwable) {
                callback(readSsid())
            }
        }
    }


    /**
     * Reads WifiManager's connection info directly; the placeholder <unknown ssid>, reported when
     * the name is hidden such as without location access, and empty values both become an empty
     * string.
     */
    private fun readSsid(): String {
        val ssid = app.getSystemService(WifiManager::class.java)!!.connectionInfo.ssid
        if (ssid.isNullOrEmpty() || ssid == "<unknown ssid>") return ""
        return ssid.replace("\"", "")
    }


    /**
     * Restricts annotated Int values to the NETWORK_* constants for lint checks; with SOURCE
     * retention the annotation is not kept at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(value = [
        NETWORK_NONE, NETWORK_UNKNOWN, NETWORK_ETHERNET, NETWORK_WIFI,
        NETWORK_2G, NETWORK_3G, NETWORK_4G, NETWORK_5G, NETWORK_VPN])
    annotation class NetworkType


}
