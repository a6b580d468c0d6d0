/*
 * Emits one received realtime voice into PayResultBus's realtime voice flow, suspending while it
 * emits.
 */
package com.solnevik.watcher.manager

import com.solnevik.watcher.bean.ReceivedRealtimeVoice
import session.PayResultBus

class EmitRealtimeVoice(private val voice: ReceivedRealtimeVoice) {
    suspend operator fun invoke() {
        PayResultBus.realtimeVoiceFlow().emit(voice)
    }
}
