/*
 * Holds an address resolved for a location, with every part optional and defaulting to null.
 */
package com.example.locationtracking.sdk.model

data class RealtimeAddress(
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
    val poiName: String? = null,
) {
    /**
     * True when formatted address, street, district or city has non-blank text; other fields
     * alone, such as only country set, give false.
     */
    fun isUsable(): Boolean {
        return !formattedAddress.isNullOrBlank() ||
            !street.isNullOrBlank() ||
            !district.isNullOrBlank() ||
            !city.isNullOrBlank()
    }
}
