package com.mc.fastkit.view.shadow

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * LinearLayout that hands its whole ShadowConfigurable surface to a ShadowView delegate. Every
 * getter, setter and builder call forwards unchanged. Shadow state therefore lives only in the
 * delegate, never in fields of this class.
 */
class ShadowLinearLayout private constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    @JvmField val delegate: ShadowView
) : LinearLayout(context, attrs, defStyleAttr), ShadowConfigurable by delegate {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            this(context, attrs, defStyleAttr, ShadowView(context, attrs))

    /**
     * Applies once, at construction, with the configuration the delegate read from attrs. Property
     * setters never apply themselves, so a later redraw needs applyShadow() again.
     */
    init { applyShadow() }

    // Applies the shadow configuration to this layout itself.
    fun applyShadow() {
        applyToView(this)
    }
}
