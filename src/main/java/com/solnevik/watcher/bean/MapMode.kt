/*
 * Closed choice between two map display modes: Classic or Satellite.
 */
package com.solnevik.watcher.bean

sealed class MapMode {
    data object Classic : MapMode()

    data object Satellite : MapMode()
}
