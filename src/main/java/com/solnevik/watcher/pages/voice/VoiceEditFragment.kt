/*
 * Lets the user name a recorded voice file, preview it, attach a cover image and upload it.
 * newInstance packs the path, duration and custom index into arguments, and initView reads them to
 * fill the default name and wire the play, cover and save clicks. The cover flow asks for the
 * media permission that fits the OS version, opens the picker, uploads the chosen image's bytes
 * off the main thread and keeps the returned location in coverPath. Save reads the file's real
 * duration and calls uploadVoice with that cover and the trimmed name. The shared manager's player
 * is released on destroy.
 */
package com.solnevik.watcher.pages.voice

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.hjq.permissions.XXPermissions
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.log.LogUtils
import com.mc.fastkit.utils.KeyboardUtils
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameFragment
import com.solnevik.watcher.databinding.FragmentVoiceEditBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.manager.RealtimeVoiceManager
import com.solnevik.watcher.utils.AudioDurationReader
import com.solnevik.watcher.utils.FileUtil
import com.solnevik.watcher.utils.PermissionDescriptionInterceptor
import com.solnevik.watcher.utils.TosUtils
import pictureselector.ext.pickImagePaths
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 编辑录制的语音：命名、选择封面并保存
 */
class VoiceEditFragment : BaseFrameFragment<FragmentVoiceEditBinding>() {

    /**
     * Holds the location returned by the image upload, not the picked local path; it stays null
     * until an upload succeeds and is sent as the cover on save.
     */
    private var coverPath: String? = null
    /**
     * One shared manager serves both playback and upload, so its player is released both when
     * playback is toggled off and in onDestroy.
     */
    private val uploader = RealtimeVoiceManager.getInstance()

    companion object {
        const val ARG_PATH = "path"
        const val ARG_DURATION = "duration" // 单位：秒
        const val ARG_CUSTOM_SIZE = "customSize" // 自定义语音条数，-1 表示非自定义

        // A customSize of -1 marks a non-custom voice; any other value becomes a one-based number
        // in the default name.
        fun newInstance(path: String?, durationSec: Int = 0, customSize: Int = -1): VoiceEditFragment {
            return VoiceEditFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PATH, path)
                    putInt(ARG_DURATION, durationSec)
                    putInt(ARG_CUSTOM_SIZE, customSize)
                }
            }
        }
    }

    /**
     * Runs only after a successful upload, so a host must set it before the user taps save to be
     * notified.
     */
    private var saveCallback: (() -> Unit)? = null

    fun setOnSaveListener(listener: () -> Unit) {
        saveCallback = listener
    }

    override fun onDestroy() {
        super.onDestroy()
        uploader.releasePlayer()
    }

    // ==================== 初始化 ====================

    override fun initView(savedInstanceState: Bundle?) {
        // Missing arguments fall back to the same defaults that newInstance uses.
        val localPath = arguments?.getString(ARG_PATH).orEmpty()
        val duration = arguments?.getInt(ARG_DURATION) ?: 0
        val customSize = arguments?.getInt(ARG_CUSTOM_SIZE) ?: -1

        // 非自定义语音使用文件名左侧 20 位作为默认名称
        val defaultName = if (customSize == -1) {
            val fileName = File(localPath).name
            fileName.take(20)
        } else {
            getString(R.string.custom_voice_format, customSize + 1)
        }
        binding.etName.setText(defaultName)
        // Puts the cursor after the prefilled text so typing appends to it.
        binding.etName.setSelection(defaultName.length)
        binding.tvNameCount.text = hostContext.getString(R.string.lock_phone_content_count, defaultName.length)

        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val len = s?.length ?: 0
                binding.tvNameCount.text = hostContext.getString(R.string.lock_phone_content_count, len)
            }
        })

        binding.voiceTimes.setTimesHighlight(true)
        // Shows the passed-in seconds as they are; saving measures the duration from the file
        // again.
        binding.voiceTimes.setTimes(duration.toString())
        binding.voiceTimes.setDebouncedClick { v ->
            togglePlayback(localPath, v)
        }

        binding.rlCover.setDebouncedClick { v ->
            onCoverClick(v)
        }

        // 保存按钮
        binding.tvSave.debounceClick { v ->
            onSaveClick(localPath, v)
        }
    }

    // ==================== 播放 ====================

    private fun togglePlayback(filePath: String, view: View) {
        // The animation state serves as the playing flag, so a second tap stops both the animation
        // and the player.
        if (binding.voiceTimes.isLottiePlaying) {
            binding.voiceTimes.stopLottie()
            uploader.releasePlayer()
        } else {
            // The animation only starts once the manager reports Playing, and it stops on error or
            // completion.
            uploader.play(filePath) { state ->
                onUploadState(state)
            }
        }
    }

    private fun onUploadState(state: RealtimeVoiceManager.PlaybackState) {
        when (state) {
            is RealtimeVoiceManager.PlaybackState.PlaybackPlaying -> binding.voiceTimes.startLottie()
            RealtimeVoiceManager.PlaybackState.PlaybackError -> binding.voiceTimes.stopLottie()
            RealtimeVoiceManager.PlaybackState.PlaybackComplete -> binding.voiceTimes.stopLottie()
            else -> {}
        }
    }

    // ==================== 封面点击 ====================

    private fun onCoverClick(view: View) {
        // From Android 13 (TIRAMISU) image reads need READ_MEDIA_IMAGES instead of
        // READ_EXTERNAL_STORAGE; both branches then run the same pick, upload and load steps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            withPermission(arrayOf(Manifest.permission.READ_MEDIA_IMAGES)) { pickCoverAndroid13() }
        } else {
            withPermission(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)) { pickCoverLegacy() }
        }
    }

    private fun pickCoverAndroid13() {
        pickImage { filePath ->
            loadCoverImage(filePath)
        }
    }

    private fun loadCoverImage(filePath: String) {
        with(ImageLoader) { binding.ivCover.load(filePath) }
        coverPath = filePath
    }

    private fun pickCoverLegacy() {
        pickImage { filePath ->
            loadCoverImageLegacy(filePath)
        }
    }

    private fun loadCoverImageLegacy(filePath: String) {
        with(ImageLoader) { binding.ivCover.load(filePath) }
        coverPath = filePath
    }

    // ==================== 保存 ====================

    private fun onSaveClick(recordingPath: String, view: View) {
        val file = File(recordingPath)
        // A missing recording is only logged: no toast and no loading dialog appear.
        if (!file.exists()) {
            LogUtils.d("[实时语音]:编辑页-要保存的音频文件不存在。path=$recordingPath")
            return
        }
        // 时长由毫秒换算为秒
        val durationMs = AudioDurationReader.getFileDuration(recordingPath)
        // Integer division truncates, so 2999 ms is saved as 2 seconds.
        val durationSec = (durationMs / 1000)
        lifecycleScope.launch {
            showLoading()
            // The name is trimmed when saving, so a name of only spaces is sent as an empty title.
            val name = binding.etName.text.toString().trim()
            // Failure dismisses loading, hides the keyboard and shows a toast; success dismisses
            // loading and hands control to saveCallback without closing this page.
            uploader.uploadVoice(
                file = file,
                fileName = file.name,
                cover = coverPath,
                title = name,
                duration = durationSec,
                onFailed = {
                    dismissLoading()
                    KeyboardUtils.hideSoftInput(view)
                    showToast(R.string.save_failed)
                },
                onSuccess = {
                    dismissLoading()
                    saveCallback?.invoke()
                }
            )
        }
    }

    // ==================== 权限 ====================

    private fun withPermission(permissions: Array<String>, onGranted: () -> Unit) {
        XXPermissions.with(hostContext)
            .permission(permissions)
            .interceptor(PermissionDescriptionInterceptor())
            .request { granted, all ->
                onPermissionResult(onGranted, granted, all)
            }
    }

    private fun onPermissionResult(onGranted: () -> Unit, permissions: List<String>, all: Boolean) {
        // If any requested permission is denied, the picker is not opened and the user sees no
        // message from here.
        if (!all) return
        onGranted()
    }

    // ==================== 图片选择 ====================

    private fun pickImage(callback: (String) -> Unit) {
        // Limits the picker to one item; mediaType is passed to it as given.
        hostContext.pickImagePaths(maxSelectNum = 1, mediaType = 1, onResult = { filePaths: List<String> ->
            onImagesPicked(filePaths, callback)
        })
    }

    /**
     * 上传图片到TOS后，通过 [callback] 返回 TOS 的 URL 地址
     */
    private fun onImagesPicked(filePaths: List<String>, callback: (String) -> Unit) {
        // An empty result, such as from a cancelled pick, shows the failure toast.
        if (filePaths.isEmpty()) {
            showToast(R.string.image_selection_failed)
            return
        }
        val filePath = filePaths[0]
        val file = File(filePath)
        if (!file.exists()) {
            showToast(R.string.image_selection_failed)
            return
        }

        // If the file cannot be read, the method stops with no toast and without showing loading.
        val imageByteArray = FileUtil.readFileBytes(file) ?: return
        // Loading is shown before the upload and dismissed on the main thread once it returns,
        // even when no location came back.
        showLoading()
        lifecycleScope.launch {
            val location = withContext(Dispatchers.IO) {
                TosUtils.uploadBytes(imageByteArray, file.name)
            }
            withContext(Dispatchers.Main) {
                dismissLoading()
                // A null location leaves the cover image and coverPath unchanged, with no toast.
                location?.let(callback)
            }
        }
    }
}
