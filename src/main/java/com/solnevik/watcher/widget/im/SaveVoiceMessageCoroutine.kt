package com.solnevik.watcher.widget.im

import com.solnevik.watcher.bean.ReceivedRealtimeVoice
import com.solnevik.watcher.manager.HomeManager
import session.DataProvider

/** Stores a received realtime voice message and triggers its playback */
internal suspend fun saveVoiceMessageCoroutine(voice: ReceivedRealtimeVoice?) {
    // Throws if voice is null, before anything is stored or played.
    DataProvider.database.realtimeDao.insert(voice!!)
    HomeManager.instance.playRealtimeVoice()
}
