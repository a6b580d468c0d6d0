@file:JvmName("LocationExt")

package com.solnevik.watcher.ext

import com.baidu.location.BDLocation
import com.solnevik.common.bean.Address

/** The address parts of a located position; the place name is the nearest POI. */
fun BDLocation.toAddress(): Address =
    Address(province, city, district, street, streetNumber, poiList?.firstOrNull()?.name)
