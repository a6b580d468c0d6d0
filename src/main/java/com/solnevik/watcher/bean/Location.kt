/*
 * Room entity and Parcelable for one recorded position. It stores lat and lng with speed,
 * accuracy, address, duration and type codes, and computes converted coordinates on each read
 * through wgs84ToBd09. imPush is neither parceled nor stored.
 */
package com.solnevik.watcher.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.baidu.mapapi.model.LatLng
import com.solnevik.common.bean.Address
import com.solnevik.watcher.ext.wgs84ToBd09
import app.parcel.Tag

@Entity
@Tag
data class Location(
    @PrimaryKey(autoGenerate = true) var id: Long = 0L,
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var speed: Float = 0.0F,
    var accuracy: Float = 0.0F,
    var address: Address? = null,
    //持续时间
    var timePeriod: Long = 0L,
    //经纬度类型
    var type: Int = 0,

    var locType: Int = 61,

    // 不写入 Parcel，也不存入数据库
    @Ignore var imPush: ImPush? = null
) : Parcelable {

    val latLng: LatLng
        get() = LatLng(lat, lng)

    /**
     * Converts again on every access; lat09 and lng09 each read it, so reading both converts
     * twice.
     */
    val latLng09: LatLng
        get() = latLng.wgs84ToBd09()

    val lat09: Double get() = latLng09.latitude

    val lng09: Double get() = latLng09.longitude

    /**
     * The write order must match the reads in createFromParcel: id, lat, lng, speed, accuracy,
     * address, timePeriod, type, then locType.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.also {
            it.writeLong(id)
            it.writeDouble(lat)
            it.writeDouble(lng)
            it.writeFloat(speed)
            it.writeFloat(accuracy)
            it.writeParcelable(address, flags)
            it.writeLong(timePeriod)
            it.writeInt(type)
            it.writeInt(locType)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    data class ImPush(
        val stayCount: Int,
        val isNewLocation: Boolean = false,
        val residenceTime: Long = 0
    )

    class Creator : Parcelable.Creator<Location> {
        /**
         * Fills the first nine constructor parameters by position, so imPush keeps its default of
         * null in the rebuilt copy.
         */
        override fun createFromParcel(parcel: Parcel): Location {
            return Location(
                parcel.readLong(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readParcelable(Location::class.java.classLoader),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls<Location>(size)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = Creator()
    }


}
