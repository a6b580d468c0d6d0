/*
 * A card that shows a received real-time voice message: the sender's avatar looked up through
 * FriendManager, nickname, title, cover, and a progress bar that moves linearly from 0 to 100 over
 * the playback duration. bind fills the views and schedules the animation, while
 * stopProgressAnimation and detaching from the window cancel it.
 */
package com.solnevik.watcher.view.voice

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.widget.ImageLoader.load
import com.solnevik.watcher.bean.ReceivedRealtimeVoice
import com.solnevik.watcher.databinding.ViewVoiceNotifyCardBinding
import com.solnevik.watcher.manager.FriendManager

class VoiceNotifyCard(context: Context) : ConstraintLayout(context) {

    private val binding: ViewVoiceNotifyCardBinding =
        ViewVoiceNotifyCardBinding.inflate(LayoutInflater.from(context), this, true)

    /** 进度条动画 */
    private var progressAnimator: ValueAnimator? = null

    /**
     * 绑定数据
     * @param data 包含发送者信息和语音信息
     * @param durationMs 语音播放总时长（ms）
     */
    fun bind(data: ReceivedRealtimeVoice, durationMs: Int) {
        val sender = data.sender
        // The friend record supplies only the avatar; the nickname comes from the sender, so a
        // sender not found as a friend still shows a name.
        val friend = FriendManager.getInstance().getFriendById(sender.userId.toString())

        // 头像
        binding.ivAvatar.load(friend?.avatar)

        // 昵称
        binding.tvName.text = sender.nickName

        // 语音标题
        binding.tvContent.text = data.voiceTitle

        // 封面图
        binding.ivCover.load(
            data.voiceCover
        )

        // 启动进度动画
        binding.progressBar.progress = 0
        // Posted to the bar's queue, so the animation starts on a later pass of the main loop
        // rather than inside bind.
        binding.progressBar.post {
            startProgressAnimation(durationMs)
        }
    }

    /** 启动进度条动画：从 0 → 100 */
    fun startProgressAnimation(durationMs: Int) {
        // Cancels any earlier animator, so rebinding restarts from 0 instead of leaving two
        // animators driving the bar.
        progressAnimator?.cancel()
        // Zero or negative durations fall back to 1000ms; durationMs 5000 moves the bar by about
        // 20 per second.
        val safeDuration = durationMs.takeIf { it > 0 } ?: 1_000
        progressAnimator = ValueAnimator.ofInt(0, 100).apply {
            duration = safeDuration.toLong()
            interpolator = LinearInterpolator()
            addUpdateListener {
                binding.progressBar.progress = it.animatedValue as Int
            }
            start()
        }
    }

    /** 停止进度动画 */
    fun stopProgressAnimation(animate: Boolean = true) {
        progressAnimator?.cancel()
        progressAnimator = null
        // animate=true 时将进度置满，false 时保持当前进度
        if (animate) {
            binding.progressBar.progress = 100
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops further progress updates once the card leaves the window.
        progressAnimator?.cancel()
        progressAnimator = null
    }

    /** 设置点击回调 */
    fun setOnClickListener(listener: () -> Unit) {
        // An overload taking no View; the debounced click is set on the inflated root.
        binding.root.setDebouncedClick { listener() }
    }
}
