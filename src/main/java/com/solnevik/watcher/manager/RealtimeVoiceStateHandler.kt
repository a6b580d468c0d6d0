/*
 * Reacts to record state changes for one received realtime voice. On start it logs an event tagged
 * by cold launch, foreground or background playback. It then either hands the voice to the manager
 * or shows a dialog over the top activity. On stop or cancel it dismisses the manager's dialog and
 * runs the play coroutine on the IO dispatcher. Other states are ignored.
 */
package com.solnevik.watcher.manager

import com.mc.fastkit.ext.isAppInForeground
import com.mc.fastkit.widget.ActivityStack
import com.solnevik.watcher.bean.ReceivedRealtimeVoice
import com.solnevik.watcher.pages.home.dialog.HomeDialog
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.utils.EventTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RealtimeVoiceStateHandler(
    private val fromLaunch: Boolean?,
    private val manager: HomeManager,
    private val voice: ReceivedRealtimeVoice
) : (RecordStateMachine.RecordState) -> Unit {

    override fun invoke(state: RecordStateMachine.RecordState) {
        if (state == RecordStateMachine.RecordState.StartState) {
            // Because fromLaunch is nullable, only an explicit true counts as a launch, and null
            // falls through to the foreground check.
            if (fromLaunch == true) {
                EventTracker.onEvent("receive_type", "name", "LinkUp冷启动时播放")
            } else if (isAppInForeground()) {
                EventTracker.onEvent("receive_type", "name", "LinkUp在前台时播放")
            } else {
                EventTracker.onEvent("receive_type", "name", "LinkUp在后台时播放")
            }
            val activity = ActivityStack.getInstance().getTopActivity()
            // The voice goes through the manager only when MainActivity is on top and the toast
            // message equals that value; otherwise a dialog is used.
            if (activity is MainActivity && manager.toastMessage.value == "守护") {
                manager.lifecycleScope.launch(Dispatchers.IO) {
                    manager.emitRealtimeVoice(voice)
                }
            } else {
                // With no top activity, nothing is shown and the method returns.
                val dialog = activity?.let { HomeDialog(it, voice) } ?: return
                // Storing the dialog on the manager lets the stop or cancel branch dismiss it
                // later.
                manager.setDialog(dialog)
                manager.getDialog()?.show()
            }
        } else if (state == RecordStateMachine.RecordState.StopState || state == RecordStateMachine.RecordState.CancelState) {
            manager.getDialog()?.dismiss()
            manager.lifecycleScope.launch(Dispatchers.IO) {
                RealtimeVoicePlayCoroutine(manager, fromLaunch).invoke()
            }
        }
    }
}
