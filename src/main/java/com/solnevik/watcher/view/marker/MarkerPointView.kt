/*
 * Frame layout holding the inflated point binding, whose position image callers can swap by
 * drawable resource.
 */
package com.solnevik.watcher.view.marker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.solnevik.watcher.databinding.ViewMarkerPointBinding
import kotlin.jvm.JvmOverloads

/**
 * 标点视图
 */
class MarkerPointView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated eagerly and attached to this view; public so callers can reach its children.
     */
    val binding = ViewMarkerPointBinding.inflate(LayoutInflater.from(context), this, true)

    fun setPointImage(@DrawableRes res: Int) {
        binding.ivPosition.setImageResource(res)
    }
}
