/*
 * Wraps a function as a LiveData Observer that receives each emitted value.
 */
package com.solnevik.watcher.pages.home

import androidx.lifecycle.Observer

/**
 * 函数式观察者
 */
internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        function(t)
    }
}
