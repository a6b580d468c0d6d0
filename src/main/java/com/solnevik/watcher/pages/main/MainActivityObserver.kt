/*
 * Adapts a function into a LiveData Observer that passes each value straight to it. Equality and
 * hash code follow the wrapped function, so the only Observer equal to it is another
 * FunctionAdapter wrapping an equal function.
 */
package com.solnevik.watcher.pages.main

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class MainActivityObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
