/*
 * Adapts a function to a lifecycle Observer that hands each changed value to it, with equality and
 * hash taken from the wrapped function.
 */
package com.solnevik.watcher.pages.login.dialog

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer 实现，接受函数回调
 */
class LoginPhoneFunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: T) {
        function.invoke(t)
    }

    /**
     * Equality crosses classes: a LoginFunctionObserver wrapping an equal function also counts as
     * equal, since only the delegate is compared.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter)
            return false

        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
