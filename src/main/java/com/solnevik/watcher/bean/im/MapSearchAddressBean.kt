/*
 * Holds one map search result: name, distance, address, an optional Baidu LatLng and a checked
 * flag. Its mutable fields let an instance start empty and be filled later.
 */
package com.solnevik.watcher.bean.im

import com.baidu.mapapi.model.LatLng

class MapSearchAddressBean {

    var name: String = ""
    //距离
    var distance: Int = 0
    //地址
    var address: String = ""
    /**
     * Null only after the empty constructor; the full constructor requires a non-null LatLng.
     */
    var latLng: LatLng? = null
    var isChecked: Boolean = false

    constructor(){}
    constructor(
        name: String,
        distance: Int,
        address: String,
        latLng: LatLng,
        isChecked: Boolean
    ) {
        this.name = name
        this.distance = distance
        this.address = address
        this.latLng = latLng
        this.isChecked = isChecked
    }

    override fun toString(): String {
        return "MapSearchAddressBean(name='$name', distance=$distance, address='$address', latLng=$latLng, isChecked=$isChecked)"
    }


}
