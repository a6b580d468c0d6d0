/*
 * Slide-to-confirm control: the user drags a thumb horizontally between bounds set in
 * onSizeChanged. Reaching the right bound fires the confirm listener, either at once on release or
 * after settleThumb animates the thumb there. The drag, the hint shake and the settle share one
 * animator field, so a new finger-down cancels whichever animation is running. The enabled state
 * swaps the label and the thumb image.
 */
package com.solnevik.watcher.view.lock

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.view.children
import com.mc.fastkit.ext.getStringOrDefault
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.ViewLockActionBinding
import com.solnevik.watcher.ext.vibrateShort

class LockActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = ViewLockActionBinding.inflate(LayoutInflater.from(context), this, true)
    private var animator: ObjectAnimator? = null
    /**
     * Both labels come from the yl_content and yl_content_disable attributes and are empty when an
     * attribute is absent; setEnabled switches between them.
     */
    private var contentText = ""
    private var disabledText = ""

    private var confirmListener: (() -> Unit)? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.LockActionView).run {
            contentText = getStringOrDefault(R.styleable.LockActionView_yl_content, "")
            disabledText = getStringOrDefault(R.styleable.LockActionView_yl_content_disable, "")
            recycle()
        }

        binding.tvContent.text = contentText

        binding.ivThumb.setOnTouchListener { view, event ->
            if (!isEnabled) {
                return@setOnTouchListener true
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 开始滑动时，停止晃动动画
                    animator?.cancel()
                    touchStartX = event.rawX
                }

                MotionEvent.ACTION_MOVE -> {
                    // 计算滑动距离
                    val touchCurrentX = event.rawX
                    val distanceX = touchCurrentX - touchStartX
                    // Moving the start point on each event makes distanceX the step since the last
                    // event, not since finger-down.
                    touchStartX = touchCurrentX
                    val previousX = view.x
                    // Clamped to the bounds; with minX 16 and maxX 200, a thumb at 190 moved by 30
                    // stops at 200.
                    view.x =
                        (view.x + distanceX).coerceAtLeast(minX).coerceAtMost(maxX)
                    // This vibrates only on the move event that brings the thumb to maxX.
                    if (view.x >= maxX && previousX < maxX) {
                        // 到达最大位置，震动提示
                        vibrateShort(context)
                    }
                }

                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    touchStartX = 0f
                    // A thumb released at the right bound confirms without the settle animation or
                    // its extra vibration.
                    if (view.x >= maxX) {
                        // 到达最大位置，回调
                        confirmListener?.invoke()
                    } else {
                        settleThumb()
                    }
                }
            }
            true
        }
    }

    /**
     * Both bounds stay 0 until the first onSizeChanged, so an earlier startShake or settleThumb
     * animates between zeros.
     */
    private var minX = 0f
    private var maxX = 0f
    private var touchStartX = 0f

    /**
     * Moves the thumb from minX to a fifth of maxX and back over 1200 ms, played twice because
     * repeatCount is 1; with maxX 200 it peaks at x 40.
     */
    fun startShake() {
        animator?.cancel()
        animator = ObjectAnimator.ofFloat(
            binding.ivThumb, "x",
            minX, maxX / 5f, minX
        ).apply {
            duration = 1200
            repeatCount = 1
            start()
        }
    }

    /**
     * 松手后滑块回弹到最近的一端
     */
    fun settleThumb() {
        val ivThumb = binding.ivThumb
        // The threshold is half of maxX, not the middle of minX..maxX: with maxX 200, a thumb at
        // 100 goes right and one at 99 goes left.
        animator = if (ivThumb.x >= maxX / 2) {
            ObjectAnimator.ofFloat(
                ivThumb,
                "x",
                ivThumb.x,
                maxX
            )
        } else {
            ObjectAnimator.ofFloat(
                ivThumb,
                "x",
                ivThumb.x,
                minX
            )
        }
        animator?.apply {
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Android also calls onAnimationEnd after cancel, so this position check stops
                    // an interrupted settle from confirming unless the thumb is already at the
                    // end.
                    if (binding.ivThumb.x >= maxX) {
                        //触发成功
                        vibrateShort(context)
                        confirmListener?.invoke()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }

    }

    fun reset() {
        binding.ivThumb.x = minX
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        minX = binding.root.paddingStart.toFloat()
        // The right bound leaves room for the thumb: width 600, end padding 16 and a 120-wide
        // thumb give maxX 464.
        maxX = (w - binding.root.paddingEnd - binding.ivThumb.measuredWidth).toFloat()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.root.run {
            isEnabled = enabled
            // The enabled state also reaches the inflated root and its direct children.
            children.forEach { it.isEnabled = enabled }
        }
        if (enabled) {
            binding.tvContent.text = contentText
            binding.ivThumb.setImageResource(R.drawable.img_lock_thumb)
        } else {
            binding.tvContent.text = disabledText
            binding.ivThumb.setImageResource(R.drawable.img_lock_thumb_disable)
        }
    }

    fun setOnConfirmListener(listener: (() -> Unit)?) {
        confirmListener = listener
    }
}
