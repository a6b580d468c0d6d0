package com.mc.fastkit.view.shadow

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.mc.fastkit.view.statetext.StateTextBuilder
import com.mc.fastkit.view.statetext.StateTextDelegate

/**
 * A button with a shadowed shape ([ShadowView]) and text colours by state ([StateTextDelegate]).
 */
open class ShadowButton private constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    @JvmField val shapeDelegate: ShadowView,
    @JvmField val stateTextDelegate: StateTextDelegate
) : AppCompatButton(context, attrs, defStyleAttr), ShadowConfigurable by shapeDelegate,
    StateTextBuilder by stateTextDelegate {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            this(context, attrs, defStyleAttr, ShadowView(context, attrs), StateTextDelegate(context, attrs))

    init {
        // Runs after the delegate properties are assigned, so both delegates already exist here.
        initShadowAndText()
    }

    /**
     * Applies shape and shadow to this view first, then binds the state text colours to this
     * button with stateType.
     */
    fun initShadowAndText() {
        //形状和阴影
        applyToView(this)
        //状态文本
        withStateTextTarget(this)
            .withStateTextStateType(stateType)
    }
}
