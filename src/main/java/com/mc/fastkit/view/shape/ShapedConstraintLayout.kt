package com.mc.fastkit.view.shape

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A ConstraintLayout drawn with the shape its attributes describe; every [ShapeDelegate] member
 * goes to its [ShapedViewDelegate].
 */
open class ShapedConstraintLayout private constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    private val shapeDelegate: ShapedViewDelegate
) : ConstraintLayout(context, attrs, defStyleAttr), ShapeDelegate by shapeDelegate {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            this(context, attrs, defStyleAttr, ShapedViewDelegate(context, attrs))

    init {
        shapeDelegate.attach(this)
    }
}
