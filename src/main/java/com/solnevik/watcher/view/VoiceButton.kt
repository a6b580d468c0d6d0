/*
 * Drives a tap-controlled voice widget through four states: idle, recording, recorded and playing.
 * Taps on `flButton` move between states according to the current one, and every change goes
 * through `setCurrentState`. That method calls `updateUi`, which resizes the button, slides the
 * delete and ok icons, swaps the icon and then notifies `stateChangeListener`. While recording, a
 * main-thread `Handler` ticks every 100 ms to advance the progress bar and report elapsed seconds,
 * and it stops on its own at `maxDurationMs`. On stop, the take counts as a success only if it
 * reached `minDurationMs`. The view tracks only time and state; callers react through the listener
 * callbacks.
 */
package com.solnevik.watcher.view

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.mc.fastkit.ext.dp
import com.mc.fastkit.ext.dpFloat
import com.mc.fastkit.ext.onClick
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.ViewVoiceButtonBinding
import com.solnevik.watcher.utils.PermissionInterceptor

class VoiceButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ViewVoiceButtonBinding
    /**
     * This is assigned only in `setCurrentState`, so the UI and `stateChangeListener` always
     * follow it.
     */
    private var state: VoiceState = VoiceState.IdleState
    // Recording limits in milliseconds
    var maxDurationMs: Int = 15000
    /**
     * A take shorter than this is reported as a failure and sends the view back to idle.
     */
    var minDurationMs: Int = 1000
    var okListener: (() -> Unit)? = null
    var deleteListener: (() -> Unit)? = null
    var playEndListener: (() -> Unit)? = null
    var stateChangeListener: ((VoiceState) -> Unit)? = null
    var recordingResultListener: ((Boolean) -> Unit)? = null
    /**
     * Receives whole elapsed seconds, truncated: 1900 ms is reported as 1.
     */
    var recordingTimeListener: ((Int) -> Unit)? = null
    var recording = false
    var elapsedMs = 0
    /**
     * The handler is bound to the main looper, so ticks run on the UI thread and can update the
     * progress bar directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var tickRunnable: Runnable? = null

    init {
        binding = ViewVoiceButtonBinding.inflate(LayoutInflater.from(context), this, true)
        binding.flButton.setOnClickListener {
            when (state) {
                VoiceState.IdleState -> {
                    // Recording starts only when the permission is already granted. Otherwise the
                    // permission is requested and the button stays idle, so a later tap starts
                    // recording.
                    if (XXPermissions.isGranted(context, Permission.RECORD_AUDIO)) {
                        setCurrentState(VoiceState.RecordingState)
                        startRecording()
                    } else {
                        XXPermissions.with(context).permission(Permission.RECORD_AUDIO)
                            .interceptor(PermissionInterceptor()).request { permissions, allGranted ->

                            }
                    }
                }

                VoiceState.RecordingState -> {
                    stopRecording()
                }

                // The view plays nothing itself. Entering the playing state reaches callers
                // through `stateChangeListener`, and they start playback there.
                VoiceState.RecordedState -> {
                    setCurrentState(VoiceState.PlayingState)
                }

                VoiceState.PlayingState -> {
                    finishPlayback()
                }
            }
        }
        binding.ivDelete.onClick { deleteListener?.invoke() }
        binding.ivOk.onClick { okListener?.invoke() }

    }

    /**
     * This does not change state. The click handler sets the recording state first, so a direct
     * call leaves the UI in whatever state it was in. The first tick fires after 100 ms.
     */
    fun startRecording() {
        recording = true
        elapsedMs = 0
        binding.progressBar.visibility = VISIBLE
        binding.progressBar.progress = 0
        tickRunnable = Runnable { onRecordTick() }
        handler.postDelayed(tickRunnable!!, 100)
    }

    private fun onRecordTick() {
        if (!recording) return
        elapsedMs += 100
        // The percent uses integer maths and is capped at 100. For example, 4500 * 100 / 15000
        // gives 30.
        val progress = (elapsedMs * 100 / maxDurationMs).coerceAtMost(100)
        binding.progressBar.progress = progress
        recordingTimeListener?.invoke(elapsedMs / 1000)
        // The same runnable is reposted until the limit is reached, so with the defaults there are
        // at most 150 ticks.
        if (elapsedMs >= maxDurationMs) {
            stopRecording()
        } else {
            handler.postDelayed(tickRunnable!!, 100)
        }
    }

    private fun stopRecording() {
        recording = false
        tickRunnable?.let { handler.removeCallbacks(it) }
        binding.progressBar.visibility = INVISIBLE
        // With the default 1000 ms minimum, a stop at 900 ms fails and returns to idle, while a
        // stop at 1000 ms succeeds. On failure, idle's `updateUi` makes the progress bar visible
        // again, at 0.
        val success = elapsedMs >= minDurationMs
        setCurrentState(if (success) VoiceState.RecordedState else VoiceState.IdleState)
        recordingResultListener?.invoke(success)
    }

    private fun setCurrentState(state: VoiceState) {
        this.state = state
        updateUi()
    }

    /**
     * Cancels any pending tick and returns to idle without calling `recordingResultListener`.
     */
    fun reset() {
        recording = false
        tickRunnable?.let { handler.removeCallbacks(it) }
        setCurrentState(VoiceState.IdleState)
    }

    /**
     * This is public so callers can end the playing state when their audio finishes. A tap while
     * playing calls it too, and `playEndListener` fires in both cases.
     */
    fun finishPlayback() {
        setCurrentState(VoiceState.RecordedState)
        playEndListener?.invoke()
    }

    /**
     * The button is 96 dp in idle and 72 dp in the other states. The delete and ok icons slide out
     * to ∓97 dp once a take exists and return to 0 otherwise. The listener is called only after
     * the UI has been updated.
     */
    fun updateUi() {
        when (state) {
            VoiceState.IdleState -> {
                setButtonSize(96)
                animateTranslation(binding.ivDelete, 0)
                animateTranslation(binding.ivOk, 0)
                // Leaving a take resets the progress bar to an empty, visible ring.
                binding.progressBar.progress = 0
                binding.progressBar.visibility = VISIBLE
                binding.ivIcon.setImageResource(R.drawable.ic_voice_microphone)
            }

            VoiceState.RecordingState -> {
                setButtonSize(72)
                animateTranslation(binding.ivDelete, 0)
                animateTranslation(binding.ivOk, 0)
                binding.progressBar.visibility = VISIBLE
                binding.ivIcon.setImageResource(R.drawable.ic_voice_recording)
            }

            VoiceState.RecordedState -> {
                setButtonSize(72)
                animateTranslation(binding.ivDelete, -97)
                animateTranslation(binding.ivOk, 97)
                binding.progressBar.visibility = INVISIBLE
                binding.ivIcon.setImageResource(R.drawable.ic_voice_stop)
            }

            VoiceState.PlayingState -> {
                setButtonSize(72)
                animateTranslation(binding.ivDelete, -97)
                animateTranslation(binding.ivOk, 97)
                binding.progressBar.visibility = INVISIBLE
                binding.ivIcon.setImageResource(R.drawable.ic_voice_playing)
            }
        }
        stateChangeListener?.invoke(state)
    }


    /**
     * Width and height animate together over 200 ms, starting from the current width, and the
     * button is assumed square. Reassigning the layout params on each frame triggers a relayout.
     * Nothing runs when the size already matches.
     */
    private fun setButtonSize(targetSizeDp: Int) {
        val targetPx = targetSizeDp.dp
        val layoutParams = binding.flButton.layoutParams
        if (layoutParams.width != targetPx) {
            val animator = ValueAnimator.ofInt(layoutParams.width, targetPx)
            animator.duration = 200
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Int
                layoutParams.width = animatedValue
                layoutParams.height = animatedValue
                binding.flButton.layoutParams = layoutParams
            }
            animator.start()
        }
    }

    /**
     * Animates `translationX` from its current value over 300 ms, and skips the animation when the
     * view is already there.
     */
    fun animateTranslation(view: View, targetXDp: Int) {
        val targetX = targetXDp.dpFloat
        if (view.translationX != targetX) {
            val animator = ValueAnimator.ofFloat(view.translationX, targetX)
            animator.duration = 300
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addUpdateListener { animation ->
                view.translationX = animation.animatedValue as Float
            }
            animator.start()
        }
    }

    /**
     * These setters do the same as assigning the public listener properties directly.
     */
    fun setOnStateChangeListener(listener: (VoiceState) -> Unit) {
        this.stateChangeListener = listener
    }

    fun setOnRecordingResultListener(listener: (Boolean) -> Unit) {
        this.recordingResultListener = listener
    }

    fun setOnRecordingTimeListener(listener: (Int) -> Unit) {
        this.recordingTimeListener = listener
    }

    fun setOnPlayEndListener(listener: () -> Unit) {
        this.playEndListener = listener
    }

    fun setOnDeleteClickListener(listener: () -> Unit) {
        this.deleteListener = listener
    }

    fun setOnOkClickListener(listener: () -> Unit) {
        this.okListener = listener
    }
}
