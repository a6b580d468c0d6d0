package com.solnevik.watcher.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import coil.load
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.ViewAvatarBinding

/**
 * 头像控件：圆形头像，可选描边与编辑标记，加载中显示加载动画
 */
class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = ViewAvatarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.AvatarView)
        val size = ta.getDimensionPixelSize(R.styleable.AvatarView_avatarSize, 0)
        binding.ivEditTag.isVisible = ta.getBoolean(R.styleable.AvatarView_editTag_visible, false)
        binding.flStroke.isVisible = ta.getBoolean(R.styleable.AvatarView_stroke_visible, false)
        ta.recycle()
        if (size > 0) {
            binding.ivAvatar.updateLayoutParams {
                width = size
                height = size
            }
        }
        binding.flLoading.isVisible = false
    }

    fun bind(avatar: String?) = loadAvatar(avatar)

    fun setAvatar(avatar: String?) = loadAvatar(avatar)

    /**
     * 加载头像，showLoading 为 true 时加载期间显示加载动画
     */
    fun loadAvatar(avatar: String?, showLoading: Boolean = true) {
        binding.ivAvatar.load(avatar) {
            placeholder(R.drawable.ic_common_default_avatar)
            error(R.drawable.ic_common_default_avatar)
            listener(
                onStart = { if (showLoading) showLoading(true) },
                onCancel = { showLoading(false) },
                onError = { _, _ -> showLoading(false) },
                onSuccess = { _, _ -> showLoading(false) }
            )
        }
    }

    private fun showLoading(show: Boolean) {
        binding.flLoading.isVisible = show
        if (show) binding.avatarLoading.playAnimation() else binding.avatarLoading.cancelAnimation()
    }
}
