@file:JvmName("MapExt")

package com.solnevik.watcher.ext

import com.baidu.mapapi.animation.Animation
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.solnevik.common.bean.Address

/** Runs [block] once the marker animation has ended. */
fun Animation.setOnAnimationEnd(block: () -> Unit) = setAnimationListener(object : Animation.AnimationListener {
    override fun onAnimationStart() = Unit
    override fun onAnimationEnd() = block()
    override fun onAnimationCancel() = Unit
    override fun onAnimationRepeat() = Unit
})

/** The address a reverse geocode found (its formatted text as the street line). */
fun toAddressFromGeo(result: ReverseGeoCodeResult): Address? =
    result.address?.takeIf { it.isNotEmpty() }?.let { Address(null, null, null, it, null, null) }
