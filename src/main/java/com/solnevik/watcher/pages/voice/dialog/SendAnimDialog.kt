/*
 * Shows a card with a loaded image flying from one screen point toward another, then dismisses the
 * dialog. The card is laid out only after the dialog view is created, so the animation is posted
 * until the card has a measured height. Each frame of an 800 ms animator computes position,
 * rotation, scale and alpha from the same fraction. When the animator ends, dismissDelayed closes
 * the dialog.
 */
package com.solnevik.watcher.pages.voice.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.view.animation.AccelerateDecelerateInterpolator
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.databinding.DialogSendAnimBinding

/**
 * Either point may be null; in that case only the image is loaded and no animation runs or
 * dismisses the dialog.
 */
class SendAnimDialog(
    context: Context,
    private val startPoint: Point?,
    private val endPoint: Point?,
    private val imageUrl: String?
) : BindingDialog<DialogSendAnimBinding, SendAnimDialog>(context) {

    override fun onCreated() {
        ImageLoader.load(binding.imageview, imageUrl)
        startPoint?.let {
            endPoint?.let {
                startCardAnimation(startPoint, endPoint)
            }
        }
    }

    private fun startCardAnimation(start: Point, end: Point) {
        // Before the first layout pass the card height is 0, which would break the vertical
        // centring and pivot, so setup waits for a posted frame.
        binding.cardview.post {
            initCardAndAnimate(start, end)
        }
    }

    private fun initCardAndAnimate(start: Point, end: Point) {
        // The card's measured height is passed to every frame so the card stays centred vertically
        // on the moving point.
        val cardHeight = binding.cardview.height.toFloat()
        // 设置旋转中心为卡片左边中点
        binding.cardview.apply {
            pivotX = 0f
            pivotY = cardHeight / 2f
        }

        // The card's left edge sits on start.x and its vertical centre on start.y; a 100 px card
        // at start.y = 500 gets y = 450.
        binding.cardview.x = start.x.toFloat()
        binding.cardview.y = start.y.toFloat() - cardHeight / 2
        binding.cardview.alpha = 1f
        binding.cardview.scaleX = 1f
        binding.cardview.scaleY = 1f
        binding.cardview.rotation = 0f

        animateCard(start, end, cardHeight) {
            dismissAfterAnimation()
        }
    }

    /**
     * onEnd runs from onAnimationEnd, which also fires if the animator is cancelled.
     */
    fun animateCard(start: Point, end: Point, cardHeight: Float, onEnd: (() -> Unit)?) {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 800
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { anim ->
                applyAnimationFrame(start, end, cardHeight, anim)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd?.invoke()
                }
            })
        }.start()
    }

    private fun applyAnimationFrame(
        start: Point,
        end: Point,
        cardHeight: Float,
        anim: ValueAnimator
    ) {
        // The fraction is already eased by the accelerate/decelerate interpolator, so motion is
        // slow at both ends.
        val fraction = anim.animatedValue as Float

        val newX = start.x.toFloat()
        // Only the vertical position follows the fraction; x stays at start.x on every frame, so
        // end.x has no effect.
        val newY = start.y + (end.y - start.y) * fraction - cardHeight / 2

        binding.cardview.x = newX
        binding.cardview.y = newY

        // 控制旋转角度：0 ~ 0.33 进度内逆时针旋转到 -25°，之后保持不变
        val rotationDegree = when {
            // The card rotates linearly from 0 to -25 degrees around its left-middle pivot; at
            // fraction 0.165 it is at -12.5 degrees.
            fraction < 0.33f -> -25f * (fraction / 0.33f) // 0 -> 0.33 进度内旋转
            else -> -25f // 保持 -25°
        }
        binding.cardview.rotation = rotationDegree

        // 缩放逻辑
        val scale: Float = when {
            fraction < 0.7f -> 1f
            // Scale stays 1 until 0.7, grows to 1.2 at 0.85, then shrinks back to 1.0 at 1; at
            // 0.775 it is 1.1.
            fraction < 0.85f -> 1f + (fraction - 0.7f) / 0.15f * 0.2f
            else -> 1.2f - (fraction - 0.85f) / 0.15f * 0.2f
        }
        binding.cardview.scaleX = scale
        binding.cardview.scaleY = scale

        // 透明度逻辑
        val alpha = when {
            fraction < 0.7f -> 1f
            // Alpha stays 1 until 0.7, drops to 0.5 at 0.85, then reaches 0 at 1; at 0.775 it is
            // 0.75, so the card is fully hidden when the animation ends.
            fraction < 0.85f -> 1f - (fraction - 0.7f) / 0.15f * 0.5f
            else -> 0.5f - (fraction - 0.85f) / 0.15f * 0.5f
        }
        binding.cardview.alpha = alpha
    }

    private fun dismissAfterAnimation() {
        dismissDelayed()
    }
}
