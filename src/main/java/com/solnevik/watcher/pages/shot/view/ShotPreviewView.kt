package com.solnevik.watcher.pages.shot.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.change.TimeFormatter
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.lock.LockInfo
import com.solnevik.watcher.databinding.ViewShotPreviewBinding

/**
 * 截屏预览：截图、使用状态图标与文字
 */
class ShotPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = ViewShotPreviewBinding.inflate(LayoutInflater.from(context), this, true)

    /** The friend's phone as last reported (10 熄屏，11 亮屏); offline or not reported is unknown. */
    fun bind(info: LockInfo) {
        val state = if (info.lastOfflineTime > 0L) 0 else info.screenType
        val duration = TimeFormatter.formatDuration(1000 * (System.currentTimeMillis() / 1000 - info.screenTime))
        binding.tvStatus.text = info.remark ?: info.nickname
        when (state) {
            11 -> {
                binding.ivUseStatus.setImageResource(R.drawable.ic_phone_status_screen_using2)
                binding.tvUse.text = context.getString(R.string.format_using, duration)
            }
            10 -> {
                binding.ivUseStatus.setImageResource(R.drawable.ic_phone_status_screen_sleeping_gray)
                binding.tvUse.text = context.getString(R.string.format_locked_screen, duration)
            }
            else -> {
                binding.ivUseStatus.setImageResource(R.drawable.ic_phone_status_screen_unknown_gray)
                binding.tvUse.setText(R.string.unknown)
            }
        }
    }
}
