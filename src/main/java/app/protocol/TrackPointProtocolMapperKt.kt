/*
 * Converts a locally recorded LocationPoint into the protobuf Coordinate used by the tracking
 * protocol.
 */
package app.protocol

import app.location.track.LocationPoint
import app.location.track.PointType
import com.example.locationtracking.protocol.Address
import com.example.locationtracking.protocol.Coordinate
import com.example.locationtracking.protocol.LocationType

/**
 * 将本地记录点转为 protobuf Coordinate
 */
fun LocationPoint.toCoordinate(): Coordinate {
    val builder = Coordinate.newBuilder()
        .setLng(longitude)
        .setLat(latitude)
        .setType(
            when (pointType) {
                // The when expression must cover every PointType, so adding a point type fails to
                // compile until it is mapped here.
                PointType.NORMAL -> LocationType.LOCATION_NORMAL
                PointType.ARRIVAL -> LocationType.LOCATION_ARRIVAL
                PointType.LEAVE -> LocationType.LOCATION_LEAVE
            }
        )
        .setDirection(bearing ?: 0.0)
        .setSpeed(speed ?: 0.0)
        .setAccuracy(accuracy)
        .setTimePeriod(timestamp / 1000)
        .setSendSensitive(false)

    // An empty address leaves the field unset, and null parts become empty strings because
    // protobuf setters reject null.
    val addr = address?.takeIf { !it.isEmpty }
    if (addr != null) {
        builder.setAddress(
            Address.newBuilder()
                .setProvince(addr.province ?: "")
                .setCity(addr.city ?: "")
                .setDistrict(addr.district ?: "")
                .setStreet(addr.street ?: "")
                .setStreetNumber(addr.streetNumber ?: "")
                .setPoiName(addr.poiName ?: "")
                .build()
        )
    }

    return builder.build()
}
