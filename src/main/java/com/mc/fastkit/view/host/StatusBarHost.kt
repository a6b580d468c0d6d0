/*
 * Spacer view that always measures to exactly the status bar height from getStatusBarHeight,
 * ignoring the parent's height spec, while the width is measured normally; in the editor it uses
 * spToPxRound(30) instead.
 */
package com.mc.fastkit.view.host

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.mc.fastkit.ext.getStatusBarHeight
import com.mc.fastkit.ext.spToPxRound

class StatusBarHost @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isInEditMode) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(spToPxRound(30), MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(context.getStatusBarHeight(), MeasureSpec.EXACTLY))
        }
    }
}
