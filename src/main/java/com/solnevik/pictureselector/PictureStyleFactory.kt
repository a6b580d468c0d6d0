package com.solnevik.pictureselector

import android.content.Context
import androidx.core.content.ContextCompat
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle

/**
 * The app's look of the picture selector: white pages, dark text, the module's select and ensure
 * buttons.
 */
object PictureStyleFactory {

    fun buildPictureSelectorStyle(context: Context): PictureSelectorStyle {
        val white = ContextCompat.getColor(context, R.color.color_white)
        val text = ContextCompat.getColor(context, R.color.color_324058)
        val hint = ContextCompat.getColor(context, R.color.color_80324058)

        val title = TitleBarStyle().apply {
            setTitleBackgroundColor(white)
            setPreviewTitleBackgroundColor(white)
            setTitleTextColor(text)
            setTitleLeftBackResource(R.drawable.ic_close)
            setPreviewTitleLeftBackResource(R.drawable.ic_close)
            setTitleDrawableRightResource(R.drawable.ic_arrow_down)
            setTitleAlbumBackgroundResource(R.drawable.selector_album_folder_item)
            setTitleCancelTextColor(text)
            setDisplayTitleBarLine(false)
        }
        val main = SelectMainStyle().apply {
            setStatusBarColor(white)
            setNavigationBarColor(white)
            setDarkStatusBarBlack(true)
            setMainListBackgroundColor(ContextCompat.getColor(context, R.color.color_f8f8f8))
            setSelectBackground(R.drawable.selector_image_select_button_bg)
            setPreviewSelectBackground(R.drawable.selector_preview_image_select_button_bg)
            setSelectNumberStyle(true)
            setPreviewSelectNumberStyle(true)
            setSelectNormalText(context.getString(R.string.ensure))
            setSelectNormalTextColor(hint)
            setSelectNormalBackgroundResources(R.drawable.shape_ensure_button_unselected_background)
            setSelectText(context.getString(R.string.send_num))
            setSelectTextColor(white)
            setSelectBackgroundResources(R.drawable.shape_ensure_button_selected_background)
            setPreviewBackgroundColor(ContextCompat.getColor(context, R.color.color_black))
            setAdapterPreviewGalleryFrameResource(R.drawable.shape_preview_gallery_frame)
            setAdapterPreviewGalleryBackgroundResource(R.drawable.shape_preview_gallery_background)
        }
        val bottom = BottomNavBarStyle().apply {
            setBottomNarBarBackgroundColor(white)
            setBottomPreviewNarBarBackgroundColor(white)
            setBottomPreviewNormalText(context.getString(R.string.preview))
            setBottomPreviewNormalTextColor(hint)
            setBottomPreviewSelectText(context.getString(R.string.preview_num))
            setBottomPreviewSelectTextColor(text)
            setBottomOriginalText(context.getString(R.string.original))
            setBottomOriginalTextColor(text)
            setCompleteCountTips(false)
        }
        return PictureSelectorStyle().apply {
            titleBarStyle = title
            selectMainStyle = main
            bottomBarStyle = bottom
        }
    }
}
