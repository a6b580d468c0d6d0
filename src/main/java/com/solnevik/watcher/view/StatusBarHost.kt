/*
 * A blank spacer view whose measured height is always the status bar height from the context
 * extension, with width left to the parent's spec.
 */
package com.solnevik.watcher.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.mc.fastkit.ext.statusBarHeight
import kotlin.jvm.JvmOverloads

class StatusBarHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // EXACTLY mode makes that height win over wrap_content or any height set in the layout.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(context.statusBarHeight, MeasureSpec.EXACTLY)
        )
    }
}
