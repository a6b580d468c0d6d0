/*
 * A shared do-nothing callback, used as the default for page-scrolled events.
 */
package com.mc.fastkit.ext

internal object NoOpPageScrolled : (Int, Float, Int) -> Unit {
    override fun invoke(p1: Int, p2: Float, p3: Int) {}
}
