/*
 * Caps the measured height of a RecyclerView at a maxHeight read from the maxHeight_RecyclerView
 * styleable.
 */
package com.solnevik.watcher.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.solnevik.watcher.R

import kotlin.jvm.JvmOverloads

class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    private var maxHeight = 0

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.maxHeight_RecyclerView, 0, 0)
        maxHeight =
            array.getLayoutDimension(R.styleable.maxHeight_RecyclerView_maxHeight, maxHeight)
        array.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // When maxHeight is positive, the parent's height spec is replaced with AT_MOST maxHeight,
        // so the list wraps its content up to the cap. Zero, or the negative
        // MATCH_PARENT/WRAP_CONTENT values, keeps the parent's spec.
        val cappedHeightSpec = if (maxHeight > 0) {
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        } else {
            heightSpec
        }
        super.onMeasure(widthSpec, cappedHeightSpec)
    }
}
