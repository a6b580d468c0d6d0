/*
 * Spacer view whose height follows the bottom system bar inset. The insets listener stores the
 * bottom of the systemBars inset and sets it as the layout height, and onMeasure then forces that
 * exact height. Before any insets arrive it measures with the parent's spec, and in the editor it
 * uses spToPxRound(30).
 */
package com.mc.fastkit.view.host

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.mc.fastkit.ext.setHeight
import com.mc.fastkit.ext.spToPxRound

class NavigationBarHost @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    // -1 表示尚未收到 WindowInsets
    private var navigationBarHeight = -1

    init {
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            navigationBarHeight = inset.bottom
            v.setHeight(navigationBarHeight)
            // Insets are returned unconsumed so other views still receive them.
            insets
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isInEditMode) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(spToPxRound(30), MeasureSpec.EXACTLY))
        } else {
            if (navigationBarHeight == -1) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            } else {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(navigationBarHeight, MeasureSpec.EXACTLY))
            }
        }
    }
}
