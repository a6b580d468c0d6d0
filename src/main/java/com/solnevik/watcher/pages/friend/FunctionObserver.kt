/*
 * Adapts a plain Kotlin function into a LiveData Observer, passing it every value.
 */
package com.solnevik.watcher.pages.friend

import androidx.lifecycle.Observer

/**
 * 函数式观察者
 */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        function(t)
    }
}
