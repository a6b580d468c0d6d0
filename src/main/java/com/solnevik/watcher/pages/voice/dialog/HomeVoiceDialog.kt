/*
 * Runs a multi-page dialog for realtime voice messages: an intro page, a send page listing custom
 * and system voices, a page for choosing how to add a custom voice, a recording page, and an edit
 * page that uploads a new voice. All five page layouts live in one binding. routeTo hides them all
 * and lets switchTo show one, pushing the previously visible page (found by getCurrentRoute) onto
 * routeStack so back() can return to it. Audio comes from pickAudioFile or the record page's
 * recorder and is stored in pickedVoicePath or recordedVoicePath, which setupEditLayout uses once
 * before uploading through RealtimeVoiceManager. Network calls run in lifecycleScope and report
 * back through callbacks that update the UI, and dismiss stops playback and releases the shared
 * recorder.
 */
package com.solnevik.watcher.pages.voice.dialog

import analytics.StatsReporter
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.permissions.XXPermissions
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.appContext
import com.mc.fastkit.ext.dp
import com.mc.fastkit.ext.gone
import com.mc.fastkit.ext.onClick
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.toast
import com.mc.fastkit.ext.withLoading
import com.mc.fastkit.log.LogUtils
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.VoiceAdapter
import com.solnevik.watcher.bean.HomeVoiceRoute
import com.solnevik.watcher.bean.Voice
import com.solnevik.watcher.bean.VoiceRsp
import com.solnevik.watcher.databinding.DialogHomeVoiceBinding
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.openVip
import com.solnevik.watcher.ext.setDebouncedClick
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.manager.RealtimeVoiceManager
import com.solnevik.watcher.pages.common.LoadingDialog
import com.solnevik.watcher.pages.voice.SendAnimActivity
import com.solnevik.watcher.utils.AudioDurationReader
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.FileUtil
import com.solnevik.watcher.utils.HttpExceptionHandler
import com.solnevik.watcher.utils.PermissionDescriptionInterceptor
import com.solnevik.watcher.utils.SimpleAudioRecorder
import com.solnevik.watcher.view.GridSpaceItemDecoration
import com.solnevik.watcher.view.voice.VoiceState
import com.solnevik.watcher.widget.AnimateToast
import com.solnevik.watcher.widget.LiveDataBus
import com.solnevik.watcher.widget.im.HxImHelper
import java.io.File
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import picker.pickAudio
import picker.pickImagePaths

/**
 * The constructor arguments shape the flow. route picks the starting page, and when it is Send or
 * Select it switches the send page into a custom-voice management mode. version and rt decide the
 * send controls in udpateSendState. sourceRect is the screen point the send animation flies to.
 */
class HomeVoiceDialog(
    context: Context,
    private val version: String? = null,
    private val rt: Boolean = false,
    private val route: HomeVoiceRoute? = null,
    private val sourceRect: Point? = null
) : BindingDialog<DialogHomeVoiceBinding, HomeVoiceDialog>(context) {
    /**
     * Created once in setupSendLayout; the send click reads its selectedPosition to find the item
     * view to animate.
     */
    private var voiceAdapter: VoiceAdapter? = null
    /**
     * The voice the send button will send. It is cleared when the user goes to record or upload
     * from the list, or deletes this voice, and the send button is disabled along with it.
     */
    private var selectedVoice: Voice? = null

    // 从文件中选择的音频路径
    private var pickedVoicePath: String? = null

    // 录制得到的音频路径
    private var recordedVoicePath: String? = null
    /**
     * Seconds reported by the record button while recording. setupEditLayout shows this value for
     * a recorded file and then sets it back to null, so a later picked file falls back to reading
     * its duration.
     */
    private var recordingTime: Int? = null

    /**
     * Sends left, taken from the last voice-list response; the send click refuses when this is
     * zero or less.
     */
    private var remainTimes = 0
    /**
     * Number of custom voices in the last list. Below 8, the list gets the record and upload
     * entries, and the edit page names a new recording after customCount + 1.
     */
    private var customCount = 0

    /**
     * Both are turned off, so closing goes through the close icon, the intro's confirm in
     * intro-only mode, a successful send, or back() running out of pages.
     */
    override var isDismissOnBackPressed: Boolean = false
    override var isDismissOnTouchOutside: Boolean = false

    /**
     * Holds the pages to return to; a null entry marks the start, where back() dismisses. Intro,
     * Send and Select clear the stack on entry, so only Record and Edit build on earlier pages.
     */
    private val routeStack by lazy { Stack<HomeVoiceRoute?>() }
    /**
     * Shared player singleton. It is stopped on each page switch and on dismiss, so audio from one
     * page does not carry over to another.
     */
    private val realTimeAudioManager = RealtimeVoiceManager.getInstance()

    override var navigationBarColor: Int = context.getColor(R.color.colorWhite)
    override var isNavigationBarLight: Boolean? = true


    /**
     * With no explicit route, first-time users see the intro once (tracked by
     * CacheUtils.hasShownRtVoiceIntro), and everyone else lands on the send page.
     */
    override fun onCreated() {
        if (route != null) {
            routeTo(route)
        } else {
            StatsReporter.trackPage("实时语音弹窗")
            if (!CacheUtils.hasShownRtVoiceIntro) {
                routeTo(HomeVoiceRoute.Intro)
            } else {
                routeTo(HomeVoiceRoute.Send)
            }
        }
        // 设置 transition
        binding.titleLayout.layoutTransition.apply {
            setAnimator(
                LayoutTransition.APPEARING,
                ObjectAnimator.ofFloat(null, View.ALPHA, 0f, 1f)
            )
            setAnimator(
                LayoutTransition.DISAPPEARING,
                ObjectAnimator.ofFloat(null, View.ALPHA, 1f, 0f)
            )
        }

        binding.ivClose.onClick {
            StatsReporter.trackClick("实时语音弹窗-关闭实时语音弹窗")
            dismiss()
        }
        // Takes the same path as any back step: it pops routeStack or dismisses.
        binding.ivBack.onClick(::handlerBackClick)
        setupIntroAnimator()
        setupSendLayout()
        mineObserve()
    }

    /**
     * Besides closing the dialog, this stops any preview playback and releases the recorder, so
     * recording and playback end with the dialog.
     */
    override fun dismiss(delay: Long) {
        super.dismiss(delay)
        realTimeAudioManager.stop()
        SimpleAudioRecorder.getInstance(context).stopAndRelease()
    }

    /**
     * Observed with the dialog as lifecycle owner. On each "wx_pay_success" event, udpateSendState
     * recomputes which send control to show, since VIP status may have changed.
     */
    private fun mineObserve() {
        LiveDataBus.with<Int>("wx_pay_success").observe(this) {
            udpateSendState()
        }
    }

    private fun handlerBackClick(view: View) {
        back()
    }

    /**
     * Shows one page and sets up the title bar for it; the send page also reloads its list from
     * the server each time it appears. Callers must hide all pages first, as routeTo and back()
     * do, because getCurrentRoute reads whichever page is visible. clearStack only matters for
     * Intro and Send: Select always clears the stack, and Record and Edit never do.
     */
    private fun switchTo(route: HomeVoiceRoute, clearStack: Boolean = true) {
        realTimeAudioManager.stop()
        if (route == HomeVoiceRoute.Intro) {
            // 语音介绍
            StatsReporter.trackPage("实时语音介绍页")
            binding.voiceIntroLayout.root.show()
            binding.ivBack.gone()
            binding.tvTitle.gone()
            binding.tvDesc.gone()
            if (clearStack) routeStack.clear()
        } else if (route == HomeVoiceRoute.Send) {
            // 发送
            loadVoiceList()
            binding.sendLayout.root.show()
            binding.ivBack.gone()
            binding.tvTitle.show()
            binding.tvDesc.show()
            // Manage mode (dialog opened at Send or Select) retitles the page for managing custom
            // audio; the normal mode uses the send-to-them title.
            if (this.route != null && (this.route == HomeVoiceRoute.Send || this.route == HomeVoiceRoute.Select)) {
                binding.tvTitle.text = context.getString(R.string.manage_custom_audio)
            } else {
                binding.tvTitle.text = context.getString(R.string.send_live_voice_to_them)
            }
            if (clearStack) routeStack.clear()
        } else if (route == HomeVoiceRoute.Select) {
            // 选择
            setupSelectLayout()
            binding.ivBack.gone()
            binding.selectLayout.root.show()
            binding.tvTitle.show()
            binding.tvDesc.gone()
            binding.tvTitle.text = context.getString(R.string.select_the_custom_method)
            // Select always empties the stack, so back from here dismisses, and Record opened from
            // here returns to Select.
            routeStack.clear()
        } else if (route == HomeVoiceRoute.Record) {
            // Re-registers the record button listeners each time the page opens, starting with a
            // fresh local recordPath.
            setupRecordLayout()
            // 录音
            binding.recordLayout.root.show()
            binding.ivBack.show()
            binding.tvTitle.show()
            binding.tvDesc.gone()
            binding.tvTitle.text = context.getString(R.string.record_one_voice)
        } else {
            // setupEditLayout runs before the edit page is shown; when it has no audio path, it
            // posts a route to Select instead.
            setupEditLayout()
            // 编辑
            binding.editLayout.root.show()
            binding.ivBack.show()
            binding.tvTitle.show()
            binding.tvDesc.gone()
            binding.tvTitle.text = context.getString(R.string.edit_voice_info)
        }
    }

    private fun setupEditLayout() {
        // 设置默认值
        val path = pickedVoicePath ?: recordedVoicePath
        if (!path.isNullOrEmpty()) {
            // Picked files keep their own name, cut to 20 characters. Recordings get a numbered
            // default; for example, with 3 custom voices the name ends in 4.
            val voiceName = if (pickedVoicePath != null) {
                File(path).name.take(20)
            } else {
                "自定义音频${customCount + 1}"
            }

            binding.editLayout.etName.setText(voiceName)
            // Moves the cursor to the end of the default name so typing appends to it.
            binding.editLayout.etName.setSelection(voiceName.length)
            binding.editLayout.tvNameCount.text =
                context.getString(R.string.lock_phone_content_count, voiceName.length)
            binding.editLayout.etName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val content = s?.length ?: 0
                    binding.editLayout.tvNameCount.text =
                        context.getString(R.string.lock_phone_content_count, content)
                }
            })

            binding.editLayout.voiceTimes.setTimesHighlight(true)

            // A recording uses the seconds counted while recording. Otherwise the duration comes
            // from the file; for example, 7800 ms becomes 7 after integer division.
            if (recordedVoicePath != null && recordingTime != null) {
                binding.editLayout.voiceTimes.setTimes(recordingTime.toString())
                //此处置空
                recordingTime = null
            } else {
                val duration = AudioDurationReader.getFileDuration(path)
                val seconds = duration / 1000
                binding.editLayout.voiceTimes.setTimes(seconds.toString())
            }
            pickedVoicePath = null
            recordedVoicePath = null
            // Toggles the preview. A tap while the animation runs stops both the animation and the
            // player; otherwise playback states start and stop the animation.
            binding.editLayout.voiceTimes.onClick {
                // 预览
                if (binding.editLayout.voiceTimes.isLottiePlaying) {
                    // 停止播放
                    binding.editLayout.voiceTimes.stopLottie()
                    realTimeAudioManager.stop()
                } else {
                    // 开始播放
                    realTimeAudioManager.play(path) {
                        when (it) {
                            is RealtimeVoiceManager.PlaybackState.PlaybackPlaying -> binding.editLayout.voiceTimes.startLottie()
                            RealtimeVoiceManager.PlaybackState.PlaybackComplete -> binding.editLayout.voiceTimes.stopLottie()
                            RealtimeVoiceManager.PlaybackState.PlaybackError -> binding.editLayout.voiceTimes.stopLottie()
                            else -> {}
                        }
                    }
                }
            }


            // Held outside the click handlers so the save handler sees the last picked cover.
            // Without a cover, an empty string is uploaded.
            var coverPath: String? = null
            binding.editLayout.rlCover.onClick {
                // The image permission requested depends on the API level.
                if (Build.VERSION.SDK_INT >= 29) {
                    requestStoragePermission(arrayOf("android.permission.READ_MEDIA_IMAGES")) {
                        pickImage {
                            ImageLoader.loadImage(binding.editLayout.ivCover, it)
                            coverPath = it
                        }
                    }
                } else {
                    requestStoragePermission(arrayOf("android.permission.READ_EXTERNAL_STORAGE")) {
                        pickImage {
                            ImageLoader.loadImage(binding.editLayout.ivCover, it)
                            coverPath = it
                        }
                    }
                }
            }

            // Save first checks that the file still exists and can be read. The loading dialog
            // closes on every upload result, and only success returns to the send page, where the
            // list reloads.
            binding.editLayout.tvSave.setDebouncedClick {
                //  保存
                val file = File(path)
                if (!file.exists()) {
                    LogUtils.d("[实时语音]:编辑页-要保存的音频文件不存在。path=${path}")
                    return@setDebouncedClick
                }

                val audioBytes = FileUtil.readFileBytes(file) ?: return@setDebouncedClick
                lifecycleScope.launch {
                    val loading = LoadingDialog(context).show()
                    sendVoiceWithFile(
                        audioBytes,
                        file.name,
                        binding.editLayout.etName.text.toString(),
                        coverPath ?: "",
                        { loading.dismiss() }
                    ) {
                        routeTo(HomeVoiceRoute.Send)
                    }
                }
            }
        } else {
            // Posted rather than called directly. This code runs inside switchTo before the edit
            // page is shown, so an immediate route would be followed by the Edit branch showing
            // its page over Select.
            binding.editLayout.root.post {
                routeTo(HomeVoiceRoute.Select)
            }
            LogUtils.d("[实时语音]:编辑页-音频路径为空")
        }
    }

    /**
     * Both choices lead onward: picking a file goes to Edit through pickAudioFile, and recording
     * opens the record page.
     */
    private fun setupSelectLayout() {
        binding.selectLayout.llSelect.onClick {
            StatsReporter.trackEvent("select_type", "name", "从文件中选择")
            // Up to API 29 the external storage permission is requested first; above that, the
            // picker opens directly.
            if (Build.VERSION.SDK_INT <= 29) {
                requestStoragePermission(arrayOf("android.permission.READ_EXTERNAL_STORAGE")) {
                    // 用户授予了权限
                    pickAudioFile()
                }
            } else {
                pickAudioFile()
            }
        }
        binding.selectLayout.llRecord.onClick {
            StatsReporter.trackEvent("select_type", "name", "录制一条语音")
            routeTo(HomeVoiceRoute.Record)
        }
    }

    /**
     * Runs onGranted only when every requested permission is granted; partial or full denial does
     * nothing further.
     */
    private fun requestStoragePermission(permissions: Array<String>, onGranted: () -> Unit) {
        XXPermissions.with(context)
            .permission(permissions)
            .interceptor(PermissionDescriptionInterceptor())
            .request { _, allGranted ->
                if (allGranted) {
                    onGranted()
                }
            }
    }

    /**
     * Picks one image and passes its path to call. An empty result or a missing file gives a
     * failure toast and no callback.
     */
    private fun pickImage(call: (String) -> Unit) {
        context.pickImagePaths(maxSelectNum = 1, onResult = { paths ->
            if (paths.isEmpty()) {
                toast(R.string.image_selection_failed)
                return@pickImagePaths
            }

            val selectedPath = paths[0]
            val imageFile = File(selectedPath)
            if (!imageFile.exists()) {
                toast(R.string.image_selection_failed)
                return@pickImagePaths
            }

            val imageBytes = FileUtil.readFileBytes(imageFile) ?: return@pickImagePaths
            val loading = LoadingDialog(context).show()
            lifecycleScope.launch {
                // The callback runs inside lifecycleScope, so it does not run once the dialog's
                // lifecycle has ended.
                loading.dismiss()
                call(imageFile.path)
            }
        })
    }

    /**
     * Takes the first chosen audio, resolves it to a file path, and accepts it only when its
     * whole-second duration is between 1 and 15. For example, 900 ms gives 0 and is refused, 15999
     * ms gives 15 and is accepted, and 16000 ms gives 16 and is refused. An accepted path is
     * stored for setupEditLayout and the edit page opens.
     */
    private fun pickAudioFile() {
        context.pickAudio(
            context,
            { toast(R.string.cannot_be_greater_than_15_seconds) },
            { uriList ->
                uriList.firstOrNull()?.toUri()?.let { uri ->
                    val path = FileUtil.getPathFromUri(context, uri, true)
                    if (!path.isNullOrEmpty()) {
                        val seconds = AudioDurationReader.getFileDuration(path) / 1000
                        if (seconds in 1..15) {
                            pickedVoicePath = path
                            routeTo(HomeVoiceRoute.Edit)
                        } else {
                            toast(R.string.only_within_15_seconds)
                        }
                    } else {
                        // A URI that resolves to no path is only logged, and the page stays where
                        // it is.
                        LogUtils.d("[实时语音]:选择音频地址无效。地址：${path}")
                    }
                }
            }
        )
    }


    /**
     * Drives the record page from the record button's state callbacks. recordPath is shared by all
     * the listeners below and is set back to null whenever the recorder output turns out missing,
     * empty or failed.
     */
    private fun setupRecordLayout() {
        var recordPath: String? = null
        binding.recordLayout.voiceTimes.setTimesHighlight(false)
        binding.recordLayout.voiceButton.reset()

        // Updates recordingTime on each tick; the edit page later shows this value.
        binding.recordLayout.voiceButton.setOnRecordingTimeListener { time ->
            recordingTime = time

            binding.recordLayout.voiceTimes.setTimes(time.toString())
        }

        // 设置播放状态监听
        binding.recordLayout.voiceButton.setOnStateChangeListener { state ->
            when (state) {
                // Preview replays the recorder's current output. With no output, the button and
                // the animation are put back at once.
                VoiceState.Playing -> {
                    recordPath = SimpleAudioRecorder.getInstance(context).outputPath
                    val audioPath = recordPath
                    if (audioPath.isNullOrEmpty()) {
                        binding.recordLayout.voiceTimes.stopLottie()
                        binding.recordLayout.voiceButton.stopPlay()
                        return@setOnStateChangeListener
                    }
                    // Completion and error both stop the animation and take the button out of
                    // playing.
                    realTimeAudioManager.play(audioPath) {
                        if (it is RealtimeVoiceManager.PlaybackState.PlaybackPlaying) {
                            binding.recordLayout.voiceTimes.startLottie()
                        } else if (it == RealtimeVoiceManager.PlaybackState.PlaybackComplete
                            || it == RealtimeVoiceManager.PlaybackState.PlaybackError
                        ) {
                            binding.recordLayout.voiceTimes.stopLottie()
                            binding.recordLayout.voiceButton.stopPlay()
                        }
                    }
                }

                VoiceState.Recording -> {
                    // 录制状态：隐藏提示文字，显示时长，显示动画
                    binding.recordLayout.tvTitle.gone()
                    binding.recordLayout.voiceTimes.show()
                    binding.recordLayout.voiceTimes.startLottie()
                    // 开始录音
                    SimpleAudioRecorder.getInstance(context).startRecording()
                }

                VoiceState.Idle -> {
                    // 空闲状态：显示基本控件，停止动画
                    binding.recordLayout.tvTitle.show()
                    binding.recordLayout.voiceTimes.gone()
                    binding.recordLayout.voiceTimes.stopLottie()
                }

                // Stop only ends the animation; the recording itself is finished in the result
                // listener.
                VoiceState.Stop -> {
                    binding.recordLayout.voiceTimes.stopLottie()
                }
            }
        }

        // 设置录制结果监听
        binding.recordLayout.voiceButton.setOnRecordingResultListener { success ->
            val recorder = SimpleAudioRecorder.getInstance(context)
            // stopRecording returns a duration. A negative value counts as failure even when the
            // button reports success.
            val duration = recorder.stopRecording()
            if (success && duration >= 0) {
                recordPath = recorder.outputPath
                // 录制成功，验证文件是否存在
                val file = File(recordPath ?: "")
                // A missing or zero-length file also counts as failure: the file is deleted and
                // the button reset so the user records again.
                if (!file.exists() || file.length() <= 0) {
                    LogUtils.d("[实时语音]:录制页-录制的音频文件不存在。path=${recordPath}")
                    recorder.deleteOutputFile()
                    recordPath = null
                    binding.recordLayout.voiceButton.reset()
                }
            } else {
                // 录制失败，删除已创建的文件
                recorder.deleteOutputFile()
                recordPath = null
                // success false is the button's too-short case; success true here means the
                // recorder returned a negative duration.
                if (success) {
                    toast("录音失败，请重试")
                } else {
                    toast(R.string.voice_time_is_too_short)
                }
            }
        }

        // 设置播放结束监听
        binding.recordLayout.voiceButton.setOnPlayEndListener {
            // 播放结束
            realTimeAudioManager.stop()
        }

        // Deleting removes the recorder's output file and returns the button to its initial state.
        binding.recordLayout.voiceButton.setOnDeleteClickListener {
            // 删除录音
            SimpleAudioRecorder.getInstance(context).deleteOutputFile()
            binding.recordLayout.voiceButton.reset()
        }
        // 设置 OK 按钮点击监听
        binding.recordLayout.voiceButton.setOnOkClickListener {
            // 确定保存
            recordedVoicePath = recordPath

            // Hands the path to setupEditLayout through recordedVoicePath. The button is reset
            // either way, so returning to this page starts clean.
            if (recordedVoicePath.isNullOrEmpty()) {
                toast("录制音频地址无效")
                LogUtils.d("[实时语音]:录制页-录制音频地址无效。地址：${recordPath}")
                binding.recordLayout.voiceButton.reset()
            } else {
                routeTo(HomeVoiceRoute.Edit)
                binding.recordLayout.voiceButton.reset()
            }
        }
    }

    /**
     * Sets up the send page: send controls for the current VIP and version state, the 4-column
     * voice grid, delete and click handling for each item, and the send button.
     */
    private fun setupSendLayout() {
        udpateSendState()
        // Manage mode hides the send row and the description, leaving the list for adding and
        // deleting custom voices.
        if (route != null && (route == HomeVoiceRoute.Send || route == HomeVoiceRoute.Select)) {
            binding.sendLayout.rlSend.gone()
            binding.tvDesc.gone()
        } else {
            binding.sendLayout.rlSend.show()
            binding.tvDesc.show()
        }
        voiceAdapter = VoiceAdapter(0, realTimeAudioManager)
        // 初始化 RecyclerView
        binding.sendLayout.rvVoice.run {
            layoutManager = GridLayoutManager(this.context, 4)
            if (itemDecorationCount < 0) {
                addItemDecoration(
                    GridSpaceItemDecoration(
                        4,
                        4.dp,
                        4.dp,
                        12.dp,
                        horizontalMargin = 24.dp
                    )
                )
            }
            // Items arrive later through submitList in loadVoiceList.
            withLoading()
            adapter = this@HomeVoiceDialog.voiceAdapter
        }

        val adapter = voiceAdapter
        if (adapter != null) {
            // 设置删除按钮点击事件
            adapter.addOnItemChildClickListener(R.id.iv_delete) { baseAdapter, view, position ->
                val item = baseAdapter.getItem(position)
                // Deletion goes to the server first. The local selection is cleared and the list
                // reloaded only after the delete succeeds.
                if (item != null) {
                    val id = item.id
                    // 如果是特殊项目（添加项和上传项），不处理删除
                    if (id != 100 && id != 101) {
                        // 删除语音
                        deleteVoice(id) {
                            // 如果删除的是选中的项，清空选中状态
                            if (selectedVoice?.id == id) {
                                selectedVoice = null
                                binding.sendLayout.tvSend.isEnabled = false
                            }
                            // 重新加载列表
                            loadVoiceList()
                        }
                    }
                }
            }

            // 设置 item 点击事件
            adapter.setOnItemClick { position ->
                val item = adapter.getItem(position)
                // Id 100 opens the record page and 101 opens the audio picker. Any other id
                // becomes the voice to send and enables the send button.
                when (item?.id) {
                    100 -> {
                        // +录一条语音
                        StatsReporter.trackClick("实时语音弹窗-录一条语音")
                        routeTo(HomeVoiceRoute.Record)
                        selectedVoice = null
                        binding.sendLayout.tvSend.isEnabled = false
                    }

                    101 -> {
                        // 从文件中上传
                        StatsReporter.trackClick("实时语音弹窗-从文件中上传")
                        // On API 29 and below, the picker opens only after the storage permission
                        // is granted.
                        if (Build.VERSION.SDK_INT <= 29) {
                            requestStoragePermission(arrayOf("android.permission.READ_EXTERNAL_STORAGE")) {
                                // 用户授予了权限
                                pickAudioFile()
                            }
                        } else {
                            pickAudioFile()
                            selectedVoice = null
                            binding.sendLayout.tvSend.isEnabled = false
                        }
                    }

                    else -> {
                        // 选中语音
                        adapter.notifyDataSetChanged()
                        this.selectedVoice = item
                        binding.sendLayout.tvSend.isEnabled = true
                    }
                }
            }
        }
        // Sends the selected voice only if sends remain; for example, remainTimes 0 shows the
        // limit toast and sends nothing.
        binding.sendLayout.tvSend.setDebouncedClick {
            StatsReporter.trackClick("实时语音弹窗-立即发送")
            StatsReporter.trackEvent("voice_name", "name", selectedVoice?.title ?: "")
            val voice = selectedVoice ?: return@setDebouncedClick
            val voiceListAdapter = voiceAdapter ?: return@setDebouncedClick
            if (remainTimes <= 0) {
                AnimateToast(
                    context,
                    context.getString(R.string.real_time_voice_limit_tip),
                    duration = 2000L
                ).show()
                return@setDebouncedClick
            }

            // The selected item's on-screen view and top-left point are where the send animation
            // starts.
            val (itemView, point) = getItemViewAndPoint(voiceListAdapter.selectedPosition)

            // With a sourceRect, the item view must be bound on screen, or nothing is sent. On
            // success the item is hidden, SendAnimActivity animates the cover from the item point
            // to sourceRect, and the dialog closes.
            if (sourceRect != null) {
                if (itemView != null && point != null) {
                    sendWechatMessage(!voice.isCustom, voice.id, CacheUtils.userId, voice) {
                        itemView.alpha = 0f
                        val cover = selectedVoice?.cover ?: ""
                        SendAnimActivity.start(context, point, sourceRect, cover)
                        dismiss()
                    }
                }
            } else {
                // Without a target point, the dialog simply closes after a successful send.
                sendWechatMessage(!voice.isCustom, voice.id, CacheUtils.userId, voice) {
                    dismiss()
                }
            }
        }
    }

    /**
     * Exactly one id is sent: a system voice goes as commonSystemRtVoiceId and a custom voice as
     * customRtVoiceId, with the other left null. Only success runs onSuccess; a failure leaves the
     * dialog open.
     */
    private fun sendWechatMessage(isCommon: Boolean, id: Int, userId: Long, voice: Voice, onSuccess: () -> Unit) {
        lifecycleScope.launch {
            val sendResult = RealtimeVoiceManager.sendWechatMessage(
                userId = userId,
                commonSystemRtVoiceId = if (isCommon) id else null,
                customRtVoiceId = if (isCommon) null else id,
            )
            if (sendResult.isSuccess()) {
                onSuccess()
            }
        }
    }

    /**
     * Returns nulls when the position has no bound view holder, such as -1 or an item scrolled out
     * of view. Otherwise it returns the item view and its top-left screen coordinates.
     */
    private fun getItemViewAndPoint(selectedPosition: Int): Pair<View?, Point?> {
        val recyclerView = binding.sendLayout.rvVoice
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(selectedPosition)
        val itemView = viewHolder?.itemView ?: return null to null

        val locationArr = IntArray(2)
        itemView.getLocationOnScreen(locationArr)

        val sourceRect = Point(locationArr[0], locationArr[1])
        return itemView to sourceRect
    }


    /**
     * The intro's confirm marks the intro as seen. If the dialog was opened directly on Intro it
     * closes; otherwise it continues to the send page.
     */
    private fun setupIntroAnimator() {
        binding.voiceIntroLayout.tvOk.setDebouncedClick {
            CacheUtils.hasShownRtVoiceIntro = true
            if (route != null && route == HomeVoiceRoute.Intro) {
                dismiss()
            } else {
                routeTo(HomeVoiceRoute.Send)
            }
        }
    }

    /**
     * Pushes the page being left, or null when none is visible yet, then hides every page before
     * switchTo shows the target. getCurrentRoute reads visibility, so it must run before the pages
     * are hidden.
     */
    private fun routeTo(route: HomeVoiceRoute) {
        val prev = getCurrentRoute()
        routeStack.push(prev)
        binding.voiceIntroLayout.root.gone()
        binding.sendLayout.root.gone()
        binding.selectLayout.root.gone()
        binding.recordLayout.root.gone()
        binding.editLayout.root.gone()
        switchTo(route, true)
    }

    /**
     * Pops the previous page, and dismisses when the stack is empty or the entry is null. The
     * current page is read before hiding, and it decides the cleanup: leaving Record stops and
     * deletes the recording, and going back from Edit to Record deletes the recorder output. The
     * popped page is shown with clearStack false, though Select clears the stack anyway.
     */
    private fun back() {
        if (routeStack.isEmpty()) {
            dismiss()
            return
        }
        val popRoute = routeStack.pop()
        if (popRoute == null) {
            dismiss()
            return
        }
        var isBackFromEdit = false // 是否从编辑页返回到录制页
        if (getCurrentRoute() == HomeVoiceRoute.Edit && popRoute == HomeVoiceRoute.Record) {
            isBackFromEdit = true
        }
        if (getCurrentRoute() == HomeVoiceRoute.Record) {
            // 从录制页返回到发送页
            binding.recordLayout.voiceButton.reset()
            SimpleAudioRecorder.getInstance(context).stopRecording()
            SimpleAudioRecorder.getInstance(context).deleteOutputFile()
        } else if (isBackFromEdit) {
            // 从编辑页返回录制页
            SimpleAudioRecorder.getInstance(context).deleteOutputFile()
        }
        binding.voiceIntroLayout.root.gone()
        binding.sendLayout.root.gone()
        binding.selectLayout.root.gone()
        binding.recordLayout.root.gone()
        binding.editLayout.root.gone()
        switchTo(popRoute, false)
    }

    /**
     * Derives the route from visibility, checking pages in a fixed order and returning the first
     * one visible. Null means no page is showing, as before the first routeTo.
     */
    private fun getCurrentRoute(): HomeVoiceRoute? {
        return if (binding.voiceIntroLayout.root.isVisible) {
            HomeVoiceRoute.Intro
        } else if (binding.sendLayout.root.isVisible) {
            HomeVoiceRoute.Send
        } else if (binding.selectLayout.root.isVisible) {
            HomeVoiceRoute.Select
        } else if (binding.recordLayout.root.isVisible) {
            HomeVoiceRoute.Record
        } else if (binding.editLayout.root.isVisible) {
            HomeVoiceRoute.Edit
        } else {
            null
        }
    }

    /**
     * Manage mode keeps only custom voices, while normal mode fills the description with the send
     * limit and remaining sends. In manage mode, a list of at most two items sends the user to
     * Select; for example, with no custom voice the list holds just the record and upload entries.
     */
    private fun loadVoiceList() {
        val custom = route != null && (route == HomeVoiceRoute.Send || route == HomeVoiceRoute.Select)
        getVoiceList(custom) { voices, sendLimit, remainTimes ->
            this.remainTimes = remainTimes
            if (!custom) {
                binding.tvDesc.text = context.getString(
                    R.string.voice_dialog_sub_title,
                    sendLimit,
                    remainTimes
                )
            } else if (voices.size <= 2) {
                routeTo(HomeVoiceRoute.Select)
            }
            // 将列表添加到适配器
            voiceAdapter?.selectedPosition = -1
            voiceAdapter?.submitList(voices)
        }
    }

    /**
     * Fetches the list off the main thread and turns an exception into a failed response, so both
     * paths end in the same success check.
     */
    private fun getVoiceList(custom: Boolean, callback: (List<Voice>, Int, Int) -> Unit) {
        lifecycleScope.launch {
            // 此接口失败时不弹出提示
            val showToast = false
            val response: ApiResponse<VoiceRsp> = try {
                val rsp = withContext(Dispatchers.IO) { RealtimeVoiceManager.fetchVoiceList() }
                if (!rsp.isSuccess() && !HttpExceptionHandler.isSuppressed() && showToast) {
                    showErrorToast(rsp)
                }
                rsp
            } catch (e: Throwable) {
                e.printStackTrace()
                if (!HttpExceptionHandler.handle(e) && showToast) {
                    toast(appContext().getString(R.string.tips_net_err))
                }
                ApiException.from(e).toResponse()
            }
            // On success, custom voices are flagged isCustom, the record and upload entries go
            // first while there are fewer than 8 custom voices, and custom voices come before
            // system voices. For example, 3 custom and 5 system voices in normal mode give 10
            // items. Null data ends the call without a callback.
            if (response.isSuccess()) {
                val voiceList = ArrayList<Voice>()

                // 获取数据
                val data = response.getData() ?: return@launch
                val customVoices = data.myList
                val systemVoices = data.commonList

                customVoices.forEach {
                    it.isCustom = true
                }
                // Stored for the edit page's default name and for the entry rule below.
                customCount = customVoices.size
                if (customCount < 8) {
                    // 添加"+录一条语音"项和"从文件中上传"项
                    voiceList.add(0, Voice.addItem)
                    voiceList.add(1, Voice.uploadItem)
                }

                if (custom) {
                    voiceList.addAll(customVoices)
                } else {
                    voiceList.addAll(customVoices)
                    voiceList.addAll(systemVoices)
                }
                callback(voiceList, data.sendLimit, data.remainTimes)
            } else {
                LogUtils.i("[实时语音]:获取语音列表接口失败。${response.getMsg()}")
            }
        }
    }

    /**
     * Deletes on the server; onSuccess runs only when the call succeeds.
     */
    private fun deleteVoice(id: Int, onSuccess: () -> Unit) {
        lifecycleScope.launch {
            val deleteResult = RealtimeVoiceManager.deleteVoice(id)
            if (deleteResult.isSuccess()) {
                onSuccess()
            }
        }
    }


    /**
     * Uploads the audio bytes with the file name, title and cover path. complete runs after every
     * result, so the caller's loading dialog closes even on failure, while onSuccess runs only on
     * success.
     */
    private fun sendVoiceWithFile(
        audioBytes: ByteArray,
        fileName: String,
        title: String,
        cover: String,
        complete: () -> Unit,
        onSuccess: () -> Unit
    ) {
        lifecycleScope.launch {
            val uploadResult = RealtimeVoiceManager.uploadVoice(audioBytes, fileName, title, cover)
            complete()
            if (uploadResult.isSuccess()) {
                onSuccess()
            }
        }
    }

    /**
     * Chooses one of four send-area states in priority order: without VIP, the open-VIP button; a
     * version below 133, the low-version reminder; rt false, the permission reminder; otherwise,
     * the send button. The version drops its dots before parsing, so "1.3.2" gives 132 and shows
     * the reminder, while null or unparsable input gives 0.
     */
    private fun udpateSendState() {
        val versionCode = version?.replace(".", "")?.toIntOrNull() ?: 0

        if (!CacheUtils.isVip) {

            // 非vip，显示立即开通
            binding.sendLayout.tvSend.gone()
            binding.sendLayout.tvSendVip.show()
            // 设置立即开通点击事件
            binding.sendLayout.tvSendVip.setDebouncedClick {
                openVip(context, 32, "实时语音")
            }
            binding.sendLayout.remindLayout.gone()
        } else if (versionCode < 133) {
            binding.sendLayout.tvSend.gone()
            binding.sendLayout.tvSendVip.gone()
            binding.sendLayout.remindLayout.show()
            binding.sendLayout.tvRemindTitle.setText(R.string.ta_av_low_remind)
            // The reminder button sends a system message through HxImHelper to CacheUtils.userId.
            binding.sendLayout.tvRemind.onClick {
                sendSystemMessage()
            }
        } else if (!rt) {
            binding.sendLayout.tvSend.gone()
            binding.sendLayout.tvSendVip.gone()
            binding.sendLayout.remindLayout.show()
            binding.sendLayout.tvRemindTitle.setText(R.string.tip_ta_disable_realtime_voice_permission)
            binding.sendLayout.tvRemind.onClick {
                sendSystemMessage2()
            }
        } else {
            binding.sendLayout.tvSend.show()
            binding.sendLayout.tvSendVip.gone()
            binding.sendLayout.remindLayout.gone()
        }
    }

    /**
     * Shows a success or failure toast based on the boolean result of sendSystemMessage.
     */
    private fun sendSystemMessage() {
        if (HxImHelper.getInstance().sendSystemMessage(CacheUtils.userId.toString())) {
            toast(R.string.send_success)
        } else {
            toast(R.string.send_failed)
        }
    }

    /**
     * Sends a chat-auth request for CacheUtils.userId with the arguments 17 and true, and gives
     * the user no feedback.
     */
    private fun sendSystemMessage2() {
        HxImHelper.getInstance().sendChatAuth(
            CacheUtils.userId,
            17,
            true
        )
    }
}
