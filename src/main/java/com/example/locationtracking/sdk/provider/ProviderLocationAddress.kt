/*
 * Optional address details a provider may attach to a location fix; every field defaults to null,
 * so providers fill only what they know.
 */
package com.example.locationtracking.sdk.provider

data class ProviderLocationAddress(
    val formattedAddress: String? = null,
    val country: String? = null,
    val province: String? = null,
    val city: String? = null,
    val district: String? = null,
    val town: String? = null,
    val street: String? = null,
    val streetNumber: String? = null,
    val cityCode: String? = null,
    val adCode: String? = null,
    val poiName: String? = null
)
