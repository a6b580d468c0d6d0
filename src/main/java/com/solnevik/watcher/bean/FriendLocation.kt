/*
 * Carries a friend's raw position, address, speed and meeting timestamps, and is parcelable for
 * Android. The derived getters wrap lat/lng in a Baidu LatLng and convert it from WGS-84 to BD-09
 * on each access.
 */
package com.solnevik.watcher.bean

import android.os.Parcelable
import com.baidu.mapapi.model.LatLng
import com.solnevik.common.bean.Address
import com.solnevik.watcher.ext.wgs84ToBd09
import kotlinx.parcelize.Parcelize

@Parcelize
data class FriendLocation(
    var lat: Double,
    var lng: Double,
    var address: Address? = null,
    var speed: Float = 0f,
    var type: Int = 0,
    var pairTime: Long = 0,// 配对时间
    var arrivalTime: Long = 0,// 到达时间
    var lastMeetingTime: Long = 0,// 最近一次相遇时间
    var endMeetingTime: Long = 0// 结束相遇时间
) : Parcelable {

    val latLng: LatLng
        get() = LatLng(lat, lng)
    val latLng09: LatLng
        get() = latLng.wgs84ToBd09()

    /**
     * Each of lat09 and lng09 repeats the conversion, so read latLng09 once when both values are
     * needed.
     */
    val lat09: Double get() = latLng09.latitude

    val lng09: Double get() = latLng09.longitude

    /**
     * 经纬度都不为0 才表示位置有效
     */
    fun isValid() = lat != 0.0 && lng != 0.0

}
