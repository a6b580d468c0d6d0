package preview

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import previewstyle.PreviewStyle

/**
 * 全屏预览一张图片（资源图），点击关闭
 */
class ImagePreview private constructor(@DrawableRes private val resId: Int) {

    private var style = PreviewStyle()

    fun setStyle(style: PreviewStyle): ImagePreview {
        this.style = style
        return this
    }

    fun show(activity: Activity): Dialog {
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val imageView = ImageView(activity).apply {
            setImageResource(resId)
            scaleType = ImageView.ScaleType.FIT_CENTER
            if (style.dismissOnClick) setOnClickListener { dialog.dismiss() }
        }
        dialog.setContentView(
            imageView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(style.backgroundColor))
        dialog.show()
        return dialog
    }

    companion object {
        fun fromResource(@DrawableRes resId: Int): ImagePreview = ImagePreview(resId)
    }
}
