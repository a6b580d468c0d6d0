/*
 * A tap-driven voice button that cycles through Idle, Recording, Stop and Playing. For each state
 * it redraws its own icon, size, progress bar and side buttons, and it reports through listeners
 * while leaving audio capture and playback to the caller. Every state change goes through
 * setCurrentState, which stores the state and calls refreshUi, and refreshUi ends by invoking
 * onStateChangeListener. While recording, progressRunnable ticks on the main handler every 100ms
 * until a tap, reset or the 15s limit calls stopRecording, which picks Stop or Idle by the 1s
 * minimum.
 */
package com.solnevik.watcher.view.voice

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.spToPx2
import com.mc.fastkit.ext.spToPxRound2
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.ViewVoiceButtonBinding
import com.solnevik.watcher.utils.PermissionDescriptionInterceptor

/**
 * 语音录制按钮，包含状态机：
 * 初始 → 录制中 → 停止 → 播放 → 停止
 *
 * 通过回调通知调用方执行实际的录制/播放逻辑。
 *
 * 使用方式：
 * ```
 * voiceButton.setOnStateChangeListener { state -> ... }
 * voiceButton.setOnRecordingResultListener { success -> ... }
 * voiceButton.setOnPlayEndListener { ... }
 * ```
 */
class VoiceButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewVoiceButtonBinding =
        ViewVoiceButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Bound to the main looper, so progressRunnable runs on the UI thread and can touch the
     * progress bar directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Starts as Idle and is written only by setCurrentState; the click handler and refreshUi both
     * branch on it.
     */
    private var state: VoiceState = VoiceState.Idle

    /**
     * True only between startRecording and stopRecording; progressRunnable checks it to end its
     * loop, and reset uses it to decide whether a recording must be ended.
     */
    private var recording = false
    /**
     * Counts 100ms ticks of progressRunnable rather than wall-clock time; startRecording resets it
     * to 0 and stopRecording compares it against minDurationMs.
     */
    private var elapsedMs = 0

    /** 最大录制时长（ms）→ 15s */
    private var maxDurationMs: Int = 15_000

    /** 最小有效时长（ms）→ 1s */
    private var minDurationMs: Int = 1_000

    /**
     * Each listener slot holds a single callback, so registering again replaces the previous one.
     */
    private var onStateChangeListener: ((VoiceState) -> Unit)? = null
    private var onDeleteClickListener: (() -> Unit)? = null
    private var onOkClickListener: (() -> Unit)? = null
    private var onPlayEndListener: (() -> Unit)? = null
    private var onRecordingTimeListener: ((Int) -> Unit)? = null
    private var onRecordingResultListener: ((Boolean) -> Unit)? = null

    init {
        binding.flButton.setOnClickListener {
            // A tap moves Idle → Recording → Stop ⇄ Playing; the actual recording and playback
            // are left to the listeners.
            when (state) {
                VoiceState.Idle -> {
                    // 检查录音权限
                    if (XXPermissions.isGranted(context, Permission.RECORD_AUDIO)) {
                        // State is set before startRecording, so listeners already see Recording
                        // when the timer begins.
                        setCurrentState(VoiceState.Recording)
                        startRecording()
                    } else {
                        // Only requests the permission; the result callback does nothing, so the
                        // button stays Idle and a further tap is needed after granting.
                        XXPermissions.with(context)
                            .permission(Permission.RECORD_AUDIO)
                            .interceptor(PermissionDescriptionInterceptor())
                            .request { permissions, allGranted -> }
                    }
                }

                VoiceState.Recording -> {
                    // A manual stop; stopRecording chooses between Stop and Idle by the elapsed
                    // time.
                    stopRecording()
                }

                VoiceState.Stop -> {
                    // Only switches state; playback itself is left to onStateChangeListener, and
                    // stopPlay returns to Stop.
                    setCurrentState(VoiceState.Playing)
                }

                // A tap while playing ends it through stopPlay, so onPlayEndListener also
                // fires for manual stops.
                VoiceState.Playing -> {
                    // 停止播放
                    stopPlay()
                }
            }
        }

        // 删除按钮
        binding.ivDelete.setDebouncedClick {
            onDeleteClickListener?.invoke()
        }

        // 确认按钮
        binding.ivOk.setDebouncedClick {
            onOkClickListener?.invoke()
        }
    }

    // ============================ 状态切换 ============================

    private val progressRunnable = object : Runnable {
        override fun run() {
            // Returns without reposting once recording is false, which ends the tick loop.
            if (!recording) return
            elapsedMs += 100
            // Multiplies before dividing so small counts are not truncated: at elapsedMs 7500 with
            // the 15000 limit, 7500 * 100 / 15000 = 50; the result is capped at 100.
            val progress = (elapsedMs * 100 / maxDurationMs).coerceAtMost(100)
            binding.progressBar.progress = progress
            // Whole seconds by integer division: 7500 gives 7, so the listener gets the same value
            // for ten ticks in a row.
            onRecordingTimeListener?.invoke(elapsedMs / 1000)
            // At 15000 the tick ends the recording itself, and since 15000 is at least
            // minDurationMs with the current limits, it ends in Stop.
            if (elapsedMs >= maxDurationMs) {
                stopRecording()
            } else {
                // Reposts itself for the next 100ms step.
                handler.postDelayed(this, 100)
            }
        }
    }

    /** 录制开始 */
    fun startRecording() {
        // Does not change state; the click handler sets Recording first.
        recording = true
        elapsedMs = 0
        binding.progressBar.isVisible = true
        binding.progressBar.progress = 0
        // The first tick at 100ms gives 100 * 100 / 15000 = 0, so the bar first shows 1 at 200ms.
        handler.postDelayed(progressRunnable, 100)
    }

    /** 录制停止 */
    private fun stopRecording() {
        // Cleared before setCurrentState, so refreshUi's Idle branch sees recording as false and
        // does not call stopRecording again.
        recording = false
        handler.removeCallbacks(progressRunnable)
        binding.progressBar.isInvisible = true
        // Example: a tap at 900ms gives false, while 1000ms or more gives true.
        val success = elapsedMs >= minDurationMs
        // 录制有效则进入 Stop 状态，展示回放UI；否则回到 Idle
        setCurrentState(if (success) VoiceState.Stop else VoiceState.Idle)
        // Runs after setCurrentState, so callers first get onStateChangeListener with Stop or Idle
        // and then the validity flag.
        onRecordingResultListener?.invoke(success)
    }

    /** 播放完成 */
    fun stopPlay() {
        // Stops no audio itself; it only returns to Stop and notifies. The caller calls it when
        // its own playback ends, and the button calls it on a tap while Playing.
        setCurrentState(VoiceState.Stop)
        onPlayEndListener?.invoke()
    }

    /** 停止当前操作 */
    fun reset() {
        // A running recording ends through stopRecording, which lands in Stop rather than Idle if
        // at least minDurationMs has elapsed. Otherwise the state goes straight to Idle, from Stop
        // or Playing too, without calling onPlayEndListener.
        if (recording) {
            stopRecording()
        } else {
            setCurrentState(VoiceState.Idle)
        }
    }

    // ============================ UI 更新 ============================

    private fun setCurrentState(newState: VoiceState) {
        state = newState
        refreshUi()
    }

    /**
     * Public, so it can be called to re-apply the current state; each call also re-invokes
     * onStateChangeListener with the unchanged state.
     */
    fun refreshUi() {
        when (state) {
            VoiceState.Idle -> {
                setButtonSize(96)
                animateTranslation(binding.ivDelete, 0)
                animateTranslation(binding.ivOk, 0)
                if (recording) stopRecording()
                binding.progressBar.progress = 0
                binding.progressBar.isVisible = true
                binding.ivIcon.setImageResource(R.drawable.ic_voice_microphone)
            }

            VoiceState.Recording -> {
                setButtonSize(72)
                animateTranslation(binding.ivDelete, 0)
                animateTranslation(binding.ivOk, 0)
                binding.progressBar.isVisible = true
                binding.ivIcon.setImageResource(R.drawable.ic_voice_recording)
            }

            VoiceState.Stop -> {
                setButtonSize(72)
                // Slides delete to the left and OK to the right by 97 units converted with
                // spToPx2; the 0 used in Idle and Recording returns them to their laid-out
                // position.
                animateTranslation(binding.ivDelete, -97)
                animateTranslation(binding.ivOk, 97)
                binding.progressBar.isInvisible = true
                binding.ivIcon.setImageResource(R.drawable.ic_voice_stop)
            }

            VoiceState.Playing -> {
                setButtonSize(72)
                animateTranslation(binding.ivDelete, -97)
                animateTranslation(binding.ivOk, 97)
                binding.progressBar.isInvisible = true
                binding.ivIcon.setImageResource(R.drawable.ic_voice_playing)
            }
        }

        // Invoked last, after all view updates, so listeners see the finished UI for the state.
        onStateChangeListener?.invoke(state)
    }

    /** 200ms 缩放动画 */
    private fun setButtonSize(dp: Int) {
        val targetPx = dp.spToPxRound2()
        val params = binding.flButton.layoutParams
        // Skips the animation when the button is already at the target size, e.g. going from Stop
        // to Playing keeps 72 and starts nothing.
        if (params.width == targetPx) return

        // Animates from the current width, so Idle 96 to Recording 72 shrinks over 200ms; height
        // takes the same value so the button stays square.
        ValueAnimator.ofInt(params.width, targetPx).apply {
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Int
                params.width = value
                params.height = value
                // Reassigning layoutParams makes the view request a layout with the new size;
                // mutating the object alone would not.
                binding.flButton.layoutParams = params
            }
            start()
        }
    }

    /** 300ms 平移动画 */
    fun animateTranslation(view: android.view.View, offsetDp: Int) {
        val targetPx = offsetDp.spToPx2()
        val startPx = view.translationX
        // Exact float comparison; nothing is started when the view is already at the offset.
        if (startPx == targetPx) return

        ValueAnimator.ofFloat(startPx, targetPx).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Float
                view.translationX = value
            }
            start()
        }
    }

    // ============================ 回调注册 ============================

    fun setOnStateChangeListener(listener: (VoiceState) -> Unit) {
        this.onStateChangeListener = listener
    }

    fun setOnDeleteClickListener(listener: () -> Unit) {
        this.onDeleteClickListener = listener
    }

    fun setOnOkClickListener(listener: () -> Unit) {
        this.onOkClickListener = listener
    }

    /** 录制计时回调（每 100ms 触发，参数为已录制秒数） */
    fun setOnRecordingTimeListener(listener: (seconds: Int) -> Unit) {
        this.onRecordingTimeListener = listener
    }

    /** 录制结束回调，参数表示录制是否有效（elapsed >= minDurationMs） */
    fun setOnRecordingResultListener(listener: (isValid: Boolean) -> Unit) {
        this.onRecordingResultListener = listener
    }

    /** 播放结束回调 */
    fun setOnPlayEndListener(listener: () -> Unit) {
        this.onPlayEndListener = listener
    }
}
