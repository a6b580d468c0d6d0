/*
 * Adapts the Baidu forward-geocode listener to a single callback that takes a nullable coordinate.
 * Reverse results are ignored, so this listener only suits geocode requests.
 */
package com.solnevik.watcher.utils

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult

class ForwardGeoCodeListener(private val callback: (LatLng?) -> Unit) : OnGetGeoCoderResultListener {
    override fun onGetGeoCodeResult(result: GeoCodeResult?) {
        // Errors, a missing location, or a latitude or longitude of exactly 0.0 all produce null,
        // so callers see one failure value.
        if (result == null
            || result.error != SearchResult.ERRORNO.NO_ERROR
            || result.location == null
            || result.location.latitude == 0.0
            || result.location.longitude == 0.0
        ) {
            callback.invoke(null)
            return
        }
        callback.invoke(result.location)
    }

    override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) = Unit
}
