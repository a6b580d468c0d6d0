/*
 * Resolves typefaces for the red-packet Lottie animation by family name. Two known families load
 * bundled font resources through the dialog's context, and any other family falls back to
 * Typeface.DEFAULT.
 */
package com.solnevik.watcher.pages.vip.dialog

import android.graphics.Typeface
import com.airbnb.lottie.FontAssetDelegate
import com.solnevik.watcher.R

/**
 * 字体代理
 * 用于提供动画中使用的字体
 */
class FontDelegate(private val dialog: VipRedPacketDialog) : FontAssetDelegate() {
    /**
     * Matching is exact string equality, so a family spelled differently in the animation gets the
     * default typeface.
     */
    override fun fetchFont(fontFamily: String): Typeface? {
        return when (fontFamily) {
            "SF Pro Rounded" -> {
                androidx.core.content.res.ResourcesCompat.getFont(
                    dialog.context,
                    R.font.sf_pro_rounded_heavy_subset
                )
            }

            "Alibaba PuHuiTi" -> {
                androidx.core.content.res.ResourcesCompat.getFont(
                    dialog.context,
                    R.font.alibaba_puhuiti_heavy
                )
            }

            else -> Typeface.DEFAULT
        }
    }
}
