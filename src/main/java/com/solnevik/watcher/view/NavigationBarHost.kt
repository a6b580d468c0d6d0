/*
 * A blank spacer view whose height is forced to the navigation bar height read from the context
 * extension; its width follows the parent's spec.
 */
package com.solnevik.watcher.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.mc.fastkit.ext.navigationBarHeight
import kotlin.jvm.JvmOverloads

class NavigationBarHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is ignored, and EXACTLY mode makes that bar height the measured
        // height.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(context.navigationBarHeight, MeasureSpec.EXACTLY)
        )
    }
}
