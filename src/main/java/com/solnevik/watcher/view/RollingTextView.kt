/*
 * Shows a number that counts up from 0 to a target with a decelerating ValueAnimator. Each frame's
 * value comes from IntEvaluator. At most one animator runs at a time: animateTo and detaching from
 * the window both tear down the current one first.
 */
package com.solnevik.watcher.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator

/**
 * Text view that counts up from 0 to a target number.
 */
class RollingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : StrokeTextView(context, attrs, defStyleAttr) {

    private var animator: ValueAnimator? = null

    /**
     * Listeners are removed before cancel. Otherwise cancel would fire the old onAnimationEnd and
     * write the previous target over the new text.
     */
    private fun cancelAnimator() {
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }

    fun animateTo(c: Int, l: Long = 500) {
        cancelAnimator()
        // Zero and negative targets show "0" at once, with no animation.
        if (c <= 0) {
            text = "${0}"
            return
        }
        text = "${0}"
        animator = ValueAnimator.ofObject(IntEvaluator(), 0, c).apply {
            duration = l
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Int
                text = "$value"
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Sets the exact target, since the evaluator truncates each frame and might
                    // never show c itself.
                    text = "$c"
                }
            })
            start()
        }
    }

    class IntEvaluator : TypeEvaluator<Int> {
        override fun evaluate(fraction: Float, startValue: Int, endValue: Int): Int {
            val delta = (endValue - startValue)
            // The product is truncated toward zero. For example, going from 0 to 7 at fraction 0.5
            // gives 3.5, which becomes 3.
            return (startValue + (delta * fraction)).toInt()
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops updates to a view that is no longer attached and releases the animator's hold on
        // it.
        cancelAnimator()
    }
}
