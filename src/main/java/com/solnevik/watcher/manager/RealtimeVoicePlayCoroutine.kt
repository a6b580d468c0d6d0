package com.solnevik.watcher.manager

import com.solnevik.watcher.widget.AppEventHub

class RealtimeVoicePlayCoroutine(
    private val manager: HomeManager, private val fromLaunch: Boolean?
) {

    suspend operator fun invoke() {
        // Null is emitted first so listeners see it before the next voice starts playing.
        AppEventHub.realtimeVoice().emit(null)
        manager.playRealtimeVoiceInner(fromLaunch)
    }
}
