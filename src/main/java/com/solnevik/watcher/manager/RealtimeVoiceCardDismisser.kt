/*
 * Stops the card's progress animation and removes it from the floating window, reading the card
 * through the shared reference.
 */
package com.solnevik.watcher.manager

import com.solnevik.watcher.utils.FloatWindowHelper
import com.solnevik.watcher.view.voice.VoiceNotifyCard
import kotlin.jvm.internal.Ref

/**浮层取消卡片*/
internal fun RealtimeVoiceCardDismisser(
    notifyCard: Ref.ObjectRef<VoiceNotifyCard>
) {
    notifyCard.element?.stopProgressAnimation(true)
    FloatWindowHelper.removeView(notifyCard.element)
}
