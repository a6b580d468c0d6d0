/*
 * Lets the user supply a voice clip either by picking an audio file or by asking the host to start
 * recording. A picked file first passes a storage permission check on older Android. It is then
 * resolved to a file path and its length is checked before the length in seconds and the path
 * reach the selection listener. Both listeners must be set before the user taps; if one is unset,
 * that tap only reports the tracking event.
 */
package com.solnevik.watcher.pages.voice

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.core.net.toUri
import app.change.EventReporter
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.toast
import com.mc.fastkit.log.LogUtils
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameFragment
import com.solnevik.watcher.databinding.FragmentVoiceSelectBinding
import com.solnevik.watcher.utils.AudioDurationReader
import com.solnevik.watcher.utils.FileUtil
import com.solnevik.watcher.utils.PermissionDescriptionInterceptor
import pictureselector.ext.pickAudio

class VoiceSelectFragment : BaseFrameFragment<FragmentVoiceSelectBinding>() {
    /**
     * Receives the clip length in seconds and the resolved file path; it stays null until
     * setSelectedVoiceListener runs.
     */
    private var selectedVoiceListener: ((Int, String) -> Unit)? = null
    private fun selectFromLocal(context: Context) {
        context.pickAudio(context, onLimitTip = {
            toast(R.string.cannot_be_greater_than_15_seconds)
        }, onResult = {
            val path = it.firstOrNull()
            path?.toUri()?.let { uri ->
                val realPath = FileUtil.getFilePath(context, uri, true)
                // A path that cannot be resolved ends the callback after logging, with no toast,
                // so the user sees nothing happen.
                if (realPath.isNullOrEmpty()) {
                    LogUtils.log("[实时语音]:选择页-音频地址无效。地址：$realPath")
                    return@pickAudio
                }
                // Only clips between 1 and 15 seconds are accepted
                val durationSecond = AudioDurationReader.getFileDuration(realPath) / 1000
                // A 500 ms file gives a value below 1 and a 16000 ms file gives 16; both are
                // rejected with a toast.
                if (durationSecond !in 1..15) {
                    toast(R.string.only_within_15_seconds)
                } else {
                    selectedVoiceListener?.invoke(durationSecond.toInt(), realPath)
                }
            }
        })
    }

    override fun initView(saveInstanceState: Bundle?) {
        binding.llSelect.setDebouncedClick {
            EventReporter.trackKeyValues("select_type","name","从文件中选择")
            // Only Android 10 and older get the storage permission request, and selection starts
            // only if every requested permission is granted.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                XXPermissions.with(hostContext).permission(Permission.READ_EXTERNAL_STORAGE)
                    .interceptor(PermissionDescriptionInterceptor())
                    .request { _, all ->
                        if (all) {
                            selectFromLocal(hostContext)
                        }
                    }
            } else {
                selectFromLocal(hostContext)
            }
        }
        binding.llRecord.setDebouncedClick {
            EventReporter.trackKeyValues("select_type","name","录制一条语音")
            recordListener?.invoke()
        }
    }

    private var recordListener: (() -> Unit)? = null

    fun setRecordListener(onRecordListener: () -> Unit) {
        recordListener = onRecordListener
    }

    fun setSelectedVoiceListener(onSelectedVoiceFromLocal: (Int, String) -> Unit) {
        selectedVoiceListener = onSelectedVoiceFromLocal
    }

    companion object {
        fun create(): VoiceSelectFragment {
            return VoiceSelectFragment()
        }
    }
}
