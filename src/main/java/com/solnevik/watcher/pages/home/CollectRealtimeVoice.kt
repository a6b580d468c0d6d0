/*
 * Suspends while collecting realtime voice events, showing or closing the fragment's voice
 * notification dialog for each one.
 */
package com.solnevik.watcher.pages.home

import session.PayResultBus

/**
 * 接收实时语音
 */
suspend fun MapFragment.collectRealtimeVoice() {
    PayResultBus.realtimeVoiceFlow().collect(RealtimeVoiceCollector( fragment = this))
}
