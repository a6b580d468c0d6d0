/*
 * Ignores the Boolean it receives and asks the delegate to reapply the marker animation state.
 */
package com.solnevik.watcher.pages.home.map

internal class BooleanChangeHandler(private val delegate: BDMapDelegate) {
    suspend operator fun invoke(value: Boolean) {
        delegate.applyMarkerAnimationState()
    }
}
