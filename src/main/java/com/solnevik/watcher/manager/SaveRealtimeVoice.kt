/*
 * Stores one received realtime voice by inserting it through the voice store's realtime voice DAO.
 */
package com.solnevik.watcher.manager

import com.solnevik.watcher.bean.ReceivedRealtimeVoice
import com.solnevik.watcher.widget.ApiServiceHolder

class SaveRealtimeVoice(private val voice: ReceivedRealtimeVoice) {
    suspend operator fun invoke() {
        ApiServiceHolder.getVoiceStore().realtimeVoiceDao().insert(voice)
    }
}
