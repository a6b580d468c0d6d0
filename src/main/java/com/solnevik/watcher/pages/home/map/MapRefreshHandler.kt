/*
 * Ignores its Int argument and has the delegate refresh the markers.
 */
package com.solnevik.watcher.pages.home.map

internal class MapRefreshHandler(private val delegate: BDMapDelegate) {
    suspend operator fun invoke(value: Int) {
        delegate.refreshMarkers()
    }
}
