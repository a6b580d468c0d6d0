/*
 * A shared do-nothing callback, used as the default for scroll-state changes.
 */
package com.mc.fastkit.ext

internal object NoOpPageScrollStateChanged : (Int) -> Unit {
    override fun invoke(p1: Int) {}
}
