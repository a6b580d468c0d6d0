/*
 * Builds a one-shot banner for a single subscription broadcast. It slides the banner down over its
 * container, keeps it there for a fixed delay, then slides it back up and removes it. The
 * constructor inflates, fills and attaches the view, then posts an offscreen positioning step.
 * show() posts the slide-in and the timed exit, and dismiss() notifies the listener once and
 * detaches the view.
 */
package com.solnevik.watcher.view.vip

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import com.mc.fastkit.ext.contentView
import com.mc.fastkit.ext.dpToPxRound
import com.mc.fastkit.ext.getActivity
import com.mc.fastkit.ext.setGone
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.vip.VipData
import com.solnevik.watcher.databinding.ViewVipBubbleBinding

/**
 * 气泡广播
 * 从屏幕顶端弹出，停留3秒后消失
 * 用于随机播放订阅成功用户信息
 */
class BroadcastBubbleView(
    private val context: Context,
    data: VipData.RandomBroadcast,
    container: FrameLayout?,
    isTransparentStatusBar: Boolean
) {
    companion object {
        private const val DISMISS_DELAY_MS = 3000L  // 停留时间（毫秒）
    }

    // 订阅消失监听
    private var onDismissListener: (() -> Unit)? = null

    // 是否已消失
    private var isDismissed = false

    // 气泡视图
    private val binding: ViewVipBubbleBinding
    /**
     * Its second y control point is above 1, so the slide-in overshoots slightly before it settles
     * at rest.
     */
    private val interpolator = PathInterpolator(0.18f, 0.89f, 0.32f, 1.12f)

    init {
        binding = ViewVipBubbleBinding.inflate(LayoutInflater.from(context), null, false)
        binding.root.alpha = 0f // 防止初始闪烁
        binding.avatarView.loadAvatar(data.avatar, false)
        binding.tvName.text = context.getString(R.string.congratulations_get, data.nickname)
        binding.tvVip.text = data.productName

        container?.addView(
            binding.root,
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        if (isTransparentStatusBar) {
            // The status bar spacer is hidden, and the content instead gets a fixed 13.dpToPxRound() top
            // margin.
            binding.statusBar.visibility = View.GONE
            val layoutParams = binding.clContent.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = 13.dpToPxRound() // 使用一个较小的固定值
            // Assigning the params back is what makes the view request a new layout with the
            // changed margin.
            binding.clContent.layoutParams = layoutParams
        }
        // Posted so it runs after layout, when height is known; for example, a 60 px tall bubble
        // gets translationY -60 and sits just above its own top edge.
        binding.root.post {
            // 初始化位置
            positionOffscreen()
        }
    }

    fun setOnDismissListener(listener: () -> Unit): BroadcastBubbleView {
        onDismissListener = listener
        return this
    }

    fun show() {
        // 确保在布局完成后执行动画
        binding.root.post { slideIn() }

        // The delay counts from show(), not from the end of the 350 ms slide-in, so the bubble
        // rests fully in place for about 2650 ms before sliding out.
        binding.root.postDelayed({
            animateOut()
        }, DISMISS_DELAY_MS)
    }

    private fun positionOffscreen() {
        // 放在屏幕外（顶部）
        binding.root.translationY = -binding.root.height.toFloat()
    }

    private fun slideIn() {
        binding.root.animate()
            .translationY(0f)
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(350)
            .setInterpolator(interpolator)
            .start()
    }

    fun animateOut(needAnim: Boolean = true) {
        if (needAnim) {
            binding.root.animate()
                .translationY(-binding.root.height.toFloat())
                .alpha(0f)
                .scaleX(0.9f)
                .scaleY(0.9f)
                .setDuration(300)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction {
                    dismiss()
                }
                .start()
        } else {
            dismiss()
        }
    }

    /**
     * The flag makes repeated calls notify the listener only once, for example animateOut(false)
     * followed by the timed exit.
     */
    private fun dismiss() {
        if (isDismissed) return
        isDismissed = true
        // 调用消失回调
        onDismissListener?.invoke()
        // 从父容器中移除
        binding.root.setGone()
        context.getActivity()?.contentView?.removeView(binding.root)
    }
}
