/*
 * Passes a selected map marker on to the delegate's marker-click handling.
 */
package com.solnevik.watcher.pages.home.map

import com.baidu.mapapi.map.Marker

internal class MarkerSelectedHandler(private val delegate: BDMapDelegate) {
    suspend operator fun invoke(marker: Marker) {
        delegate.handleMarkerClick(marker)
    }
}
