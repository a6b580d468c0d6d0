package ui.feedback

import com.mc.fastkit.ext.app
import com.solnevik.common.R
import com.solnevik.common.bean.Address

/**
 * Picks the most specific non-empty part of an [Address] for display,
 * falling back to the unknown-location text.
 */
fun displayName(address: Address?): String {
    // Fields run from most to least specific. Null and empty values are skipped, and an all-empty
    // address falls back just like a null one.
    return if (address == null) app.getString(R.string.unknown_location)
    else if (!address.poiName.isNullOrEmpty()) address.poiName
    else if (!address.street.isNullOrEmpty()) address.street
    else if (!address.district.isNullOrEmpty()) address.district
    else if (!address.city.isNullOrEmpty()) address.city
    else if (!address.province.isNullOrEmpty()) address.province
    else app.getString(R.string.unknown_location)
}
