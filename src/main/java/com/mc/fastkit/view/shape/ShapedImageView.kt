package com.mc.fastkit.view.shape

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView clipped to the shape its attributes describe, with that shape's fill and stroke
 * behind the image; every [ShapeDelegate] member goes to its [ShapedViewDelegate].
 */
open class ShapedImageView private constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    private val shapeDelegate: ShapedViewDelegate
) : AppCompatImageView(context, attrs, defStyleAttr), ShapeDelegate by shapeDelegate {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            this(context, attrs, defStyleAttr, ShapedViewDelegate(context, attrs))

    init {
        shapeDelegate.attach(this)
    }

    /** Sets the stroke width of the normal look; [update] draws it. */
    fun strokeWidth(width: Float): ShapedImageView {
        normalAttrs.strokeWidth = width.toInt()
        return this
    }

    /** Sets the stroke colour of the normal look; [update] draws it. */
    fun strokeColor(@ColorInt color: Int): ShapedImageView {
        normalAttrs.strokeColor = color
        return this
    }

    fun update() = refresh()
}
