package image

import android.graphics.drawable.Drawable

/**
 * 图片加载结果回调：成功给出图片，失败给出错误占位图（可能为空）
 */
interface ImageLoadTarget {
    fun onLoadSuccess(result: Drawable) {}

    fun onLoadFailed(errorDrawable: Drawable?) {}
}
