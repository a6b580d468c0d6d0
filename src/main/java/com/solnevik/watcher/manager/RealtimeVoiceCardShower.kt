/*
 * Binds the received voice message and its playback duration to the shared card, then adds the
 * card as a floating view over the top activity.
 */
package com.solnevik.watcher.manager

import android.app.Activity
import com.solnevik.watcher.bean.ReceivedRealtimeVoice
import com.solnevik.watcher.utils.FloatWindowHelper
import com.solnevik.watcher.view.voice.VoiceNotifyCard
import kotlin.jvm.internal.Ref

/**浮层显示卡片播放文案。*/
internal fun RealtimeVoiceCardShower(
    currentState: RealtimeVoiceManager.PlaybackState,
    notifyCard: Ref.ObjectRef<VoiceNotifyCard>,
    voiceMsg: ReceivedRealtimeVoice,
    top: Activity
) {
    // currentState must be PlaybackPlaying; any other state throws ClassCastException.
    val duration = (currentState as RealtimeVoiceManager.PlaybackState.PlaybackPlaying).durationMillis
    notifyCard.element?.bind(voiceMsg, duration)
    FloatWindowHelper.addView(top, notifyCard.element)
}
