/*
 * Turns each realtime voice value from the flow into dialog actions on the fragment: null closes
 * the current notification dialog, and any other value replaces it with a new dialog for that
 * data.
 */
package com.solnevik.watcher.pages.home

import com.solnevik.watcher.bean.ReceivedRealtimeVoice
import com.solnevik.watcher.pages.home.dialog.ReceivedRtVoiceNotifyDialog
import kotlinx.coroutines.flow.FlowCollector

internal class RealtimeVoiceCollector(
    private val fragment: MapFragment
) : FlowCollector<ReceivedRealtimeVoice?> {
    override suspend fun emit(value: ReceivedRealtimeVoice?) {
        handleVoice(value)
    }

    private suspend fun handleVoice(receivedRealtimeVoice: ReceivedRealtimeVoice?) {
        if (receivedRealtimeVoice == null) {
            // 关闭实时语音通知弹窗
            fragment.voiceNotifyDialog?.dismiss()
        } else {
            // 弹出实时语音通知弹窗
            fragment.voiceNotifyDialog?.dismiss()
            // Dismissing the old dialog first means a newer value does not leave an earlier dialog
            // open; requireContext throws if the fragment is no longer attached.
            fragment.voiceNotifyDialog = ReceivedRtVoiceNotifyDialog(
                context = fragment.requireContext(),
                data = receivedRealtimeVoice
            )
            fragment.voiceNotifyDialog?.show()
        }
    }
}
