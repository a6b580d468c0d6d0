package com.solnevik.watcher.widget

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * App-wide event bus keyed by name. An observer gets the values posted after it registers;
 * a value posted as sticky (postStickyValue / setStickyData) also reaches observers that register
 * later, and the sticky accessors (sticky, getSticky, ...) always hand the latest value to a new
 * observer. Observers follow their LifecycleOwner like any LiveData observer.
 */
object LiveDataBus {

    private val channels = HashMap<String, Channel>()

    val instance: LiveDataBus get() = this

    @Synchronized
    private fun channel(key: String, sticky: Boolean): BusLiveData<Any?> =
        BusLiveData(channels.getOrPut(key) { Channel() }, sticky)

    @Suppress("UNCHECKED_CAST")
    private fun <T> typed(key: String, sticky: Boolean): BusLiveData<T> = channel(key, sticky) as BusLiveData<T>

    fun <T> getEvent(key: String): BusLiveData<T> = typed(key, false)
    fun <T> with(key: String): BusLiveData<T> = typed(key, false)
    fun <T> event(key: String): BusLiveData<T> = typed(key, false)
    fun <T> getStickyLiveData(key: String): BusLiveData<T> = typed(key, true)
    fun get(key: String): BusLiveData<Any?> = channel(key, false)
    fun getChannel(key: String): BusLiveData<Any?> = channel(key, false)
    fun channel(key: String): BusLiveData<Any?> = channel(key, false)
    fun sticky(key: String): BusLiveData<Any?> = channel(key, true)
    fun getSticky(key: String): BusLiveData<Any?> = channel(key, true)
    fun stickyChannel(key: String): BusLiveData<Any?> = channel(key, true)
    fun stickyLiveData(key: String): BusLiveData<Any?> = channel(key, true)

    internal class Channel : MutableLiveData<Any?>() {
        var version = 0
        var stickyVersion = -1
        val wrappers = HashMap<Observer<*>, Observer<Any?>>()

        override fun setValue(value: Any?) {
            version++
            super.setValue(value)
        }

        // Drops the wrapper's entry too when LiveData removes it (e.g. its owner is destroyed).
        override fun removeObserver(observer: Observer<in Any?>) {
            super.removeObserver(observer)
            synchronized(wrappers) { wrappers.values.removeAll { it === observer } }
        }
    }
}

/**
 * One key of [LiveDataBus], seen as values of type T.
 */
class BusLiveData<T> internal constructor(
    private val channel: LiveDataBus.Channel,
    private val sticky: Boolean,
) {
    private val wrappers = channel.wrappers

    fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        channel.observe(owner, wrap(observer, once = false))
    }

    /**
     * Delivers the next value once, then stops observing.
     */
    fun observeOnce(owner: LifecycleOwner, observer: Observer<T>) {
        channel.observe(owner, wrap(observer, once = true))
    }

    fun removeObserver(observer: Observer<T>) {
        synchronized(wrappers) { wrappers.remove(observer) }?.let { channel.removeObserver(it) }
    }

    fun post(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) channel.value = value else channel.postValue(value)
    }

    fun postValue(value: T) = channel.postValue(value)

    fun postStickyValue(value: T) = setStickyData(value)

    fun setStickyData(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            channel.stickyVersion = channel.version + 1
            channel.value = value
        } else {
            android.os.Handler(Looper.getMainLooper()).post { setStickyData(value) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun wrap(observer: Observer<T>, once: Boolean): Observer<Any?> {
        val replay = sticky || (channel.version > 0 && channel.version == channel.stickyVersion)
        val startVersion = if (replay) channel.version - 1 else channel.version
        val wrapper = object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                if (channel.version <= startVersion) return
                if (once) removeObserver(observer)
                observer.onChanged(value as T)
            }
        }
        synchronized(wrappers) { wrappers[observer] = wrapper }
        return wrapper
    }
}
