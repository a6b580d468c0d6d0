/*
 * Adapts the Baidu reverse-geocode listener to one nullable callback and ignores forward results.
 */
package com.solnevik.watcher.utils

import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult

class ReverseGeoCodeListener(
    private val callback: (ReverseGeoCodeResult?) -> Unit,
) : OnGetGeoCoderResultListener {
    override fun onGetGeoCodeResult(result: GeoCodeResult?) = Unit

    override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
        // Errors and results with a null or empty address are reported as null, so any non-null
        // result passed on carries an address.
        if (result == null
            || result.error != SearchResult.ERRORNO.NO_ERROR
            || result.address.isNullOrEmpty()
        ) {
            callback.invoke(null)
            return
        }
        callback.invoke(result)
    }
}
