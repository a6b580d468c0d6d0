/*
 * Wraps a function as a LiveData observer that forwards each value to it.
 */
package com.solnevik.watcher.pages.im

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) = function(value)

    /**
     * Equality goes by the wrapped function, so a new wrapper around the same function matches an
     * earlier one wherever observers are compared with equals.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()
}
