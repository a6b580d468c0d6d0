/*
 * A FrameLayout that hands its shadow and shape settings to a ShadowView helper built from the
 * same XML attributes, then applies them to itself.
 */
package com.mc.fastkit.view.shadow

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 带形状阴影的 [FrameLayout] 子類。
 * 所有陰影與形狀配置都委託給 [helper]。
 */
open class ShadowFrameLayout private constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    /** 內部陰影助手，持有所有顏色狀態和渲染配置 */
    @JvmField val helper: ShadowView
) : FrameLayout(context, attrs, defStyleAttr), ShadowConfigurable by helper {

    /**
     * The helper is built here so it can be passed into the private constructor and serve as the
     * delegation target.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            this(context, attrs, defStyleAttr, ShadowView(context, attrs))

    init {
        // This runs after helper is assigned, so the delegated settings already exist.
        applyShadowToSelf()
    }

    /** Draws the shadow and shape onto this layout. */
    open fun applyShadowToSelf() {
        applyToView(this)
    }
}
