package com.solnevik.watcher.manager

import android.media.MediaPlayer
import com.mc.fastkit.log.LogUtils

/**
 * Plays back recorded voice clips (one at a time) and names the states a recording goes
 * through.
 */
class RecordStateMachine private constructor() {

    enum class RecordState {
        ReadyState,
        StartState,
        RecordingState,
        PausedState,
        StopState,
        CancelState,
        FinishedState,
    }

    companion object {
        private val machine by lazy { RecordStateMachine() }

        fun getInstance(): RecordStateMachine = machine
    }

    private var player: MediaPlayer? = null
    private var playingCallback: ((Boolean) -> Unit)? = null

    /**
     * Plays the clip at path; onPlaying(true) when playback starts, onPlaying(false) when it ends,
     * fails or is stopped by another play.
     */
    @Synchronized
    fun play(path: String, onPlaying: (Boolean) -> Unit) {
        if (player != null) playingCallback?.invoke(false)
        stop()
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        playingCallback = onPlaying
        runCatching {
            mediaPlayer.setDataSource(path)
            mediaPlayer.setOnPreparedListener {
                it.start()
                onPlaying(true)
            }
            mediaPlayer.setOnCompletionListener {
                onPlaying(false)
                stop()
            }
            mediaPlayer.setOnErrorListener { _, what, _ ->
                LogUtils.d("[语音]:播放失败 $what")
                onPlaying(false)
                stop()
                true
            }
            mediaPlayer.prepareAsync()
        }.onFailure {
            LogUtils.d("[语音]:播放失败 ${it.javaClass.simpleName}")
            onPlaying(false)
            stop()
        }
    }

    @Synchronized
    fun stop() {
        val current = player ?: return
        player = null
        runCatching { if (current.isPlaying) current.stop() }
        current.release()
    }

    fun release() = stop()
}
