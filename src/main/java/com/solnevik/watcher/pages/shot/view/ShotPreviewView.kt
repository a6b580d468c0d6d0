package com.solnevik.watcher.pages.shot.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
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
}
