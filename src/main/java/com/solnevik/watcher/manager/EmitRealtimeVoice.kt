package com.solnevik.watcher.manager

import com.solnevik.watcher.bean.ReceivedRealtimeVoice
import com.solnevik.watcher.widget.AppEventHub

class EmitRealtimeVoice(private val voice: ReceivedRealtimeVoice) {
    /**
     * emit may suspend until the flow accepts this voice.
     */
    suspend operator fun invoke() {
        AppEventHub.realtimeVoiceFlow.emit(voice)
    }
}
