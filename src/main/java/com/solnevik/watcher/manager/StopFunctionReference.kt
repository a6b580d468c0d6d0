/*
 * Wraps `stop()` on one manager as a no-argument function value.
 */
package com.solnevik.watcher.manager

internal class StopFunctionReference(private val receiver: LocationManager) :
    Function0<Unit> {
    override fun invoke(): Unit = receiver.stop()
}
