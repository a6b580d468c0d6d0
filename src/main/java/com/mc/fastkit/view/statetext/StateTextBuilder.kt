package com.mc.fastkit.view.statetext

import android.widget.TextView
import androidx.annotation.ColorInt
import ui.drawablestate.DrawableState

/**
 * Text colours of a text view by state: the normal colour is the view's own; [textColorState] is
 * used in the state [stateTextStateType] (pressed, selected or checked), [textColorDisable] when the
 * view is disabled. A colour of 0 keeps the normal colour. [StateTextDelegate] holds the values and
 * sets them on [stateTextTarget]; the text views pass every member on to their delegate.
 */
interface StateTextBuilder {
    var stateTextStateType: DrawableState
    var stateTextTarget: TextView?
    var textColorState: Int
    var textColorDisable: Int

    /** Sets the colours on the target again. */
    fun updateTextColors() {}

    private fun updated(): StateTextBuilder {
        updateTextColors()
        return this
    }

    fun withState(stateType: DrawableState): StateTextBuilder = withStateTextStateType(stateType)

    fun withStateTextStateType(stateType: DrawableState): StateTextBuilder {
        stateTextStateType = stateType
        return updated()
    }

    fun withTarget(target: TextView): StateTextBuilder = withStateTextTarget(target)

    fun withStateTextTarget(target: TextView): StateTextBuilder {
        stateTextTarget = target
        return updated()
    }

    fun withTextColorState(@ColorInt color: Int): StateTextBuilder = setTextColorStateVal(color)

    fun withTextColorDisable(@ColorInt color: Int): StateTextBuilder = setTextColorDisableVal(color)

    fun setTextColorStateVal(@ColorInt value: Int): StateTextBuilder {
        textColorState = value
        return updated()
    }

    fun setTextColorDisableVal(@ColorInt value: Int): StateTextBuilder {
        textColorDisable = value
        return updated()
    }

    /** The colours of the state and the disabled looks. */
    fun withTextColors(@ColorInt pressed: Int, @ColorInt selected: Int, @ColorInt disable: Int): StateTextBuilder {
        textColorState = if (stateTextStateType == DrawableState.SELECTED) selected else pressed
        textColorDisable = disable
        return updated()
    }

    /** Sets the normal colour on the target and the colours of the state and disabled looks. */
    fun setTextColors(@ColorInt textColor: Int, @ColorInt textColorState: Int, @ColorInt textColorDisable: Int): StateTextBuilder {
        // The target is set again so that the delegate takes the new colour as its normal one.
        stateTextTarget = stateTextTarget?.apply { setTextColor(textColor) }
        this.textColorState = textColorState
        this.textColorDisable = textColorDisable
        return updated()
    }
}
