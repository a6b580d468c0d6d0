package com.example.locationtracking.core.model

/**
 * Structured address information.
 *
 * All fields are optional.
 */
data class GeoAddress(
    val province: String? = null,
    val city: String? = null,
    val district: String? = null,
    val street: String? = null,
    val streetNumber: String? = null,
    val poiName: String? = null
) {
    /** True when every field is null or blank. */
    val isEmpty: Boolean
        get() = province.isNullOrBlank()
            && city.isNullOrBlank()
            && district.isNullOrBlank()
            && street.isNullOrBlank()
            && streetNumber.isNullOrBlank()
            && poiName.isNullOrBlank()
}
