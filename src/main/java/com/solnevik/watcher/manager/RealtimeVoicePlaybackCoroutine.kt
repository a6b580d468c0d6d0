/*
 * Emits null on voiceFlow, awaits showVoiceNotifyCard, then removes the card on the main thread,
 * since Android view changes must run there.
 */
package com.solnevik.watcher.manager

import com.solnevik.watcher.view.voice.VoiceNotifyCard
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import session.PayResultBus

/**实时播放*/
internal suspend fun HomeManager.RealtimeVoicePlaybackCoroutine(
    isFromLaunch: Boolean?,
    notifyCard: Ref.ObjectRef<VoiceNotifyCard>
) {
    PayResultBus.voiceFlow.emit(null)
    showVoiceNotifyCard(isFromLaunch)
    withContext(Dispatchers.Main) {
        RealtimeVoiceCardDismisser(notifyCard)
    }
}
