package com.example.locationtracking.sdk

import com.example.locationtracking.core.model.GeoAddress
import com.example.locationtracking.sdk.provider.ProviderLocationAddress

/**
 * 把 provider 返回的 [ProviderLocationAddress] 转成 SDK 公开的 [GeoAddress]。
 * 公开模型语义：street = 道路名 / 乡镇 fallback；poi = preferPoi 时取 POI，否则取 POI ?: 详细地址。
 */
internal fun ProviderLocationAddress.toGeoAddress(preferPoi: Boolean): GeoAddress {
    return GeoAddress(
        province = province,
        city = city,
        district = district,
        street = street?.takeIf { it.isNotBlank() } ?: town,
        streetNumber = streetNumber,
        poiName = if (preferPoi) poiName else (poiName?.takeIf { it.isNotBlank() } ?: formattedAddress),
    )
}
