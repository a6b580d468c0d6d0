/*
 * Clears the realtime voice flow by emitting null, then has the manager show the voice notify
 * card, passing the launch flag along.
 */
package com.solnevik.watcher.manager

import session.PayResultBus

class RealtimeVoicePlayCoroutine(
    private val manager: HomeManager, private val fromLaunch: Boolean?
) {

    suspend operator fun invoke() {
        PayResultBus.realtimeVoiceFlow().emit(null)
        manager.showVoiceNotifyCard(fromLaunch)
    }
}
