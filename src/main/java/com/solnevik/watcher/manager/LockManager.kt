package com.solnevik.watcher.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Tells the app that this user just locked a friend's phone: [lockedCount] goes up (pages showing
 * lock state observe it) and the home data, which carries the friend's lock state, is fetched again.
 */
class LockManager private constructor() {

    private val locked = MutableLiveData(0)

    /** How many locks were sent in this run; each change means "reload the lock state". */
    val lockedCount: LiveData<Int> get() = locked

    fun notifyLocked() {
        locked.postValue((locked.value ?: 0) + 1)
        HomeManager.instance.refresh()
    }

    companion object {
        @get:JvmName("instance")
        val instance: LockManager by lazy { LockManager() }

        @JvmStatic
        fun getInstance(): LockManager = instance
    }
}
