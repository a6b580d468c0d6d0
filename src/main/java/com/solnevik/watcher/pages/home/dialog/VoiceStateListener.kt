/*
 * Drives the edit layout's voiceTimes animation from the recording state: it starts on StartState,
 * and any state not listed leaves it untouched.
 */
package com.solnevik.watcher.pages.home.dialog

import com.solnevik.watcher.manager.RecordStateMachine

// Starts or stops the voice timer as the recording state changes.
internal class VoiceStateListener(private val dialog: HomeVoiceDialog) :
    (RecordStateMachine.RecordState) -> Unit {
    override fun invoke(state: RecordStateMachine.RecordState) {
        when (state) {
            RecordStateMachine.RecordState.StartState -> {
                dialog.binding.editLayout.voiceTimes.startLottie()
            }
            RecordStateMachine.RecordState.StopState -> {
                dialog.binding.editLayout.voiceTimes.stopLottie()
            }
            // Cancel stops the animation just like Stop, so it does not keep playing after an
            // aborted recording.
            RecordStateMachine.RecordState.CancelState -> {
                dialog.binding.editLayout.voiceTimes.stopLottie()
            }
            else -> {}
        }
    }
}
