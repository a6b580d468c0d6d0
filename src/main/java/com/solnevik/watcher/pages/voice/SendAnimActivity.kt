/*
 * Plays a one-off overlay with no window transitions. A card showing a cover image flies along a
 * curve from a start point to an end point, then a Lottie voice animation plays near the end point
 * and the activity finishes. start packs both Points and the cover string into the intent.
 * onCreateContent loads the image and, when both points are present, defers the flight until
 * cardview has been laid out. The flight's onEnd reveals and plays the Lottie view, and its
 * ExitAnimListener vibrates on start, then posts a sticky "send_rt_voice" event and closes the
 * activity on end.
 */
package com.solnevik.watcher.pages.voice

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import com.mc.fastkit.ext.spToPx2
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivitySendAnimBinding
import com.solnevik.watcher.ext.vibrateShort
import com.solnevik.watcher.widget.LiveDataBus
import kotlin.math.atan2

/**
 * 动画Activity
 */
class SendAnimActivity : BaseFrameActivity<ActivitySendAnimBinding>() {

    companion object {
        const val EXTRA_START_POINT = "start_point"
        const val EXTRA_END_POINT = "end_point"
        const val EXTRA_BITMAP_BYTES = "bitmap_bytes"

        fun start(
            context: Context?,
            startPoint: Point,
            endPoint: Point,
            cover: String,
        ) {
            // A null context silently drops the request.
            if (context == null) return
            val intent = Intent(context, SendAnimActivity::class.java).apply {
                putExtra(EXTRA_START_POINT, startPoint)
                putExtra(EXTRA_END_POINT, endPoint)
                putExtra(EXTRA_BITMAP_BYTES, cover)
                // Together with overridePendingTransition(0, 0) at creation and in finish, this
                // makes the overlay appear and vanish without a window animation.
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
            context.startActivity(intent)
        }
    }

    override var isFullScreen: Boolean = false

    override var isLightStatusBar: Boolean = false

    override fun onCreateContent(savedInstanceState: Bundle?) {
        // 禁用 Activity 切换动画
        overridePendingTransition(0, 0)

        val startPoint = intent.getParcelableExtra<Point>(EXTRA_START_POINT)
        val endPoint = intent.getParcelableExtra<Point>(EXTRA_END_POINT)
        val bitmapBytes = intent.getStringExtra(EXTRA_BITMAP_BYTES)
        with(ImageLoader) { binding.imageview.load(bitmapBytes) }

        // The animation needs both points. If either is missing, only the image is shown.
        if (startPoint != null && endPoint != null) {
            startAnimation(startPoint, endPoint)
        }
    }

    /**
     * 执行抛物线飞行动画
     */
    fun startAnimation(startPoint: Point, endPoint: Point) {
        // 等 cardview 布局完成后再取尺寸并开始飞行
        binding.cardview.post {
            // Posting to the card's queue runs after layout, so the width and height read in
            // startFlightAnimation are measured values rather than 0.
            startFlightAnimation(startPoint, endPoint)
        }
    }

    /**
     * 飞行动画（从起点到终点进行中播放动画）
     */
    private fun startFlightAnimation(startPoint: Point, endPoint: Point) {
        // The card size is captured once before any scaling and reused to center the card on every
        // frame.
        val startCardWidth = binding.cardview.width.toFloat()
        val startCardHeight = binding.cardview.height.toFloat()

        // 语音动画定位到终点附近并先隐藏
        binding.lottieSendVoice.apply {
            // The Lottie view sits at the end point, shifted left by half the card width plus a
            // net 88sp and up by half the card height plus a net 140sp. It stays invisible (alpha
            // 0) until playVoiceAnim.
            x = endPoint.x.toFloat() - startCardWidth / 2 - spToPx2(120) + spToPx2(32)
            y = endPoint.y.toFloat() - startCardHeight / 2 - spToPx2(120) - spToPx2(20)
            alpha = 0f
            // The listener is attached before playback so that its start and end callbacks drive
            // the vibration and the exit.
            addAnimatorListener(ExitAnimListener(this@SendAnimActivity))
        }
        // 卡片飞到起点位置
        binding.cardview.apply {
            // The points mark card centers, so half the card size is subtracted to get the
            // top-left position.
            this.x = startPoint.x.toFloat() - startCardWidth / 2
            this.y = startPoint.y.toFloat() - startCardHeight / 2
            alpha = 1f
            scaleX = 1f
            scaleY = 1f
            // atan2(dy, dx) is positive when the end lies lower on screen than the start, or level
            // and to the left, which gives +20°. For example, going from (100, 500) to (300, 200)
            // gives dy −300, so the card starts tilted −20°.
            rotation =
                if ((endPoint.y - startPoint.y).let {
                        atan2(
                            it.toDouble(),
                            (endPoint.x - startPoint.x).toDouble()
                        )
                    } > 0) 20f else -20f
        }

        runFlightAnimation(startPoint, endPoint, startCardWidth, startCardHeight) {
            // 动画结束
            playVoiceAnim()
        }
    }


    /**
     * 执行飞行动画（卡片飞行 + 动画播放）
     * @param onEnd 动画结束时的回调
     */
    fun runFlightAnimation(
        startPoint: Point,
        endPoint: Point,
        startCardWidth: Float,
        startCardHeight: Float,
        onEnd: (() -> Unit)? = null
    ){

        // 中继点高度，曲线在进度一半时经过该高度
        val relayY = (endPoint.y - spToPx2(138)).toFloat()

        // 创建飞行轨迹动画
        val flightAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            // Duration is 800 ms. The accelerate-decelerate interpolator is symmetric, so the
            // animated value reaches 0.5 at half that time.
            duration = (800).toLong()
            interpolator = AccelerateDecelerateInterpolator()
            // Each frame evaluates a quadratic Bézier from the animated value t.
            addUpdateListener { animator ->
                val progress = animator.animatedValue as Float

                // 使用二次贝塞尔曲线计算位置
                // (1-t)² * p0 + 2t(1-t) * p1 + t² * p2
                val oneMinusT = 1f - progress
                val startWeight = oneMinusT * oneMinusT
                // The weights sum to 1 for every t. At t = 0.5 they are 0.25, 0.5 and 0.25, so y
                // equals relayY there. For example, with start y 800, end y 400 and relayY 250,
                // the control y is 2·(250 − 200 − 100) = −100, and 200 − 50 + 100 = 250.
                val relayWeight = (2 * oneMinusT * progress).toDouble()
                val endWeight = progress * progress
                // The control x is the midpoint of the start and end x, so the terms reduce to
                // start.x·(1−t) + end.x·t. Horizontal motion is therefore linear in t, and only
                // the vertical path arches.
                val x = startPoint.x * startWeight +
                        (startPoint.x + endPoint.x) / 2.0 * relayWeight +
                        endPoint.x * endWeight

                // 控制点由中继点高度反推
                val y = startWeight * startPoint.y +
                        relayWeight * ((relayY - startPoint.y * 0.25 - endPoint.y * 0.25) * 2) +
                        endWeight * endPoint.y

                // 更新卡片位置
                binding.cardview.apply {
                    // Converts the curve's center point back to a top-left position, using the
                    // sizes captured before scaling.
                    this.x = (x - startCardWidth / 2).toFloat()
                    this.y = (y - startCardHeight / 2).toFloat()
                }
                binding.cardview.apply {
                    // 根据进度调整大小（中段先放大再恢复）
                    val scale = when {
                        // Scale stays 1.0 for the first quarter. It then restarts at 0.8 and grows
                        // to 1.2 at t = 0.5 (t = 0.375 gives 1.0), shrinks back to 1.0 by t = 0.75
                        // and holds there.
                        progress < 0.25f -> 1.0f
                        progress < 0.5f -> 0.8f + (progress - 0.25f) / 0.25f * 0.4f
                        progress < 0.75f -> 1.2f - (progress - 0.5f) / 0.25f * 0.2f
                        else -> 1.0f
                    }
                    scaleX = scale
                    scaleY = scale

                    // 根据飞行方向旋转
                    rotation = if (endPoint.y.minus(startPoint.y)
                            .let { atan2(it.toDouble(), endPoint.x.minus(startPoint.x).toDouble()) } > 0
                    ) {
                        // Uses the same direction test as the start pose. The tilt shrinks with 1
                        // − t, for example 10° at t = 0.5, and reaches 0 on arrival.
                        20f * oneMinusT
                    } else {
                        -20f * oneMinusT
                    }

                    // 透明度变化（50%之后逐渐淡出）
                    if (progress > 0.5f) {
                        // Alpha fades from 1 at t = 0.5 to 0 at t = 1, for example 0.5 at t =
                        // 0.75. Before t = 0.5 it keeps the 1 set in startFlightAnimation.
                        alpha = 1f - (progress - 0.5f) / 0.5f
                    }

                }
            }

            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // startFlightAnimation passes playVoiceAnim here, which chains the Lottie view
                    // after the card lands.
                    onEnd?.invoke()
                }
            })
        }
        flightAnimator.start()
    }

    private fun playVoiceAnim(){
        binding.lottieSendVoice.apply {
            // Alpha has been 0 since startFlightAnimation, so the Lottie view first appears now.
            alpha = 1f
            playAnimation()
        }
    }

    /**
     * 语音动画监听，结束时通知并关闭页面
     */
    class ExitAnimListener(private val activity: SendAnimActivity) :
        android.animation.AnimatorListenerAdapter() {
        /**
         * When the Lottie animation ends, this posts sticky value 0 on "send_rt_voice" and then
         * closes the activity.
         */
        override fun onAnimationEnd(animation: android.animation.Animator) {
            super.onAnimationEnd(animation)
            LiveDataBus.getEvent<Int>("send_rt_voice").postStickyValue(0)
            activity.finish()
        }

        override fun onAnimationStart(animation: android.animation.Animator) {
            super.onAnimationStart(animation)
            // The vibration fires when the Lottie view starts, which is right after the flight
            // ends.
            activity.vibrateShort()
        }
    }

    /**
     * The zero transition is applied after super.finish, matching the call at creation, so leaving
     * shows no exit animation.
     */
    override fun finish() {
        super.finish()
        // Activity finish 时禁用动画
        overridePendingTransition(0, 0)
    }
}
