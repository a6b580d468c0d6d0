package com.mc.fastkit.ext

import android.view.View
import androidx.viewbinding.ViewBinding

// ---------------- ViewBinding helpers ----------------

/**
 * ViewBinding.setClickListenersBy(listener, views)
 *
 * Binds click listener to the views returned by [views].
 *
 * Example:
 * ```
 * binding.setClickListenersBy(onClick) { arrayOf(root) }
 * ```
 */
fun ViewBinding.setClickListenersBy(
    listener: View.OnClickListener?,
    views: ViewBinding.() -> Array<View>
) {
    // The views lambda runs once, with this binding as receiver, so only views returned at this
    // moment get the listener.
    views().forEach { it.setOnClickListener(listener) }
}

/**
 * ViewBinding.setClickListeners(listener, vararg views)
 *
 * Bind click listener to provided views immediately.
 *
 * Example:
 * ```
 * binding.setClickListeners(onClick, binding.btnOk, binding.btnCancel)
 * ```
 */
fun ViewBinding.setClickListeners(listener: View.OnClickListener?, vararg views: View) {
    // Passing null removes any existing click listener from these views.
    views.forEach { it.setOnClickListener(listener) }
}

/**
 * ViewBinding.setClickListenersWithDelay(delay, listener, views)
 *
 * Binds listener to the provided views through [setDebouncedClickListener] with the given delay.
 *
 * Example:
 * ```
 * binding.setClickListenersWithDelay(500, onClick, arrayOf(binding.btnSubmit, binding.btnBack))
 * ```
 */
fun ViewBinding.setClickListenersWithDelay(
    delay: Long,
    listener: View.OnClickListener?,
    views: Array<out View>
) {
    // A null listener still installs a debounced handler, which then does nothing on click, unlike
    // the non-delayed variants, where null clears the listener.
    views.forEach { it.setDebouncedClickListener(delay) { listener?.onClick(it) } }
}

/**
 * ViewBinding.setClickListenersDefaultDelay(listener, vararg views)
 *
 * Same as [setClickListenersWithDelay] with default delay of 500ms.
 *
 * Example:
 * ```
 * binding.setClickListenersDefaultDelay(onClick, binding.btnSave)
 * ```
 */
fun ViewBinding.setClickListenersDefaultDelay(
    listener: View.OnClickListener?,
    vararg views: View
) = setClickListenersWithDelay(500L, listener, views)
