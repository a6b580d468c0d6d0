/*
 * Runs a dialog for sending a realtime voice clip and managing custom clips, switching among five
 * layouts (intro, send list, source choice, recording, edit) inside one binding. showRoute pushes
 * the currently visible route onto routeStack, hides every layout and calls switchRoute, which
 * re-runs the target's setup and updates the title bar; popRoute walks back through that stack and
 * dismisses once it is empty. Recording or picking a file hands a path to the edit layout through
 * pendingName or pendingPath, and saving uploads the clip and returns to the send list. Network
 * work runs in lifecycleScope coroutines that report back through callbacks, and closing the
 * dialog stops playback and releases the shared recorder.
 */
package com.solnevik.watcher.pages.home.dialog

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.permissions.XXPermissions
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.dp
import com.mc.fastkit.ext.gone
import com.mc.fastkit.ext.onClick
import com.mc.fastkit.ext.disableChangeAnimations
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.ext.visible
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.VoiceAdapter
import com.solnevik.watcher.bean.HomeVoiceRoute
import com.solnevik.watcher.bean.Voice
import com.solnevik.watcher.databinding.DialogHomeVoiceBinding
import com.solnevik.watcher.ext.compareVersion
import com.solnevik.watcher.ext.onSafeClick
import com.solnevik.watcher.ext.openVip
import com.solnevik.watcher.manager.RecordStateMachine
import com.solnevik.watcher.pages.common.LoadingDialog
import com.solnevik.watcher.utils.AudioDurationHelper
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.EventTracker
import com.solnevik.watcher.utils.FileUtil
import com.solnevik.watcher.utils.PermissionDescriptionInterceptor
import com.solnevik.watcher.utils.SimpleAudioRecorder
import com.solnevik.watcher.view.GridSpaceItemDecoration
import com.solnevik.watcher.view.voice.VoiceState
import com.solnevik.watcher.manager.RealtimeVoiceManager
import com.solnevik.watcher.widget.AnimateToast
import com.solnevik.watcher.widget.LiveDataBus
import java.io.File
import java.util.Stack
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import pictureselector.ext.pickAudio
import pictureselector.ext.pickImagePaths
import com.mc.fastkit.ext.toast
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.manager.RecordStateMachine.RecordState
import com.solnevik.watcher.utils.TosUtils
import com.solnevik.watcher.utils.NetworkErrorHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * friendAppVersion and sensRealtimeVoice are read only by updateSendVipState. A non-null
 * targetRoute opens that route directly, and when it is Send or Select the send list turns into a
 * management view: only custom voices are loaded, the send row and subtitle are hidden, and a
 * different title is shown.
 */
class HomeVoiceDialog(
    context: Context,
    private val friendAppVersion: String? = null,
    private val sensRealtimeVoice: Boolean = false,
    internal val targetRoute: HomeVoiceRoute? = null
) : BindingDialog<DialogHomeVoiceBinding, HomeVoiceDialog>(context) {

    /**
     * Both start false: neither an outside tap nor back closes the dialog.
     */
    override var isDismissOnTouchOutside: Boolean = false
    override var isDismissOnBackPressed: Boolean = false

    /**
     * Shared singleton player; it is stopped on every route switch and on dismiss, so no clip
     * keeps playing after its layout is left.
     */
    private val playbackManager: RecordStateMachine = RecordStateMachine.getInstance()
    /**
     * Path of the finished recording, set by the record layout's OK button; setupEditLayout reads
     * it only when pendingPath is null, then clears both.
     */
    private var pendingName: String? = null
    /**
     * Path of a picked audio file that passed DurationCheckHandler; setupEditLayout takes it first
     * and uses its file name as the default title.
     */
    private var pendingPath: String? = null
    /**
     * Last value from the recording time listener; the edit layout shows it instead of reading the
     * file's duration, then clears it.
     */
    private var pendingTimes: Int? = null
    /**
     * Copied from each successful list load; because it starts at 0, tapping send before the first
     * load only shows the limit toast.
     */
    private var remainingTimes: Int = 0
    private var selectedVoice: Voice? = null

    private var voiceAdapter: VoiceAdapter? = null

    /**
     * Holds the route that was visible before each showRoute call, so an entry can be null when no
     * layout was visible; switching to Intro or Send empties it.
     */
    private val routeStack: Stack<HomeVoiceRoute?> by lazy { Stack() }

    /**
     * Runs after the base dismissal so that every way of closing the dialog also stops playback
     * and releases the recorder.
     */
    override fun dismiss(delay: Long) {
        super.dismiss(delay)
        playbackManager.stop()
        SimpleAudioRecorder.getInstance(context).stopAndRelease()
    }

    /**
     * Picks the first route: the requested targetRoute if one was given, otherwise the intro until
     * CacheUtils records it as seen, then the send list. The intro and send listeners are wired
     * once here, while the select, record and edit layouts are wired on each visit by switchRoute.
     */
    override fun initView() {
        if (targetRoute != null) {
            showRoute(targetRoute)
        } else {
            EventTracker.logPageView("实时语音弹窗")
            if (!CacheUtils.hasShownRtVoiceIntro) {
                showRoute(HomeVoiceRoute.Intro)
            } else {
                showRoute(HomeVoiceRoute.Send)
            }
        }

        // Replaces the title bar's appear and disappear animators with alpha fades, so the back
        // button and title fade as routes change instead of using the default transition.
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
            EventTracker.logClick("实时语音弹窗-关闭实时语音弹窗")
            dismiss()
        }
        // Back walks the route stack rather than closing; popRoute dismisses only when there is
        // nothing left to return to.
        binding.ivBack.onClick {
            popRoute()
        }

        setupIntroLayout()
        setupSendLayout()

        // Each emission re-runs updateSendVipState, so a completed payment swaps the VIP button
        // for the send button without reopening the dialog.
        LiveDataBus.stickyLiveData("wx_pay_success").observe(this) {
            updateSendVipState()
        }
    }

    private fun setupIntroLayout() {
        // Marks the intro as seen before leaving it. When the dialog was opened only to show the
        // intro, it closes; otherwise the flow continues to the send list, whose Send switch
        // clears the stack so back cannot return to the intro.
        binding.voiceIntroLayout.tvOk.onSafeClick {
            CacheUtils.hasShownRtVoiceIntro = true
            if (targetRoute != null && targetRoute == HomeVoiceRoute.Intro) {
                dismiss()
            } else {
                showRoute(HomeVoiceRoute.Send)
            }
        }
    }

    private fun setupSendLayout() {
        updateSendVipState()
        // Management mode (targetRoute Send or Select) hides the send row and subtitle; sending is
        // reachable only in the normal flow.
        if (targetRoute != null && (targetRoute == HomeVoiceRoute.Send || targetRoute == HomeVoiceRoute.Select)) {
            binding.sendLayout.rlSend.gone()
            binding.tvDesc.gone()
        } else {
            binding.sendLayout.rlSend.visible()
            binding.tvDesc.visible()
        }
        voiceAdapter = VoiceAdapter(0, RealtimeVoiceManager.getInstance())
        binding.sendLayout.rvVoice.apply {
            layoutManager = GridLayoutManager(context, 4)
            // The guard keeps the grid spacing from being added a second time if this setup runs
            // again on the same RecyclerView.
            if (itemDecorationCount == 0) {
                addItemDecoration(GridSpaceItemDecoration(4, 4.dp, 4.dp, 12.dp, lastRowBottom = 24.dp))
            }
            disableChangeAnimations()
            adapter = voiceAdapter
            voiceAdapter?.run {
                // Items with id 0 are skipped, since VoiceItemClickHandler treats id 0 as the add
                // entry. After a successful delete the selection is dropped and the list is
                // reloaded from the server.
                addOnItemChildClickListener(R.id.iv_delete) { adapter, view, position ->
                    val voice = adapter.getItem(position)
                    voice?.takeIf { it.id != 0 }?.let { targetVoice ->
                        deleteVoice(targetVoice.id) {
                            selectedVoice = null
                            refreshVoiceList()
                        }
                    }
                }
                // Stores the tapped position in the adapter and redraws every item so the
                // highlight moves, then keeps the voice for the send button.
                setOnItemClickListener { adapter, view, position ->
                    (adapter as? VoiceAdapter)?.apply {
                        selectedPosition = position
                        notifyDataSetChanged()
                        selectedVoice = getItem(position)
                    }
                }
            }
        }
        binding.sendLayout.tvSend.onSafeClick {
            EventTracker.logClick("实时语音弹窗-立即发送")
            val name = selectedVoice?.title ?: ""
            EventTracker.logEvent("voice_name", "name", name)
            // Nothing happens without a selection. With no remaining sends left, a two-second
            // toast is shown and nothing is sent.
            selectedVoice?.let { voice ->
                if (remainingTimes <= 0) {
                    val realTimeVoiceLimitNotice =
                        context.getString(R.string.real_time_voice_limit_tip)
                    AnimateToast(context, realTimeVoiceLimitNotice, duration = 2000L).show()
                } else {
                    // Voices marked isCustom by getVoiceList are sent as non-common; every voice
                    // from the server's common list is sent as common.
                    val isCommon = !voice.isCustom
                    sendVoice(
                        isCommon = isCommon,
                        id = voice.id,
                        friendId = CacheUtils.getUserId(),
                        selectedVoice
                    ) {
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * Runs on every visit to Select. The storage permission is requested only up to Android 10
     * (API 29); on later versions the picker opens directly.
     */
    private fun setupSelectLayout() {
        binding.selectLayout.llSelect.onClick {
            EventTracker.logEvent("select_type", "name", "从文件中选择")
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                requestPermission(arrayOf("android.permission.READ_EXTERNAL_STORAGE")) {
                    selectVoiceFile()
                }
            } else {
                selectVoiceFile()
            }
        }
        binding.selectLayout.llRecord.onClick {
            EventTracker.logEvent("select_type", "name", "录制一条语音")
            showRoute(HomeVoiceRoute.Record)
        }
    }

    /**
     * Runs on every visit to Record, so the local path starts as null each time and the voice
     * button is reset. The button's listeners move it through Idle, Recording, Stop and Playing,
     * and the shared recorder holds the output file.
     */
    private fun setupRecordLayout() {
        var path: String? = null
        binding.recordLayout.voiceTimes.setTimesHighlight(false)
        binding.recordLayout.voiceButton.reset()
        // Keeps the latest recording time so the edit layout can show the same number without
        // reading the file.
        binding.recordLayout.voiceButton.setOnRecordingTimeListener { timeMs ->
            pendingTimes = timeMs
            binding.recordLayout.voiceTimes.setTimes(timeMs.toString())
        }
        binding.recordLayout.voiceButton.setOnStateChangeListener { state ->
            when (state) {
                VoiceState.Idle -> {
                    binding.recordLayout.tvTitle.visible()
                    binding.recordLayout.voiceTimes.gone()
                    binding.recordLayout.voiceTimes.stopLottie()
                }

                VoiceState.Recording -> {
                    binding.recordLayout.tvTitle.gone()
                    binding.recordLayout.voiceTimes.visible()
                    binding.recordLayout.voiceTimes.startLottie()
                    // Recording starts only when the button reports the Recording state; stopping
                    // happens in the result listener.
                    SimpleAudioRecorder.getInstance(context).startRecording()
                }

                VoiceState.Stop -> {
                    binding.recordLayout.voiceTimes.stopLottie()
                }

                // Plays whatever the recorder last wrote. The playback callback keeps the
                // animation in step with the player, and an empty output path sends the button
                // back to its start state.
                VoiceState.Playing -> {
                    path = SimpleAudioRecorder.getInstance(context).outputPath
                    val currentPath = path
                    if (!currentPath.isNullOrEmpty()) {
                        playbackManager.play(currentPath) { playing ->
                            if (playing) {
                                binding.recordLayout.voiceTimes.startLottie()
                            } else {
                                binding.recordLayout.voiceTimes.stopLottie()
                            }
                        }
                    } else {
                        binding.recordLayout.voiceTimes.stopLottie()
                        binding.recordLayout.voiceButton.reset()
                    }
                }
            }
        }
        // The recorder is stopped for either result. On success path keeps the output file for OK
        // and preview; on failure the file is deleted and the too-short toast is shown.
        binding.recordLayout.voiceButton.setOnRecordingResultListener { success ->
            SimpleAudioRecorder.getInstance(context).apply {
                stopRecording()
                if (success) {
                    path = outputPath
                    val file = File(path.orEmpty())
                    if (!file.exists() || file.length() < 0L) {
                        binding.recordLayout.voiceButton.reset()
                    }
                    return@apply
                }

                deleteOutputFile()
                showToast(R.string.voice_time_is_too_short)
            }
        }
        binding.recordLayout.voiceButton.setOnPlayEndListener {
            playbackManager.stop()
        }
        // Discards the take, deleting its file and returning the button to its initial state.
        binding.recordLayout.voiceButton.setOnDeleteClickListener {
            SimpleAudioRecorder.getInstance(context).deleteOutputFile()
            binding.recordLayout.voiceButton.reset()
        }
        // pendingName must be set before showRoute, because switching to Edit runs setupEditLayout
        // immediately and reads it there.
        binding.recordLayout.voiceButton.setOnOkClickListener {
            pendingName = path
            showRoute(HomeVoiceRoute.Edit)
            binding.recordLayout.voiceButton.reset()
        }
    }

    /**
     * Prepares the edit layout from a picked file (pendingPath) or a fresh recording
     * (pendingName). With neither, it redirects to Select, since there is no clip to edit.
     */
    private fun setupEditLayout() {
        val originalPath = pendingPath ?: pendingName
        val basePath = originalPath
        if (basePath.isNullOrEmpty()) {
            showRoute(HomeVoiceRoute.Select)
            return
        }

        ImageLoader.load(binding.editLayout.ivCover, R.drawable.ic_voice_empty_cover)
        binding.editLayout.ivEdit.gone()

        // A recording starts with an empty name; a picked file starts with its file name cut to 20
        // characters, e.g. "my_voice_clip_final_version.mp3" becomes "my_voice_clip_final_".
        val title = if (pendingPath == null) {
            ""
        } else {
            File(basePath).name.take(20)
        }
        binding.editLayout.etName.apply {
            setText(title)
            setSelection(title.length)
        }
        binding.editLayout.tvNameCount.text =
            context.getString(R.string.lock_phone_content_count, title.length)
        binding.editLayout.etName.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {
                    val length = s?.length ?: 0
                    binding.editLayout.tvNameCount.text =
                        context.getString(R.string.lock_phone_content_count, length)
                }

            }
        )

        binding.editLayout.voiceTimes.setTimesHighlight(true)
        // A recording shows the stored time. Otherwise the file's duration is divided by 1000 with
        // integer division, e.g. 12500 shows as 12.
        if (pendingName != null && pendingTimes != null) {
            binding.editLayout.voiceTimes.setTimes(pendingTimes.toString())
            pendingTimes = null
        } else {
            (AudioDurationHelper.readLocalDuration(basePath) / 1000L).let {
                binding.editLayout.voiceTimes.setTimes("${it?.toInt()}")
            }
        }

        // Cleared so that a later visit to Edit cannot reuse an old clip; the click handlers below
        // keep basePath instead.
        pendingPath = null
        pendingName = null
        // Toggles preview: if the animation is running, it and playback stop; otherwise the player
        // starts and its callback drives the animation.
        binding.editLayout.voiceTimes.onClick {
            if (binding.editLayout.voiceTimes.isLottiePlaying) {
                binding.editLayout.voiceTimes.stopLottie()
                playbackManager.stop()
            } else {
                playbackManager.play(basePath) { playing ->
                    if (playing) {
                        binding.editLayout.voiceTimes.startLottie()
                    } else {
                        binding.editLayout.voiceTimes.stopLottie()
                    }
                }
            }
        }
        // Receives the uploaded cover URL from pickImage; it stays null if no cover was chosen,
        // and uploadVoice gets that null.
        var selectCover: String? = null
        binding.editLayout.rlCover.onClick {
            // Android 13 (API 33) and later use READ_MEDIA_IMAGES; earlier versions use
            // READ_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermission(arrayOf("android.permission.READ_MEDIA_IMAGES")) {
                    pickImage { cover -> selectCover = cover }
                }
            } else {
                requestPermission(arrayOf("android.permission.READ_EXTERNAL_STORAGE")) {
                    pickImage { cover -> selectCover = cover }
                }
            }
        }
        binding.editLayout.tvSave.onSafeClick {
            val file = File(basePath)
            // If the clip cannot be read, the tap does nothing. A successful upload goes to Send,
            // which clears the stack and reloads the list.
            val bytes = FileUtil.readFileBytes(file) ?: return@onSafeClick
            uploadVoice(
                bytes,
                file.name,
                selectCover,
                binding.editLayout.etName.text.toString(),
                onFailed = {},
                onSuccess = { showRoute(HomeVoiceRoute.Send) }
            )
        }
    }

    /**
     * Requests the permissions through XXPermissions with the description interceptor and forwards
     * the result to onPermissionResult.
     */
    private fun requestPermission(permission: Array<String>, onGranted: () -> Unit) {
        XXPermissions.with(context)
            .permission(permission)
            .interceptor(PermissionDescriptionInterceptor())
            .request { list: MutableList<String>, allGranted ->
                onPermissionResult(onGranted, list, allGranted)
            }
    }

    private fun onPermissionResult(
        onGranted: () -> Unit,
        list: MutableList<String>,
        allGranted: Boolean
    ) {
        // onGranted runs only when every requested permission is granted; a partial or denied
        // result does nothing.
        if (allGranted) {
            onGranted()
        }
    }

    /**
     * Uses only the first picked item and resolves it to a local file path. The duration, divided
     * by 1000, is then checked by DurationCheckHandler, which either shows a toast or opens Edit.
     */
    private fun selectVoiceFile() {
        context.pickAudio(context, onLimitTip = {}, onResult = { uriList: List<String> ->
            (uriList.firstOrNull())?.let { uriStr ->
                Uri.parse(uriStr)?.let { uri ->
                    FileUtil.getFilePath(context, uri, true)?.let { filePath ->
                        if (filePath.isNotEmpty()) {
                            (AudioDurationHelper.readLocalDuration(filePath) / 1000L).let {
                                DurationCheckHandler(this@HomeVoiceDialog, filePath).invoke(it)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Empty results and missing files show the failure toast, and an unreadable file does nothing.
     * Otherwise a loading dialog is shown and the upload runs in lifecycleScope, with coverUpload
     * closing the dialog and passing on the URL.
     */
    private fun pickImage(callback: (String) -> Unit) {
        context.pickImagePaths(1, cropEnabled = false, mediaType = 1, onResult = { result: List<String> ->
            if (result.isEmpty()) {
                showToast(R.string.image_selection_failed)
            } else {
                val imagePath = File(result[0])
                if (imagePath.exists()) {
                    val bytes = FileUtil.readFileBytes(imagePath)
                    if (bytes != null) {
                        val loadingDialog = LoadingDialog(context).show()
                        lifecycleScope.launch {
                            coverUploadCoroutine(bytes, imagePath, loadingDialog, callback)
                        }
                    }
                } else {
                    showToast(R.string.image_selection_failed)
                }
            }
        })
    }

    /**
     * Infers the route from layout visibility, checked in a fixed order where the first visible
     * layout wins; returns null when none is visible.
     */
    fun currentRoute(): HomeVoiceRoute? {
        if (binding.voiceIntroLayout.root.visibility == View.VISIBLE) return HomeVoiceRoute.Intro
        if (binding.sendLayout.root.visibility == View.VISIBLE) return HomeVoiceRoute.Send
        if (binding.selectLayout.root.visibility == View.VISIBLE) return HomeVoiceRoute.Select
        if (binding.recordLayout.root.visibility == View.VISIBLE) return HomeVoiceRoute.Record
        if (binding.editLayout.root.visibility == View.VISIBLE) return HomeVoiceRoute.Edit
        return null
    }

    /**
     * The current route must be read before the layouts are hidden, since currentRoute works from
     * visibility.
     */
    private fun showRoute(targetHomeVoiceRoute: HomeVoiceRoute) {
        val current = currentRoute()
        routeStack.push(current)
        binding.voiceIntroLayout.root.gone()
        binding.sendLayout.root.gone()
        binding.selectLayout.root.gone()
        binding.recordLayout.root.gone()
        binding.editLayout.root.gone()
        switchRoute(targetHomeVoiceRoute, true)
    }

    /**
     * Example: Send, Select, Record, Edit leaves [Send, Select, Record]. Back pops Record
     * (deleting the recording) and shows Record; next it pops Select, then Send, and a further
     * back dismisses. Popping does not push, so each back step shrinks the stack.
     */
    private fun popRoute() {
        if (routeStack.isEmpty()) {
            dismiss()
        } else {
            val pop = routeStack.pop()
            // Leaving Record, or going back from Edit to Record, deletes the recorder's output so
            // an abandoned take is not kept.
            if (
                (currentRoute() == HomeVoiceRoute.Edit && pop == HomeVoiceRoute.Record) ||
                (currentRoute() == HomeVoiceRoute.Record)
            ) {
                SimpleAudioRecorder.getInstance(context).deleteOutputFile()
            }
            binding.voiceIntroLayout.root.gone()
            binding.sendLayout.root.gone()
            binding.selectLayout.root.gone()
            binding.recordLayout.root.gone()
            binding.editLayout.root.gone()
            switchRoute(pop!!, false)
        }
    }

    /**
     * Stops playback, then shows the target layout and its title. isClearStack matters only for
     * Intro and Send, which are roots: reached by showRoute, they empty the stack. The Select,
     * Record and Edit layouts re-run their setup on every entry, including back steps.
     */
    private fun switchRoute(targetHomeVoiceRoute: HomeVoiceRoute, isClearStack: Boolean) {
        playbackManager.stop()
        if (targetHomeVoiceRoute == HomeVoiceRoute.Intro) {
            EventTracker.logPageView("实时语音介绍页")
            binding.voiceIntroLayout.root.visible()
            binding.ivBack.gone()
            binding.tvTitle.gone()
            binding.tvDesc.gone()
            if (isClearStack) {
                routeStack.clear()
            }
        } else if (targetHomeVoiceRoute == HomeVoiceRoute.Send) {
            // Every switch to Send reloads from the server, so a saved upload or deletion appears
            // in the list.
            refreshVoiceList()
            binding.sendLayout.root.visible()
            binding.ivBack.gone()
            binding.tvTitle.visible()
            binding.tvDesc.visible()
            if (targetRoute != null && (targetRoute == HomeVoiceRoute.Send || targetRoute == HomeVoiceRoute.Select)) {
                binding.tvTitle.text = context.getString(R.string.manage_custom_audio)
            } else {
                binding.tvTitle.text = context.getString(R.string.send_live_voice_to_them)
            }
            if (isClearStack) {
                routeStack.clear()
            }
        } else if (targetHomeVoiceRoute == HomeVoiceRoute.Select) {
            setupSelectLayout()
            // When the dialog was opened on Select, that layout is the root, so no back button is
            // shown.
            if (targetRoute != null && targetRoute == HomeVoiceRoute.Select) {
                binding.ivBack.gone()
            } else {
                binding.ivBack.visible()
            }
            binding.selectLayout.root.visible()
            binding.tvTitle.visible()
            binding.tvDesc.gone()
            binding.tvTitle.text = context.getString(R.string.select_the_custom_method)
        } else if (targetHomeVoiceRoute == HomeVoiceRoute.Record) {
            setupRecordLayout()
            binding.recordLayout.root.visible()
            binding.ivBack.visible()
            binding.tvTitle.visible()
            binding.tvDesc.gone()
            binding.tvTitle.text = context.getString(R.string.record_one_voice)
        } else {
            if (targetHomeVoiceRoute == HomeVoiceRoute.Edit) {
                setupEditLayout()
                binding.editLayout.root.visible()
                binding.ivBack.visible()
                binding.tvTitle.visible()
                binding.tvDesc.gone()
                binding.tvTitle.text = context.getString(R.string.edit_voice_info)
            }
        }
    }

    // Only the user's custom voices are listed when the dialog was opened for managing them
    private fun refreshVoiceList() {
        val onlyCustom =
            targetRoute != null && (targetRoute == HomeVoiceRoute.Send || targetRoute == HomeVoiceRoute.Select)
        // remainingTimes is updated on every load. The subtitle showing the send limit and
        // remaining count is written only in the normal flow, where it is visible.
        loadVoices(onlyCustom) { voices, total, remaining ->
            remainingTimes = remaining
            if (!onlyCustom) {
                binding.tvDesc.text = context.getString(R.string.voice_dialog_sub_title, total, remaining)
            }
            // Clears the highlight, because positions in the new list may point to different
            // voices.
            voiceAdapter?.selectedPosition = -1
            voiceAdapter?.submitList(voices)
        }
    }

    /**
     * Runs the load in lifecycleScope, so it is cancelled when the dialog's lifecycle is
     * destroyed.
     */
    private fun loadVoices(onlyCustom: Boolean, callback: (List<Voice>, Int, Int) -> Unit) {
        lifecycleScope.launch {
            voiceListLoader(onlyCustom, callback)
        }
    }

    /**
     * Launches the delete in lifecycleScope; onSuccess is handed to DeleteVoiceCoroutine along
     * with the id.
     */
    fun deleteVoice(id: Int, onSuccess: () -> Unit) {
        lifecycleScope.launch {
            deleteVoiceRequest(id, onSuccess)
        }
    }

    /**
     * Launches the send in lifecycleScope and passes every argument, with onSend, to
     * SendVoiceCoroutine.
     */
    private fun sendVoice(
        isCommon: Boolean,
        id: Int,
        friendId: Long,
        selectedVoice: Voice?,
        onSend: () -> Unit
    ) {
        lifecycleScope.launch {
            sendVoiceRequest(isCommon, id, friendId, selectedVoice, onSend)
        }
    }

    /**
     * Launches the upload in lifecycleScope; the edit layout passes an empty onFailed and goes
     * back to Send on success.
     */
    internal fun uploadVoice(
        byteArray: ByteArray,
        fileName: String,
        cover: String?,
        title: String,
        onFailed: () -> Unit,
        onSuccess: () -> Unit
    ) {
        lifecycleScope.launch {
            uploadVoiceRequest(byteArray, fileName, cover, title, onFailed, onSuccess)
        }
    }

    /**
     * Order matters here: the VIP gate comes first, then the other side's version, then their
     * realtime-voice setting. friendAppVersion is compared part by part with 1.3.3: "1.3.3" and later pass;
     * "1.3.2" shows the low-version notice. A null friendAppVersion counts as 0.
     */
    private fun updateSendVipState() {
        val friendVersionSupported = compareVersion(friendAppVersion, "1.3.3") >= 0
        if (!CacheUtils.isVip()) {
            binding.sendLayout.tvSend.gone()
            binding.sendLayout.tvSendVip.visible()
            // Non-VIP users get the VIP button, whose tap opens the purchase flow; the reminder
            // row is hidden.
            binding.sendLayout.tvSendVip.onSafeClick {
                openVip(context, 32, "实时语音")
            }
            binding.sendLayout.remindLayout.gone()

        } else if (!friendVersionSupported) {
            binding.sendLayout.tvSend.gone()
            binding.sendLayout.tvSendVip.gone()
            binding.sendLayout.remindLayout.visible()
            binding.sendLayout.tvRemindTitle.setText(R.string.ta_av_low_remind)
            binding.sendLayout.tvRemind.onClick { }
        } else if (!sensRealtimeVoice) {
            binding.sendLayout.tvSend.gone()
            binding.sendLayout.tvSendVip.gone()
            binding.sendLayout.remindLayout.visible()
            binding.sendLayout.tvRemindTitle.setText(R.string.tip_ta_disable_realtime_voice_permission)
            binding.sendLayout.tvRemind.onClick { }
        } else {
            binding.sendLayout.tvSend.visible()
            binding.sendLayout.tvSendVip.gone()
            binding.sendLayout.remindLayout.gone()
        }
    }


    /**
     * 加载语音列表（刷新列表）
     * onlyCustom = true 时只返回我的语音列表
     */
    private suspend fun getVoiceList(
        onlyCustom: Boolean = false,
        callback: (
            voices: List<Voice>,
            sendLimit: Int,
            remainTimes: Int
        ) -> Unit,
    ) {
        val showToast = false
        // The request runs on the IO dispatcher; an exception becomes a failed response instead of
        // escaping the coroutine.
        val response = try {
            withContext(Dispatchers.IO) { fetchVoiceList() }.also {
                if (!it.isSuccess && !NetworkErrorHelper.isHandled(it) && showToast) {
                    val message = it.msg
                    if (!message.isNullOrEmpty()) {
                        toast(message)
                    }
                }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine ends when the dialog's scope is cancelled,
            // instead of being treated as a failed request.
            if (e is CancellationException) throw e
            e.printStackTrace()

            // 非网络错误时才显示通用提示
            if (!NetworkErrorHelper.isNetworkError(e) && showToast) {
                toast("请检查网络状况!")
            }

            ApiException.fromThrowable(e).toResponse()
        }

        // A failed response or missing data returns without calling the callback, so the list, the
        // remaining count and the subtitle keep their previous values.
        if (!response.isSuccess) return
        val voices = mutableListOf<Voice>()
        val data = response.data ?: return

        val customVoices = data.myList
        val commonVoices = data.commonList

        // This flag decides isCommon when sending, so it is set on each custom item before the
        // lists are combined.
        customVoices.forEach { it.isCustom = true }

        // The add entry comes first only while there are fewer than 8 custom voices: with 7, the
        // list is add entry, 7 custom, then common; with 8 there is no add entry.
        if (customVoices.size < 8) {
            voices.add(0, Voice.addItem)
        }

        // Management mode leaves out the common voices; custom voices come before common ones in
        // both modes.
        if (onlyCustom) {
            voices.addAll(customVoices)
        } else {
            voices.addAll(customVoices)
            voices.addAll(commonVoices)
        }

        callback(voices, data.sendLimit, data.remainTimes)
    }

    /**
     * Uploads the bytes under the file's name on the IO dispatcher, then closes the loading dialog
     * and passes the returned URL on the main thread.
     */
    private suspend fun coverUpload(
        byteArray: ByteArray,
        file: File,
        loading: LoadingDialog,
        callback: (url: String) -> Unit
    ) {
        val url = withContext(Dispatchers.IO) {
            TosUtils.uploadBytes(byteArray, file.name)
        }
        withContext(Dispatchers.Main) {
            loading.dismissDialog()
            callback(url)
        }
    }

    /**
     * 语音录制状态监听
     */
    private class RecordStateListener(
        private val dialog: HomeVoiceDialog
    ) : (RecordState) -> Unit {
        /**
         * Maps recorder states to the record layout: StartState starts the timer animation,
         * StopState and CancelState stop it and reset the voice button, and any other state does
         * nothing.
         */
        override fun invoke(state: RecordState) {
            if (state == RecordState.StartState) {
                dialog.binding.recordLayout.voiceTimes.startLottie()
            } else if (state == RecordState.StopState || state == RecordState.CancelState) {
                dialog.binding.recordLayout.voiceTimes.stopLottie()
                dialog.binding.recordLayout.voiceButton.reset()
            }
        }
    }

    /**
     * Invoking it reopens the audio file picker through selectVoiceFile.
     */
    private class RefreshAction(
        private val dialog: HomeVoiceDialog
    ) : () -> Unit {
        override fun invoke() {
            dialog.selectVoiceFileThen()
        }
    }

    /**
     * Accepts durations from 1 to 15 after the division by 1000: 15999 becomes 15 and passes,
     * 16000 becomes 16 and 800 becomes 0, and both show the toast, as does null. Accepted paths go
     * into pendingPath before navigation so setupEditLayout can read them.
     */
    private class DurationCheckHandler(
        private val dialog: HomeVoiceDialog,
        private val path: String
    ) : (Long?) -> Unit {
        override fun invoke(duration: Long?) {
            if (duration == null || (duration <= 0 || duration > 15)) {
                toast(R.string.only_within_15_seconds)
            } else {
                dialog.pendingPath = path
                dialog.navigateToRoute(HomeVoiceRoute.Edit)
            }
        }
    }

    /**
     * Clears the selection and disables send only when the deleted id is the selected one, then
     * always reloads the list.
     */
    private class ClearSelectedVoiceAction(
        private val dialog: HomeVoiceDialog,
        private val id: Int
    ) : () -> Unit {
        override fun invoke() {
            if (dialog.selectedVoice?.id == id) {
                dialog.selectedVoice = null
                // 禁用发送按钮
                dialog.binding.sendLayout.tvSend.isEnabled = false
            }
            // 刷新语音列表
            dialog.triggerRefreshVoiceList()
        }
    }

    /**
     * id 0 marks the add entry: it opens Select and clears the selection with send disabled. Any
     * other item becomes the selection with send enabled.
     */
    private class VoiceItemClickHandler(
        private val adapter: VoiceAdapter,
        private val dialog: HomeVoiceDialog
    ) : (Int) -> Unit {
        override fun invoke(position: Int) {
            val voice = adapter.getItem(position)
            if (voice != null && voice.id == 0) {
                // 点击为添加拦截
                EventTracker.track("实时语音弹窗-自定义音频")
                dialog.navigateToRoute(HomeVoiceRoute.Select)

                dialog.selectedVoice = null
                dialog.binding.sendLayout.tvSend.isEnabled = false
            } else {
                // 点击为语音选择
                adapter.notifyDataSetChanged()
                dialog.selectedVoice = adapter.getItem(position)
                dialog.binding.sendLayout.tvSend.isEnabled = true
            }
        }
    }

    /**
     * Delegates to getVoiceList with the same arguments.
     */
    private suspend fun voiceListLoader(onlyCustom: Boolean, callback: (List<Voice>, Int, Int) -> Unit) = getVoiceList(onlyCustom, callback)

    /**
     * Builds a SendVoiceCoroutine from the arguments and runs it in the calling coroutine.
     */
    private suspend fun sendVoiceRequest(isCommon: Boolean, id: Int, friendId: Long, voice: Voice?, onSend: () -> Unit) =
        SendVoiceCoroutine(voice, friendId, onSend, isCommon, id).run()

    /**
     * Passes the upload arguments to uploadVoiceCoroutine, callbacks first.
     */
    private suspend fun uploadVoiceRequest(bytes: ByteArray, fileName: String, cover: String?, title: String, onFailed: () -> Unit, onSuccess: () -> Unit) =
        uploadVoiceCoroutine(onFailed, onSuccess, bytes, fileName, cover, title)

    private suspend fun coverUploadCoroutine(bytes: ByteArray, file: File, loading: LoadingDialog, callback: (String) -> Unit) =
        coverUpload(bytes, file, loading, callback)

    /**
     * Builds a DeleteVoiceCoroutine and runs it in the calling coroutine.
     */
    private suspend fun deleteVoiceRequest(id: Int, onSuccess: () -> Unit) = DeleteVoiceCoroutine(onSuccess, id).run()

    /**
     * Goes through showRoute, so the current route is pushed and back returns to it.
     */
    fun navigateToRoute(route: HomeVoiceRoute) = showRoute(route)

    fun selectVoiceFileThen() = selectVoiceFile()

    fun triggerRefreshVoiceList() = refreshVoiceList()

    fun pickImageThen(callback: (String?) -> Unit) = pickImage(callback)

    val selfDialog get() = dialog
}
