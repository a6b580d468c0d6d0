package com.mc.fastkit.ext

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import android.content.Context

/*****************************************************************
 * 各型 getDrawable 入口（优先 ContextCompat，兼容全 SDK）
 *****************************************************************/
// Context / View / Fragment 统一走 ContextCompat
fun Context.getDrawable(@DrawableRes resId: Int): Drawable? =
    ContextCompat.getDrawable(this, resId) // 自动适配系统版本

// Context 的成员 getDrawable 会遮蔽上面的扩展，这里直接走 ContextCompat
fun View.getDrawable(@DrawableRes resId: Int): Drawable? =
    ContextCompat.getDrawable(context, resId)

/**
 * Fragment has no getDrawable member, so this extension is the one resolved. requireContext()
 * throws when the fragment is detached. The drawable comes from the attached context's resources
 * and theme.
 */
fun Fragment.getDrawable(@DrawableRes resId: Int): Drawable? =
    ContextCompat.getDrawable(requireContext(), resId)

/*****************************************************************
 * Drawable 压缩为 ByteArray
 *****************************************************************/
// Drawable -> Bitmap（使用 KTX）  -> ByteArray
fun Drawable.compressDrawable(
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
    quality: Int = 100
): ByteArray = toBitmap().toByteArray(format, quality)

/*****************************************************************
 * 字节数组解码为 Drawable
 *****************************************************************/
/**
 * Summary：
 * 将字节数组解码为 Bitmap，再包装为 BitmapDrawable 返回。
 *
 * @param opts 可选解码参数（inSampleSize/inJustDecodeBounds 等）
 * @return 包装解码结果的 BitmapDrawable；无法解码或只取尺寸时为 null
 */
fun ByteArray.decodeBytesToDrawable(opts: BitmapFactory.Options? = null): Drawable? =
    this.decodeBytes(opts)?.let { BitmapDrawable(getApp().resources, it) }
