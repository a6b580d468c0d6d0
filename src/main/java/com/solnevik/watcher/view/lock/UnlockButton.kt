/*
 * Implements a slide-to-unlock control: dragging right moves the ivUnlock image by changing its
 * left padding. Releasing at or past the full track length fires the callback registered through
 * setUnLockCallback, while a shorter drag animates the padding back to zero. Touch state is
 * tracked in downX and currentX using raw screen coordinates, and the track length is measured
 * again at every touch-down.
 */
package com.solnevik.watcher.view.lock

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.solnevik.watcher.databinding.ViewUnlockButtonBinding
import com.solnevik.watcher.ext.vibrateShort

/**
 * “解锁”按钮
 */
class UnlockButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = ViewUnlockButtonBinding.inflate(LayoutInflater.from(context), this, true)

    private var maxSlideDistance = 0
    private var startPadding = 0

    private var downX = 0f
    private var currentX = 0f

    private var unlockCallback: (() -> Unit)? = null

    private var resetAnimator: ValueAnimator? = null

    private fun startResetAnimation() {
        // Read on every start so that the reused animator shrinks the padding from wherever the
        // slider was released.
        startPadding = binding.ivUnlock.paddingLeft
        // Created lazily once and then reused. Its listener reads startPadding on every frame, so
        // each new start picks up the new starting offset.
        if (resetAnimator == null) {
            resetAnimator = ValueAnimator.ofFloat(1F, 0F).apply {
                duration = 300L
                interpolator = DecelerateInterpolator()
                addUpdateListener {
                    // Skips padding updates after the view is detached, since onDetachedFromWindow
                    // only cancels the animator.
                    if (isAttachedToWindow) {
                        binding.ivUnlock.setPadding((startPadding * (it.animatedValue as Float)).toInt(), 0, 0, 0)
                    }
                }
            }
        }
        resetAnimator?.start()
    }

    private fun moveSlider() {
        // Positions left of the touch-down point or beyond the track are ignored rather than
        // clamped, so the slider stays at its last valid offset.
        if (currentX >= downX && currentX - downX <= maxSlideDistance) {
            binding.ivUnlock.setPadding((currentX - downX).toInt(), 0, 0, 0)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resetAnimator?.cancel()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                context.vibrateShort()
                // Track length is the button width minus the slider width minus the right padding;
                // for example, 600 - 120 - 20 leaves 460 px of travel.
                maxSlideDistance = binding.root.measuredWidth - binding.ivUnlock.measuredWidth - binding.root.paddingRight
                downX = event.rawX
                currentX = event.rawX
            }

            MotionEvent.ACTION_MOVE -> {
                currentX = event.rawX
                moveSlider()
            }

            MotionEvent.ACTION_UP -> {
                // This compares the raw drag distance, which can exceed the track. In the 460 px
                // example, any release at 460 px or more unlocks, even if the slider stopped at an
                // earlier in-range offset on screen.
                if (currentX - downX < maxSlideDistance) {
                    startResetAnimation()
                } else {
                    unlockCallback?.invoke()
                    binding.ivUnlock.setPadding(0, 0, 0, 0)
                }
            }
        }

        // Claiming every event keeps the rest of the gesture, including its MOVE and UP events,
        // coming to this view.
        return true
    }

    fun setUnLockCallback(callback: () -> Unit) {
        this.unlockCallback = callback
    }

}
