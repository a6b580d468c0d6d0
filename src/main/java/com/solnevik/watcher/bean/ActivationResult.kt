/*
 * Holds one nullable channel value, typed Int rather than the String used in Activation.
 */
package com.solnevik.watcher.bean

data class ActivationResult(
    val adChannel: Int? = null
)
