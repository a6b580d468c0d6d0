package com.mc.fastkit.view.statetext

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.TextView
import com.mc.fastkit.R
import ui.drawablestate.DrawableState

/**
 * Holds the state text colours of a text view and sets them on it as a colour state list built
 * over the view's normal colour.
 */
class StateTextDelegate(context: Context? = null, attrs: AttributeSet? = null) : StateTextBuilder {

    override var stateTextStateType: DrawableState = DrawableState.NONE
    override var textColorState = 0
    override var textColorDisable = 0

    /** The target's own colour, taken when it is attached. */
    private var normalColor = 0

    override var stateTextTarget: TextView? = null
        set(value) {
            field = value
            normalColor = value?.textColors?.defaultColor ?: 0
        }

    init {
        if (context != null && attrs != null) {
            val arr = context.obtainStyledAttributes(attrs, R.styleable.ShapedView)
            textColorState = arr.getColor(R.styleable.ShapedView_mc_textColor_state, 0)
            textColorDisable = arr.getColor(R.styleable.ShapedView_mc_textColor_disable, 0)
            arr.recycle()
        }
    }

    override fun updateTextColors() {
        val target = stateTextTarget ?: return
        val states = mutableListOf<IntArray>()
        val colors = mutableListOf<Int>()
        if (textColorDisable != 0) {
            states += intArrayOf(-android.R.attr.state_enabled)
            colors += textColorDisable
        }
        val stateValue = stateTextStateType.drawableState
        if (textColorState != 0 && stateValue != 0) {
            states += intArrayOf(stateValue)
            colors += textColorState
        }
        states += intArrayOf()
        colors += normalColor
        target.setTextColor(ColorStateList(states.toTypedArray(), colors.toIntArray()))
    }
}
