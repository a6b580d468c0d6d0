/*
 * Plays, sends, uploads and deletes short voice clips, sharing one lazily created MediaPlayer, the
 * current audio-focus request and the pending download job across all calls. playVoice looks for a
 * cached copy keyed by the MD5 of the URL; if there is none, it reports Downloading, fetches the
 * file on AppScope through downloadVoice, then calls play on the main thread. play resets the
 * player and prepares it asynchronously; only once prepared does requestFocusAndStart take
 * transient focus and start. The focus listener then pauses, resumes or releases playback. The
 * network calls turn thrown errors into failed responses and report the outcome through callbacks,
 * logs and tracked events.
 */
package com.solnevik.watcher.manager

import app.change.EventReporter
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import com.mc.fastkit.ext.app
import com.mc.fastkit.ext.copyTo
import com.mc.fastkit.ext.createOrExistsFile
import com.mc.fastkit.ext.toHexString
import com.mc.fastkit.ext.toast
import com.mc.fastkit.log.LogUtils
import com.solnevik.common.bean.Sender
import com.solnevik.common.bean.SensBean
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.Voice
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.showApiError
import com.solnevik.watcher.utils.AutoReportHelper
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.FileUtil
import com.solnevik.watcher.utils.HttpExceptionHandler
import com.solnevik.watcher.utils.TosUtils
import app.util.CryptoUtils2
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import session.AppScope
import session.DataProvider

class RealtimeVoiceManager private constructor() {

    sealed interface PlaybackState {
        /**
         * durationMillis is the MediaPlayer duration read in the prepared listener, so it is in
         * milliseconds.
         */
        data class PlaybackPlaying(val durationMillis: Int) : PlaybackState {
            override fun toString() = "Playing(duration=$durationMillis)"
        }

        data object PlaybackDownloading : PlaybackState {
            override fun toString() = "Downloading"
        }

        data object PlaybackError : PlaybackState {
            override fun toString() = "Error"
        }

        data object PlaybackComplete : PlaybackState {
            override fun toString() = "Complete"
        }
    }

    /**
     * Every access goes to the same MediaPlayer, created on first use, so play, releasePlayer and
     * the focus listener all act on one instance.
     */
    val player: MediaPlayer
        get() = mediaPlayerLazy.value

    private val mediaPlayerLazy = lazy { createMediaPlayer() }
    /**
     * Holds the request built in requestFocusAndStart so abandonAudioFocus can hand the same
     * object back; it is null when no focus is held.
     */
    private var audioFocusRequest: AudioFocusRequest? = null
    /**
     * This is the download coroutine started by playVoice. It is cancelled before any new playback
     * and in releasePlayer, so a stale download cannot start playing over newer audio.
     */
    private var playbackJob: Job? = null

    /**
     * The listener is attached to each focus request, so it only reacts while that request is
     * held.
     */
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            // 永久丢失焦点，停止播放
            AudioManager.AUDIOFOCUS_LOSS -> {
                LogUtils.d("[实时语音]:永久失去焦点，停止")
                // Full loss goes through releasePlayer, which also cancels any download and gives
                // up the focus request.
                releasePlayer()
            }
            // 暂时失去焦点，正在播放则暂停
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                LogUtils.d("[实时语音]:暂时失去焦点，暂停")
                try {
                    // pause and isPlaying throw IllegalStateException in some player states; the
                    // error is swallowed so a focus change never crashes the app.
                    if (player.isPlaying) player.pause()
                } catch (e: Exception) {
                }
            }
            // 暂时失去焦点（可以降低音量，但这里我们选择暂停）
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                try {
                    if (player.isPlaying) player.pause()
                } catch (e: Exception) {
                }
            }
            // 重新获得焦点
            AudioManager.AUDIOFOCUS_GAIN -> {
                // This resumes a clip paused by a transient loss. After releasePlayer has reset
                // the player, the duration check or its exception keeps playback from restarting.
                LogUtils.d("[实时语音]:重新获得焦点，恢复播放")
                try {
                    if (!player.isPlaying && player.duration > 0) { // duration > 0 代表已 prepared
                        player.start()
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * 发送语音
     */
    suspend fun sendVoice(
        isCommon: Boolean,
        id: Int,
        friendId: Long,
        selectedVoice: Voice,
        onSend: () -> Unit
    ) {
        // 接口失败时不弹出提示
        val showToast = false
        // Thrown errors become a failed response through ApiException, so the check below handles
        // both network and server failures.
        val sendTimesResponse = runCatching {
            // The request runs on the IO dispatcher; the surrounding runCatching turns a thrown
            // error into a failed response.
            withContext(Dispatchers.IO) {
                DataProvider.accountDao.sendVoice(
                    mapOf(
                        "isCommon" to isCommon,
                        "id" to id,
                        "friendId" to friendId,
                    )
                )
            }.also {
                if (!it.isSuccess() && !HttpExceptionHandler.isErrorSuppressed() && showToast) {
                    showApiError(it)
                }
            }
        }.getOrElse {
            it.printStackTrace()
            if (!HttpExceptionHandler.handleThrowable(it) && showToast) {
                toast(app.getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(it).toResponse()
        }
        if (sendTimesResponse.isSuccess()) {
            // Once the server accepts the send, a SensBean carrying the voice URL, cover, title
            // and current user is delivered to friendId. Its own success or failure is tracked
            // separately through logSendResult.
            AutoReportHelper.send(
                SensBean(
                    type = -30,
                    voiceUrl = selectedVoice.voice,
                    voiceCover = selectedVoice.cover,
                    voiceTitle = selectedVoice.title,
                    sender = Sender(
                        CacheUtils.userId,
                        CacheUtils.user.nickname
                    )
                )
                , friendId, onResult = ::logSendResult
            )
            // Any preview that is playing is stopped and its focus released before onSend runs.
            releasePlayer()
            onSend()
            LogUtils.d("[实时语音]:发送语音成功。$selectedVoice")
        } else {
            // The "-server" label separates failure of this request from the "-im" failure that
            // logSendResult tracks.
            EventReporter.trackKeyValues("voice_type", "name", "语音发送失败-server")
            LogUtils.e("[实时语音]:发送语音接口失败。接口错误信息：${sendTimesResponse.msg}，发送的语音：${selectedVoice}，发送的朋友id：${friendId}")
        }
    }

    /** Stops playback (same as [releasePlayer]). */
    fun stop() = releasePlayer()

    /**
     * The download job is cancelled first so it cannot call play after the reset. reset returns
     * the player to Idle, which the next setDataSource requires. Accessing player here creates it
     * if it never existed.
     */
    fun releasePlayer() {
        playbackJob?.cancel()
        abandonAudioFocus()
        try {
            if (player.isPlaying) player.stop()
        } catch (e: Exception) {
        }
        player.reset() // 重置状态，但不 release，方便复用
    }

    suspend fun uploadVoice(
        file: File,
        fileName: String,
        cover: String?,
        title: String?,
        duration: Int?,
        onFailed: () -> Unit,
        onSuccess: () -> Unit

    ) {
        // Unreadable input fails at once without any network call.
        val audioBytes = FileUtil.readFileBytes(file)
        if (audioBytes == null) {
            onFailed()
            LogUtils.e("[实时语音]: 上传文件为空。")
            return
        }
        // Any exception from the storage upload becomes null, so a thrown error, null or empty URL
        // all end in onFailed.
        val sendVoiceUrl = withContext(Dispatchers.IO) {
            runCatching { TosUtils.uploadFile(audioBytes, fileName) }.getOrNull()
        }
        if (sendVoiceUrl.isNullOrEmpty()) {
            onFailed()
            LogUtils.e("[实时语音]: 上传火山云失败。")
            return
        }
        // 接口失败时不弹出提示
        val showToast = false
        // This uses the same error-folding pattern as sendVoice. cover, title and duration are
        // passed into the map as-is, even when null.
        val sendVoiceResponse = runCatching {
            withContext(Dispatchers.IO) {
                DataProvider.accountDao.uploadVoice(
                    mapOf(
                        "cover" to cover,
                        "voice" to sendVoiceUrl,
                        "title" to title,
                        "duration" to duration
                    )
                )
            }.also {
                if (!it.isSuccess() && !HttpExceptionHandler.isErrorSuppressed() && showToast) {
                    showApiError(it)
                }
            }
        }.getOrElse {
            it.printStackTrace()
            if (!HttpExceptionHandler.handleThrowable(it) && showToast) {
                toast(app.getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(it).toResponse()
        }
        if (sendVoiceResponse.isSuccess()) {
            onSuccess()
        } else {
            onFailed()
            LogUtils.e("[实时语音]: 上传语音接口失败。${sendVoiceResponse.msg}")
        }
    }

    /**
     * 释放音频焦点
     */
    private fun abandonAudioFocus() {
        // With no stored request this does nothing. Clearing the field makes repeated calls
        // harmless, and play, completion and error all rely on that.
        audioFocusRequest?.let {
            val audioManager = app.getSystemService(AudioManager::class.java)
            audioManager.abandonAudioFocusRequest(it)
            LogUtils.d("[实时语音]:已释放短暂音频焦点")
        }
        audioFocusRequest = null
    }

    suspend fun deleteVoice(
        id: Int,
        onSuccess: () -> Unit
    ) {
        // 接口失败时不弹出提示
        val showToast = false
        // This uses the same error-folding pattern as sendVoice. A failure is only logged, and
        // onSuccess is not called.
        val result = runCatching {
            withContext(Dispatchers.IO) {
                DataProvider.accountDao.deleteVoice(
                    mapOf(
                        "id" to id
                    )
                )
            }.also {
                if (!it.isSuccess() && !HttpExceptionHandler.isErrorSuppressed() && showToast) {
                    showApiError(it)
                }
            }
        }.getOrElse {
            it.printStackTrace()
            if (!HttpExceptionHandler.handleThrowable(it) && showToast) {
                toast(app.getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(it).toResponse()
        }
        if (result.isSuccess()) {
            onSuccess()
        } else {
            LogUtils.e("[实时语音]:删除语音接口失败。${result.msg}")
        }
    }

    /**
     * The body is written to a uniquely named temp file, copied to the MD5-named cache file, and
     * the temp file is deleted. It returns null on a non-2xx status, a missing body, a failed
     * temp-file creation or any exception.
     */
    suspend fun downloadVoice(url: String): File? = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder().url(url).build()
            val response = OkHttpClient().newCall(request).execute()
            response.use {
            // Returning null from use still closes the response.
            if (!response.isSuccessful) return@use null
            response.body?.byteStream()?.let { inputStream ->
                val file = File("${getVoiceCacheDir()}/temp_${UUID.randomUUID()}")
                if (file.createOrExistsFile()) {
                    file.writeBytes(inputStream.readBytes())
                    // This is the same key getCachedFile builds, so a later playVoice for this URL
                    // finds the file. The extra "/" collapses because java.io.File normalizes
                    // repeated separators.
                    val md5Hex = CryptoUtils2.md5(url).toHexString()
                    val cacheFile = File((getVoiceCacheDir() + "/" + md5Hex))
                    file.copyTo(cacheFile)
                    file.delete()
                    cacheFile
                } else {
                    LogUtils.d("[实时语音]:下载语音临时文件创建失败")
                    null
                }
            }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 检查缓存
     */
    fun getCachedFile(url: String): File? {
        val md5Hex = CryptoUtils2.md5(url).toHexString()
        // No separator is added here because getVoiceCacheDir already ends with "/".
        val cacheFile = File(getVoiceCacheDir() + md5Hex)
        return if (cacheFile.exists()) cacheFile else null
    }

    /**
     * 核心播放逻辑
     */
    fun play(url: String, callback: (PlaybackState) -> Unit = ::ignoreCallback) {
        // Focus from the previous clip is dropped first, since a new request is created once this
        // clip is prepared.
        try {
            // 释放上一次的音频焦点
            abandonAudioFocus()

            // 使用预先创建的player
            player.apply {
                // reset is required because setDataSource is only valid in the Idle state,
                // whatever the previous clip left behind.
                reset() // 重置状态
                setDataSource(url)

                // 准备完成后获取焦点并开始播放
                setOnPreparedListener {
                    // Focus is requested only after preparation, so none is held while the source
                    // loads.
                    requestFocusAndStart()

                    callback(PlaybackState.PlaybackPlaying(duration))
                }

                // Completion frees focus without resetting, so the prepared clip stays in the
                // player until the next play or releasePlayer.
                setOnCompletionListener {
                    abandonAudioFocus()
                    callback(PlaybackState.PlaybackComplete)
                }

                // 返回 true 表示错误已处理，不再回调 onCompletion
                setOnErrorListener { _, what, extra ->
                    LogUtils.e("[实时语音]:播放出错，what=$what, extra=$extra")
                    abandonAudioFocus()
                    callback(PlaybackState.PlaybackError)
                    true
                }

                // 异步准备
                prepareAsync()
            }
        } catch (e: Exception) {
            // This catches synchronous failures such as a bad path in setDataSource or an illegal
            // player state, and reports them like an asynchronous error.
            e.printStackTrace()
            abandonAudioFocus()
            callback(PlaybackState.PlaybackError)
            LogUtils.e("[实时语音]:播放文件出错:url = $url,err:${e.message}")
        }
    }

    /**
     * 对外播放入口
     */
    fun playVoice(url: String?, callback: (PlaybackState) -> Unit) {
        // Null or empty input reports Error without touching the cache or the network.
        if(url.isNullOrEmpty()) {
            callback(PlaybackState.PlaybackError)
            LogUtils.d("[实时语音]:播放文件为空。$url")
            return
        }
        val cachedFile = getCachedFile(url)
        if (cachedFile != null) {
            // An unfinished download for an earlier URL is cancelled so it cannot replace this
            // cached clip.
            playbackJob?.cancel()
            play(cachedFile.absolutePath, callback)
        } else {
            // Downloading is reported before the job starts, then exactly one of Error or play
            // follows on the main thread.
            callback(PlaybackState.PlaybackDownloading)
            playbackJob?.cancel()
            playbackJob = AppScope.get().launch {
                val file = downloadVoice(url)
                // The result is handed back to the main thread so the callback and player calls do
                // not run on the IO dispatcher.
                withContext(Dispatchers.Main) {
                    if (file == null) {
                        callback(PlaybackState.PlaybackError)
                    } else {
                        play(file.absolutePath, callback)
                    }
                }
            }
        }
    }


    /**
     * 请求短暂音频焦点并开始播放
     */
    private fun requestFocusAndStart() {
        val audioManager = app.getSystemService(AudioManager::class.java)

        val attributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .build()

        // 短暂播放使用 TRANSIENT
        val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            .setAudioAttributes(attributes)
            .setOnAudioFocusChangeListener(focusChangeListener)
            .build()
        // The request is stored before it is sent, so abandonAudioFocus can release it whatever
        // result comes back.
        audioFocusRequest = request

        val result = audioManager.requestAudioFocus(request)

        // Any result other than granted, such as failed or delayed, still starts playback, so
        // audio plays without focus in that case.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            LogUtils.d("[实时语音]:短暂音频焦点获取成功")
            player.start()
        } else {
            LogUtils.e("[实时语音]:音频焦点请求失败，仍尝试播放")
            // 拿不到焦点时仍然播放
            player.start()
        }
    }

    /**
     * The trailing "/" is part of the contract with getCachedFile, which appends the key directly.
     */
    private fun getVoiceCacheDir() = app.externalCacheDir?.absolutePath + "/real_time_voice/"

    /**
     * instance is a lazy process-wide singleton. createNewInstance instead gives a manager with
     * its own player, focus request and download job.
     */
    companion object {
        /**
         * Java callers see the property getter as instance() rather than getInstance().
         */
        @get:JvmName("instance")
        val instance: RealtimeVoiceManager by lazy {
            RealtimeVoiceManager()
        }

        @JvmStatic
        fun getInstance(): RealtimeVoiceManager = instance

        /**
         * This is the default for play when a caller does not need state updates.
         */
        private fun ignoreCallback(state: PlaybackState) {}

        private fun createMediaPlayer(): MediaPlayer = MediaPlayer()

        fun createNewInstance(): RealtimeVoiceManager {
            return RealtimeVoiceManager()
        }

        /**
         * Passed to AutoReportHelper.send as onResult, this tracks a success, or a failure
         * labelled "-im" to set it apart from the server failure in sendVoice.
         */
        private fun logSendResult(success: Boolean) {
            when (success) {
                true -> {
                    EventReporter.trackKeyValues("voice_type", "name", "语音发送成功")
                }

                else -> {
                    EventReporter.trackKeyValues("voice_type", "name", "语音发送失败-im")
                }
            }
        }
    }
}
