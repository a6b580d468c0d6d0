/*
 * Wraps Baidu GeoCoder searches so that each request creates its own GeoCoder and routes the
 * outcome through the matching listener. The coder is destroyed before the result is passed on,
 * and the suspend variant turns the reverse-geocode callback into a coroutine result.
 */
package com.solnevik.watcher.utils

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.geocode.GeoCodeOption
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

object GeoCodeUtils {

/**
 * 地理编码（地址→坐标）。
 */
fun geocodeAddress(city: String, address: String, callback: (LatLng?) -> Unit) {
    val geoCoder = GeoCoder.newInstance()
    // Destroying the coder inside the callback, before forwarding, ties its lifetime to exactly
    // one response.
    geoCoder.setOnGetGeoCodeResultListener(ForwardGeoCodeListener { location ->
        geoCoder.destroy()
        callback(location)
    })
    geoCoder.geocode(GeoCodeOption().city(city).address(address))
}

/**
 * Switches to the main dispatcher and suspends until the listener fires, then resumes with the
 * filtered result or null.
 */
suspend fun reverseGeoCodeSuspend(latLng: LatLng): ReverseGeoCodeResult? = withContext(Dispatchers.Main) {


    suspendCancellableCoroutine { continuation ->
        reverseGeoCode(latLng) { result ->
            continuation.resume(result)
        }
    }
}

/**
 * 地理编码（坐标→地址）。
 */
fun reverseGeoCode(latLng: LatLng, callback: (ReverseGeoCodeResult?) -> Unit) {
    val geoCoder = GeoCoder.newInstance()
    geoCoder.setOnGetGeoCodeResultListener(ReverseGeoCodeListener { result ->
        geoCoder.destroy()
        callback(result)
    })
    geoCoder.reverseGeoCode(ReverseGeoCodeOption().location(latLng))
}
}
