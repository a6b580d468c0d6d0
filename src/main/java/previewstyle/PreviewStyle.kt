package previewstyle

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * 图片预览的样式：背景色，点击图片是否关闭
 */
data class PreviewStyle(
    @ColorInt val backgroundColor: Int = Color.BLACK,
    val dismissOnClick: Boolean = true
)
