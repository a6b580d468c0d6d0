/*
 * Extends MaterialShapeDrawable so that registered listeners hear every drawable state change
 * before the Material drawable handles it.
 */
package com.mc.fastkit.view.shadow

import com.google.android.material.shape.MaterialShapeDrawable

class ShadowDrawable : MaterialShapeDrawable() {

    @JvmField
    val listeners: MutableList<OnStateChangedListener> = ArrayList()

    public override fun onStateChange(state: IntArray): Boolean {
        // Listeners run first, in registration order, and the result of super still decides what
        // is returned.
        listeners.forEach { it.onStateChanged(state) }
        return super.onStateChange(state)
    }

    interface OnStateChangedListener {
        fun onStateChanged(state: IntArray)
    }

    fun removeOnStateChangedListener(onStateChangedListener: OnStateChangedListener) {
        listeners.remove(onStateChangedListener)
    }

    fun setOnStateChangedListener(onStateChangedListener: OnStateChangedListener) {
        // Adds without replacing, and the same listener can be added more than once.
        listeners.add(onStateChangedListener)
    }
}
