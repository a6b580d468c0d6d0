/*
 * Parcelable address parts, plus a property that joins the non-empty parts into one string with no
 * separators.
 */
package com.solnevik.common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Address(
    val province: String?,
    val city: String?,
    val district: String?,
    val street: String?,
    val streetNumber: String?,
    val poiName: String? = null
) : Parcelable {

    val addressStr: String
        get() {
            val sb = StringBuilder()
            // Province is skipped when it equals city, so province "X" and city "X" yield "X"
            // once.
            if (this.city != this.province && !this.province.isNullOrEmpty()) {
                sb.append(this.province)
            }
            if (!this.city.isNullOrEmpty()) {
                sb.append(this.city)
            }
            if (!this.district.isNullOrEmpty()) {
                sb.append(this.district)
            }
            if (!this.street.isNullOrEmpty()) {
                sb.append(this.street)
            }
            if (!this.streetNumber.isNullOrEmpty()) {
                sb.append(this.streetNumber)
            }
            // A null poiName becomes an empty search string, which is always contained, so nothing
            // is appended; otherwise poiName is added only if the text built so far lacks it.
            if (!sb.contains(this.poiName ?: "")) {
                sb.append(this.poiName)
            }
            return sb.toString().trim()
        }

}
