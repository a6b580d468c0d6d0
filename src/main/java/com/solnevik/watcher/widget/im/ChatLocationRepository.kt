package com.solnevik.watcher.widget.im

import androidx.lifecycle.LiveData
import com.solnevik.watcher.bean.Location

/**
 * The friend's latest location as it arrives over IM (the "location" command the friend's app
 * sends, see [CmdMsgManager]). Home views read it under several names; all are the same data.
 */
class ChatLocationRepository private constructor() {

    private val source: LiveData<Location> get() = CmdMsgManager.instance.locationLiveData

    @get:JvmName("locationDataLive")
    val locationData: LiveData<Location>
        get() = source

    fun getLocationData(): LiveData<Location> = source

    fun getLocationLiveData(): LiveData<Location> = source

    fun getFriendLocationLiveData(): LiveData<Location> = source

    /** When the last location arrived (ms), 0 when none has yet. */
    fun lastUpdateTime(): Long = CmdMsgManager.instance.lastSampleTime

    companion object {
        @get:JvmName("instance")
        val instance: ChatLocationRepository by lazy { ChatLocationRepository() }

        @JvmStatic
        fun getInstance(): ChatLocationRepository = instance
    }
}
