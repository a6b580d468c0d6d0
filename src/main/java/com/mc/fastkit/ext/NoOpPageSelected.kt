/*
 * A shared do-nothing callback, used as the default for page-selected events.
 */
package com.mc.fastkit.ext

internal object NoOpPageSelected : (Int) -> Unit {
    override fun invoke(p1: Int) {}
}
