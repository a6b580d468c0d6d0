/*
 * Wraps lambdas in a ViewPager2.OnPageChangeCallback, registers it on the pager and returns it, so
 * the caller can later pass it to unregisterOnPageChangeCallback. addPageCallback forwards all
 * three events and uses shared no-op objects as defaults; each other function forwards one event
 * and ignores the rest. Every call registers a new callback, so calling the same function twice
 * delivers each event twice.
 */
package com.mc.fastkit.ext

import androidx.viewpager2.widget.ViewPager2

/**
 * Registers a page change callback that forwards to the given lambdas.
 * Returns the registered callback.
 */
fun ViewPager2.addPageCallback(
    onPageScrolled: (Int, Float, Int) -> Unit = NoOpPageScrolled,
    onPageSelected: (Int) -> Unit = NoOpPageSelected,
    onPageScrollStateChanged: (Int) -> Unit = NoOpPageScrollStateChanged,
): ViewPager2.OnPageChangeCallback {
    val listener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Written as .invoke, the call can only resolve to the lambda parameter, not to the
            // overriding method of the same name.
            onPageScrolled.invoke(position, positionOffset, positionOffsetPixels)
        }
        override fun onPageSelected(position: Int) {
            onPageSelected.invoke(position)
        }
        override fun onPageScrollStateChanged(state: Int) {
            onPageScrollStateChanged.invoke(state)
        }
    }
    // The returned object is the caller's only handle for removing this registration.
    registerOnPageChangeCallback(listener)
    return listener
}

fun ViewPager2.addOnPageScrolledCallback(callback: (position: Int, positionOffset: Float, positionOffsetPixels: Int) -> Unit): ViewPager2.OnPageChangeCallback {
    // Only page-scrolled events reach the callback; the selected and state events are dropped.
    val cb = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            callback(position, positionOffset, positionOffsetPixels)
        }
        override fun onPageSelected(position: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}
    }
    registerOnPageChangeCallback(cb)
    return cb
}

fun ViewPager2.addOnPageSelectedCallback(callback: (position: Int) -> Unit): ViewPager2.OnPageChangeCallback {
    // Only the selected position is forwarded, as the page index.
    val cb = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {
            callback(position)
        }
        override fun onPageScrollStateChanged(state: Int) {}
    }
    registerOnPageChangeCallback(cb)
    return cb
}

fun ViewPager2.addOnPageScrollStateChangedCallback(callback: (state: Int) -> Unit): ViewPager2.OnPageChangeCallback {
    // Only scroll-state changes reach the callback, as ViewPager2 SCROLL_STATE_ constants.
    val cb = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {}
        override fun onPageScrollStateChanged(state: Int) {
            callback(state)
        }
    }
    registerOnPageChangeCallback(cb)
    return cb
}
