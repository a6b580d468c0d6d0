/*
 * Base for lifecycle-observing map delegates that stores one map-loaded callback; each set
 * replaces the previous one, and the getter returns null until one is set.
 */
package com.solnevik.watcher.pages.home.map

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * 地图代理
 */
abstract class AbsMapDelegate : DefaultLifecycleObserver {
    private var mapLoadedListener: MapLoadedListener? = null

    fun getOnMapLoadedListener(): MapLoadedListener? = mapLoadedListener

    fun setOnMapLoadedListener(callback: MapLoadedListener) {
        this.mapLoadedListener = callback
    }

    /**
     * 地图加载监听器
     */
    fun interface MapLoadedListener {

        /**
         * 地图加载完成
         */
        fun onMapLoaded()
    }
}
