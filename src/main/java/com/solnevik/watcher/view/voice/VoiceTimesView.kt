/*
 * Shows a seconds label between two side images, swaps those images for Lottie animations while
 * playing, and recolors the label for a highlight state. startLottie and stopLottie toggle the
 * same four views in opposite directions and keep isLottiePlaying in step.
 */
package com.solnevik.watcher.view.voice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.ViewVoiceTimesBinding

class VoiceTimesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewVoiceTimesBinding =
        ViewVoiceTimesBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Readable by callers to decide whether to start or stop; only startLottie and stopLottie
     * change it.
     */
    var isLottiePlaying: Boolean = false
        private set

    fun startLottie() {
        binding.ivLeft.isGone = true
        binding.ivRight.isGone = true
        binding.lottieLeft.isVisible = true
        binding.lottieRight.isVisible = true
        binding.lottieLeft.playAnimation()
        binding.lottieRight.playAnimation()
        isLottiePlaying = true
    }

    fun stopLottie() {
        binding.ivLeft.isVisible = true
        binding.ivRight.isVisible = true
        binding.lottieLeft.isGone = true
        binding.lottieRight.isGone = true
        binding.lottieLeft.cancelAnimation()
        binding.lottieRight.cancelAnimation()
        isLottiePlaying = false
    }

    fun setTimes(time: String) {
        // Appends the unit, so "12" is shown as 12s.
        binding.tvTimes.text = "${time}s"
    }

    fun setTimesHighlight(isHighlight: Boolean) {
        val textColor = if (isHighlight) {
            context.getColor(R.color.colorSpanClick)

        } else {
            context.getColor(R.color.appPrimary)
        }
        // Passed to the label's shape as its content color and committed together with the text
        // color change.
        val strokeColor = if (isHighlight) {
            context.getColor(R.color.colorCardVariant)
        } else {
            context.getColor(R.color.colorWhite)
        }
        binding.tvTimes.setTextColor(textColor)
        binding.tvTimes.shapeBuilder().setContentColor(strokeColor).commit()
    }

}
