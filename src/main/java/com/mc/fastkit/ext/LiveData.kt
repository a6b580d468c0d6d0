/*
 * Adds extensions to LiveData: a read that falls back when the value is null, observers that run
 * only once, and suspend setters that assign on the main dispatcher.
 */
package com.mc.fastkit.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The default is also returned when null was set on purpose.
 */
fun <T> LiveData<T>.valueOrDefault(default: T) = value ?: default

fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: (t: T) -> Unit) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            // The observer is removed before the callback runs, so a value set inside the callback
            // is not delivered to it again.
            removeObserver(this)
            observer(value)
        }
    })
}

fun <T> LiveData<T>.observeForeverOnce(observer: (t: T) -> Unit) {
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            observer(value)
        }

    })
}

suspend fun <T> MutableLiveData<T>.update(newValue: T) {
    // The caller waits until the assignment on the main thread has finished, so both aliases below
    // assign directly rather than queuing a post.
    withContext(Dispatchers.Main) {
        value = newValue
    }
}

suspend fun <T> MutableLiveData<T>.setValueSuspend(newValue: T) = update(newValue)

suspend fun <T> MutableLiveData<T>.postValueAwait(newValue: T) = update(newValue)
