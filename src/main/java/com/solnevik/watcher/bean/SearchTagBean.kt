/*
 * Pairs an Address with a map LatLng; selected and latLng can be reassigned.
 */
package com.solnevik.watcher.bean

import com.baidu.mapapi.model.LatLng
import com.solnevik.common.bean.Address

data class SearchTagBean(
        var selected: Boolean = false,
        val info: Address,
        var latLng: LatLng
)
