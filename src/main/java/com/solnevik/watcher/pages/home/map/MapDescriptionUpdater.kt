/*
 * Sets the map description text to the map's approval number, falling back to a string resource
 * when that number is null or empty.
 */
package com.solnevik.watcher.pages.home.map

import com.solnevik.watcher.R

internal class MapDescriptionUpdater(private val delegate: BDMapDelegate) {
    suspend operator fun invoke(value: Int) {
        // The Int argument is not read; each call just re-reads the current map.
        delegate.binding.tvMapDesc.text =
            if (delegate.mapView.map.mapApprovalNumber.isNullOrEmpty()) {
                delegate.context.getString(R.string.map_approval_number)
            } else {
                delegate.mapView.map.mapApprovalNumber
            }
    }
}
