/*
 * Records audio from a single MediaRecorder owned by one process-wide instance and writes each
 * session to a file under the cache directories. startRecording builds the path, configures and
 * starts the recorder, and sets shared state. stopRecording stops it, computes the elapsed time
 * and always releases the recorder. Both methods report through the optional callback. Sessions
 * must alternate start and stop, because a second start while recording is rejected.
 */
package com.solnevik.watcher.utils

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaRecorder
import com.mc.fastkit.log.LogUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/*
* @Description   极简音频录制工具
* 
* 使用说明：
* 1. 获取实例:
*    val audioRecorder = SimpleAudioRecorder.getInstance(context)
* 2. 使用回调接收录制状态:
*    audioRecorder.callback = { state, filePath, duration ->
*        when (state) {
*            is RecordingState.Started -> { }
*            is RecordingState.Stopped -> { }  // duration 为录制时长(毫秒)
*            is RecordingState.Error -> { }
*        }
*    }
* 3. 开始录制:
*    audioRecorder.startRecording() // 使用默认配置和默认缓存目录
*    audioRecorder.startRecording(fileName = "my_audio") // 自定义文件名
*    audioRecorder.startRecording(config = RecordingConfig())
* 4. 停止录制（返回录制时长，单位：毫秒）:
*    val duration = audioRecorder.stopRecording()
* 5. 停止并释放资源:
*    audioRecorder.stopAndRelease()
* 6. 获取文件路径:
*    val path = audioRecorder.outputPath
* 7. 默认目录:
*    外部缓存目录下的 real_time_voice/（外部缓存目录不可用时使用内部缓存目录）
* 8. 注意事项:
*    - 权限处理需外部自行实现
*/
class SimpleAudioRecorder private constructor(private val appContext: Context) {
    /**
     * Non-null only between a successful start and the release that follows stop or failure.
     */
    private var recorder: MediaRecorder? = null
    /**
     * Kept after a successful stop so callers can read the file, and cleared by deleteOutputFile.
     */
    var outputPath: String? = null
        private set
    /**
     * Guards against a double start, and decides whether stopAndRelease needs to call
     * stopRecording.
     */
    private var isRecording = false
    /**
     * Wall-clock start time used for the duration. For example, a start at 1000 and a stop at 4500
     * gives 3500 ms.
     */
    private var startTimeMillis: Long = 0

    companion object {

        /**
         * Holds only the application context, so the static reference does not keep an Activity
         * alive.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var INSTANCE: SimpleAudioRecorder? = null

        // 音频文件扩展名
        const val AUDIO_EXTENSION_M4A = ".m4a"
        const val AUDIO_EXTENSION_3GP = ".3gp"

        /**
         * 获取单例实例
         */
        fun getInstance(context: Context): SimpleAudioRecorder {
            // Double-checked locking with the volatile field means concurrent first calls create
            // only one instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: SimpleAudioRecorder(context.applicationContext).also {
                    INSTANCE = it
                }
            }
        }
    }

    // 回调接口
    var callback: ((status: RecordingState, filePath: String?, duration: Long) -> Unit)? = null

    // 录制状态
    sealed class RecordingState {
        object Started : RecordingState()
        object Stopped : RecordingState()
        data class Error(val message: String) : RecordingState()
    }

    // 录制配置
    data class RecordingConfig(
        val audioSource: Int = MediaRecorder.AudioSource.MIC,
        val outputFormat: Int = MediaRecorder.OutputFormat.MPEG_4,
        val audioEncoder: Int = MediaRecorder.AudioEncoder.AAC,
        val samplingRate: Int = 44100,
        val bitRate: Int = 128000,
        val channels: Int = 1,
        val maxDuration: Int = 60000, // 60秒
        val fileFormat: String = AUDIO_EXTENSION_M4A
    )


    /**
     * 创建输出文件（[filePath] 为空时使用缓存目录下的 real_time_voice 目录）
     */
    private fun createOutputFile(filePath: String?, fileName: String?, suffix: String): String {
        /**
         * Falls back to internal cache when external storage is unavailable. With no filePath or
         * fileName and the ".m4a" suffix, the result is real_time_voice/audio_ followed by a
         * yyyyMMdd_HHmmss timestamp and .m4a.
         */
        val externalCacheDir = appContext.externalCacheDir ?: appContext.cacheDir

        val dir = File(filePath ?: File(externalCacheDir, "real_time_voice").absolutePath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val finalFileName = fileName ?: generateFileName()
        return File(dir, finalFileName + suffix).absolutePath
    }

    /**
     * 生成文件名
     */
    private fun generateFileName(): String {
        val format = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        val timeStamp = format.format(Date())
        return "audio_${timeStamp}"
    }

    private fun releaseRecorder() {
        try {
            recorder?.release()
        } catch (e: Exception) {
            LogUtils.e("[实时语音]:释放录音器失败。${e.message}")

        } finally {
            // The finally block resets all session state even if release throws, which leaves the
            // object ready for a new start.
            recorder = null
            isRecording = false
            startTimeMillis = 0
        }
    }


    /**
     * 停止录制并释放资源
     */
    fun stopAndRelease() {
        // Skipping stopRecording when idle avoids a spurious "not in recording" error callback.
        // The release that follows is harmless if the recorder is already null.
        if (isRecording) {
            stopRecording()
        }
        releaseRecorder()
    }



    /**
     * 删除输出文件（用于清理录制失败或停止失败时产生的文件）
     */
    fun deleteOutputFile(): Boolean {
        val path = outputPath ?: return false
        // Clearing the path first makes a repeated call return false instead of touching the file
        // again.
        outputPath = null
        return try {
            val file = File(path)
            // Reports success if the file was never created or was deleted.
            !file.exists() || file.delete()
        } catch (e: Exception) {
            false
        }
    }
  
    
    /**
     * 开始录制
     * @param filePath 自定义保存文件路径（为空则使用缓存目录下的 real_time_voice 目录）
     * @param fileName 自定义文件名（不带后缀，为空则自动生成）
     * @param config 录制配置
     * @return 录制文件的绝对路径，失败返回null
     */
    fun startRecording(
        filePath: String? = null,
        fileName: String? = null,
        config: RecordingConfig = RecordingConfig()
    ): String? {
        // Rejects a second start without touching the active recorder, and reports the current
        // path.
        if (isRecording) {
            callback?.invoke(RecordingState.Error("recording"), outputPath, 0)
            return null
        }

        try {
            val newOutputPath = createOutputFile(filePath, fileName, config.fileFormat)
            // Set before the recorder is built so that the failure path can delete whatever file
            // was created.
            outputPath = newOutputPath
            // Stored in the field before configuration so releaseRecorder can free a
            // half-configured recorder if a setter or prepare throws.
            MediaRecorder().also { recorder = it }.apply {
                // MediaRecorder requires this order: source, then output format, then encoder and
                // its parameters, then the output file, prepare, and start.
                setAudioSource(config.audioSource)
                setOutputFormat(config.outputFormat)
                setAudioEncoder(config.audioEncoder)
                setAudioSamplingRate(config.samplingRate)
                setAudioEncodingBitRate(config.bitRate)
                setAudioChannels(config.channels)
                // A zero or negative value leaves the duration unlimited. The default is 60000 ms.
                if (config.maxDuration > 0) {
                    setMaxDuration(config.maxDuration)
                }
                setOutputFile(newOutputPath)
                prepare()
                start()
            }


            isRecording = true
            startTimeMillis = System.currentTimeMillis()
            callback?.invoke(RecordingState.Started, newOutputPath, 0)
            return newOutputPath
        } catch (e: Exception) {
            e.printStackTrace()

            // 清理部分资源
            releaseRecorder()
            // 删除可能已创建的文件
            deleteOutputFile()
            callback?.invoke(RecordingState.Error(e.message ?: "start failed"), null, 0)
            LogUtils.e("[实时语音]:录音失败。${e.message}")
            return null
        }
    }
    
    /**
     * 停止录制
     * @return 录制时长，单位：毫秒
     */
    fun stopRecording(): Long {
        // Also resets the flag so the object recovers from an inconsistent state. A duration of -1
        // signals failure to both the callback and the return value.
        if (!isRecording || recorder == null) {
            isRecording = false
            callback?.invoke(RecordingState.Error("not in recording"), outputPath, -1)
            return -1
        }
        try {
            recorder!!.stop()
            val finalDuration = System.currentTimeMillis() - startTimeMillis
            callback?.invoke(RecordingState.Stopped, outputPath, finalDuration)
            return finalDuration
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e("[实时语音]:停止录音失败。${e.message}")
            // The callback runs before deleteOutputFile, so it still receives the path of the file
            // about to be removed.
            callback?.invoke(RecordingState.Error(e.message ?: "stop failed"), outputPath, -1)
            // 停止失败时，删除可能产生的部分文件
            deleteOutputFile()
            return -1
        } finally {
            // Runs on success and on failure alike, so each MediaRecorder serves only one session.
            releaseRecorder()
        }


    }


}
