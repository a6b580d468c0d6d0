/*
 * Runs a record, preview and confirm cycle around a voice button view. State changes start
 * recording on the shared SimpleAudioRecorder, and in Playing they hand the recorder's output path
 * to RealtimeVoiceManager. The result callback stops the recorder and keeps the path only if the
 * file exists and is non-empty. Confirm passes that path and the last reported duration to the
 * registered listener. Delete and destroy discard the recording or release the recorder and
 * player.
 */
package com.solnevik.watcher.pages.voice

import android.os.Bundle
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.toast
import com.mc.fastkit.log.LogUtils
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameFragment
import com.solnevik.watcher.databinding.FragmentVoiceRecordBinding
import com.solnevik.watcher.manager.RealtimeVoiceManager
import com.solnevik.watcher.utils.SimpleAudioRecorder
import com.solnevik.watcher.view.voice.VoiceState
import java.io.File

/**
 * 录音 Fragment
 */
class VoiceRecordFragment : BaseFrameFragment<FragmentVoiceRecordBinding>() {

    companion object {
        fun newInstance(): VoiceRecordFragment = VoiceRecordFragment()
    }

    private val voiceManager = RealtimeVoiceManager.instance

    private var audioPath: String? = null
    /**
     * Only the recording-time listener updates this value. It survives resets, and confirm falls
     * back to 0 when nothing was reported.
     */
    private var duration: Int? = null

    override fun initView(savedInstanceState: Bundle?) {
        binding.voiceTimes.setTimesHighlight(false)
        binding.voiceButton.reset()
        binding.voiceButton.setOnRecordingTimeListener {
            duration = it
            binding.voiceTimes.setTimes(duration.toString())
        }
        binding.voiceButton.setOnStateChangeListener { state ->
            when (state) {
                VoiceState.Idle -> { //初始显示的文字
                    binding.tvTitle.show()
                    binding.voiceTimes.setGone()
                    binding.voiceTimes.stopLottie()
                }

                VoiceState.Recording -> { //录音中，显示时长波形图
                    binding.tvTitle.setGone()
                    binding.voiceTimes.show()
                    binding.voiceTimes.startLottie()
                    // Recording starts on entering this state. It is stopped in the result
                    // listener below.
                    SimpleAudioRecorder.getInstance(hostContext).startRecording()
                }

                VoiceState.Stop -> {
                    binding.voiceTimes.stopLottie()
                }

                VoiceState.Playing -> { //播放中。
                    // Preview plays the recorder's current output path. If that path is empty, the
                    // button is reset instead.
                    audioPath = SimpleAudioRecorder.getInstance(hostContext).outputPath
                    if (audioPath.isNullOrEmpty()) {
                        binding.voiceTimes.stopLottie()
                        binding.voiceButton.reset()
                        return@setOnStateChangeListener
                    }

                    voiceManager.play(audioPath!!) {
                        when (it) {
                            is RealtimeVoiceManager.PlaybackState.PlaybackPlaying -> {
                                binding.voiceTimes.startLottie()
                            }

                            // Completion and error both stop the animation and return the button
                            // to its start state. Other playback states are ignored.
                            RealtimeVoiceManager.PlaybackState.PlaybackComplete,
                            RealtimeVoiceManager.PlaybackState.PlaybackError -> {
                                binding.voiceTimes.stopLottie()
                                binding.voiceButton.reset()
                            }

                            else -> {
                                // nothing
                            }
                        }
                    }
                }
            }
        }

        binding.voiceButton.setOnRecordingResultListener {
            val recorder = SimpleAudioRecorder.getInstance(hostContext)
            val stopElapsed = recorder.stopRecording()
            // When the button reports false, the too-short toast is shown. When it reports true
            // but stopRecording returns a negative value, the retry toast is shown. In both cases
            // the file is deleted and the path cleared.
            if (!it || stopElapsed < 0L) {
                recorder.deleteOutputFile()
                audioPath = null
                if (it) {
                    toast("录音失败，请重试")
                } else {
                    toast(R.string.voice_time_is_too_short)
                }
            } else {
                audioPath = recorder.outputPath
                val file = java.io.File(audioPath.orEmpty())
                // A missing or empty file is handled like a failure, so a later confirm finds no
                // path.
                if (file.exists() && file.length() > 0) {
                    //成功
                } else {
                    LogUtils.e("[实时语音]:录制页-录制的音频文件不存在。path=${audioPath}")
                    recorder.deleteOutputFile()
                    audioPath = null
                    binding.voiceButton.reset()
                }
            }
        }
        binding.voiceButton.setOnPlayEndListener {
            voiceManager.releasePlayer()
        }

        binding.voiceButton.setOnDeleteClickListener {
            SimpleAudioRecorder.getInstance(hostContext).deleteOutputFile()
            binding.voiceButton.reset()
        }

        binding.voiceButton.setOnOkClickListener {
            // Stops a confirm that has no usable recording, such as after a failed one. The button
            // resets instead of calling the listener.
            if (audioPath.isNullOrEmpty()) {
                toast("录制音频地址无效")
                LogUtils.e("[实时语音]:录制页-录制音频地址无效。path=${audioPath}")
                binding.voiceButton.reset()
                return@setOnOkClickListener
            }
            val mAudioPath = audioPath!!
            onRecordFinishListener?.invoke(mAudioPath, duration ?: 0)
            binding.voiceButton.reset()
        }
    }

    /**
     * Releases both the player and the recorder so neither outlives the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        voiceManager.releasePlayer()
        SimpleAudioRecorder.getInstance(hostContext).stopAndRelease()
    }

    private var onRecordFinishListener: ((audioPath: String, duration: Int) -> Unit)? = null

    fun setOnRecordFinishListener(listener: ((String, Int) -> Unit)?) {
        this.onRecordFinishListener = listener
    }
}
