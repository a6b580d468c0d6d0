package com.solnevik.watcher.pages.home.map

import com.solnevik.watcher.R

class MapDescriptionUpdater(private val delegate: BDMapDelegate) {
    /**
     * Falls back to the map_approval_number string when the map data has a null or empty approval
     * number.
     */
    suspend operator fun invoke(value: Int) {
        delegate.binding.tvMapDesc.text =
            if (delegate.mapData.map.mapApprovalNumber.isNullOrEmpty()) {
                delegate.context.getString(R.string.map_approval_number)
            } else {
                delegate.mapData.map.mapApprovalNumber
            }
    }
}
