package com.solnevik.watcher.utils

import com.baidu.mapapi.model.LatLng
import com.solnevik.common.bean.Address
import com.solnevik.watcher.bean.SearchTagBean

/**
 * 地址标签选点：地图中心的地址与按关键字查找的地点，结果以 SearchTagBean 列表回调（失败为 null）。
 */
object AddressTagSearchUtils {

    /** 坐标→地址：地图中心点对应的地址。 */
    fun reverseGeoCode(latLng: LatLng, callback: (List<SearchTagBean>?) -> Unit) {
        GeoCodeUtils.reverseGeoCode(latLng) { result ->
            val address = result?.address
            if (address.isNullOrEmpty()) {
                callback(null)
            } else {
                callback(listOf(SearchTagBean(true, Address("", "", "", address, "", address), result.location ?: latLng)))
            }
        }
    }

    /** 关键字→地点：在中心点所在城市按关键字查找（地理编码），找不到为 null。 */
    fun searchNearbyPoi(query: String, center: LatLng, callback: (List<SearchTagBean>?) -> Unit) {
        GeoCodeUtils.reverseGeoCode(center) { result ->
            GeoCodeUtils.geocodeAddress(result?.addressDetail?.city.orEmpty(), query) { latLng ->
                if (latLng == null) {
                    callback(null)
                } else {
                    callback(listOf(SearchTagBean(true, Address("", "", "", query, "", query), latLng)))
                }
            }
        }
    }
}
