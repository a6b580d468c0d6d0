package com.mc.fastkit.ext

/**
 * Scrolls a list by itself between [start] and [stop].
 */
interface AutoScroller {
    fun start()
    fun stop()
}
