/*
 * Adapts a one-argument Kotlin function into a LiveData Observer and exposes that function through
 * FunctionAdapter.
 */
package com.solnevik.watcher.pages.voice.dialog

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(t: T) {
        function.invoke(t)
    }

    /**
     * Two observers are equal when their wrapped functions are equal. Equality-based lookups, such
     * as removing an observer, can then match a new wrapper around the same function.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter
                && getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
    }

    /**
     * Hashing the same delegate keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
