package com.solnevik.watcher.widget.im

import androidx.lifecycle.LiveData
import com.solnevik.watcher.bean.Location

/** The friend's realtime location received over IM; the same data as [ChatLocationRepository]. */
class ImLocationManager private constructor() {

    val friendLocation: LiveData<Location>
        get() = CmdMsgManager.instance.locationLiveData

    companion object {
        @get:JvmName("instance")
        val instance: ImLocationManager by lazy { ImLocationManager() }

        @JvmStatic
        fun getInstance(): ImLocationManager = instance
    }
}
