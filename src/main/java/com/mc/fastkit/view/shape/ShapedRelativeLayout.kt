/*
 * Gives a RelativeLayout a styled background driven by a ShapedViewDelegate, which is built from
 * the same constructor attributes as the layout. Every ShapeDelegate member (property accessors,
 * fluent setters, and actions such as refresh and apply) is forwarded unchanged to that one
 * delegate, so the layout itself holds no shape state. Construction creates the delegate first and
 * then passes this layout to the delegate's apply through applyToSelf, all before any caller can
 * change attributes.
 */
package com.mc.fastkit.view.shape

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import ui.drawablestate.DrawableState
import shape.DefaultShapeBuilder

/**
 * 带圆角的 RelativeLayout
 * 圆角背景自身背景
 */
open class ShapedRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    RelativeLayout(context, attrs, defStyle), ShapeDelegate {

    /**
     * Sole holder of the shape state; it is created from the XML attributes before the init block
     * runs, and that block relies on it already being assigned.
     */
    private val shapeDelegate = ShapedViewDelegate(context, attrs)

    init {
        // Kotlin runs property initializers and init blocks in source order, so this block must
        // stay below the shapeDelegate declaration; placed above it, the delegate would still be
        // null here.
        applyToSelf()
    }

    /**
     * Open so a subclass can hand the delegate a different target; an override runs from this
     * constructor before the subclass's own properties are initialized, so it must not depend on
     * them.
     */
    open fun applyToSelf() {
        apply(this)
    }


    //--------------ShapeDelegate--------------//
    override fun setColor(color: String): ShapeDelegate {
        // Each ShapeDelegate call here returns the delegate's own result, so a fluent chain
        // continues on whatever object the delegate returns rather than necessarily on this
        // layout.
        return shapeDelegate.setColor(color)
    }

    override fun setColorInt(color: Int): ShapeDelegate {
        return shapeDelegate.setColorInt(color)
    }

    override fun getSelectedAttrs(): DefaultShapeBuilder {
        return shapeDelegate.getSelectedAttrs()
    }

    override fun getPressedAttrs(): DefaultShapeBuilder {
        return shapeDelegate.getPressedAttrs()
    }

    /**
     * Only the delegate is asked to refresh; this layout does no invalidation of its own.
     */
    override fun refresh() {
        shapeDelegate.refresh()
    }

    /**
     * Accepts any View, so the same delegate state can be applied to a target other than this
     * layout; applyToSelf is the call that passes this layout.
     */
    override fun apply(target: View) {
        shapeDelegate.apply(target)
    }

    /**
     * Property accessors read and write straight through to the delegate with no caching, so a
     * value read here is always the delegate's current value, even if it was set on the delegate
     * directly.
     */
    override var contentDrawable: Drawable?
        get() = shapeDelegate.contentDrawable
        set(value) {
            shapeDelegate.contentDrawable = value
        }
    override var contentDrawableDisable: Drawable?
        get() = shapeDelegate.contentDrawableDisable
        set(value) {
            shapeDelegate.contentDrawableDisable = value
        }
    override var contentDrawableState: Drawable?
        get() = shapeDelegate.contentDrawableState
        set(value) {
            shapeDelegate.contentDrawableState = value
        }
    override var disableAttrs: DefaultShapeBuilder
        get() = shapeDelegate.disableAttrs
        set(value) {
            shapeDelegate.disableAttrs = value
        }
    override var normalAttrs: DefaultShapeBuilder
        get() = shapeDelegate.normalAttrs
        set(value) {
            shapeDelegate.normalAttrs = value
        }
    override var renderMode: Int
        get() = shapeDelegate.renderMode
        set(value) {
            shapeDelegate.renderMode = value
        }
    override var rippleColor: Int
        get() = shapeDelegate.rippleColor
        set(value) {
            shapeDelegate.rippleColor = value
        }
    override var rippleMask: Drawable?
        get() = shapeDelegate.rippleMask
        set(value) {
            shapeDelegate.rippleMask = value
        }
    override var stateAttrs: DefaultShapeBuilder
        get() = shapeDelegate.stateAttrs
        set(value) {
            shapeDelegate.stateAttrs = value
        }
    override var stateType: DrawableState
        get() = shapeDelegate.stateType
        set(value) {
            shapeDelegate.stateType = value
        }
    override var isRounded: Boolean
        get() = shapeDelegate.isRounded
        set(value) {
            shapeDelegate.isRounded = value
        }
    override var useRipple: Boolean
        get() = shapeDelegate.useRipple
        set(value) {
            shapeDelegate.useRipple = value
        }

    /**
     * These Res and Val setters mirror the properties above but return a ShapeDelegate for
     * chaining; resource ids are handed to the delegate unresolved.
     */
    override fun setContentDrawableRes(@DrawableRes resId: Int): ShapeDelegate {
        return shapeDelegate.setContentDrawableRes(resId)
    }

    override fun setContentDrawableDisableRes(@DrawableRes resId: Int): ShapeDelegate {
        return shapeDelegate.setContentDrawableDisableRes(resId)
    }

    override fun setContentDrawableVal(value: Drawable?): ShapeDelegate {
        return shapeDelegate.setContentDrawableVal(value)
    }

    override fun setContentDrawableDisableVal(value: Drawable?): ShapeDelegate {
        return shapeDelegate.setContentDrawableDisableVal(value)
    }

    override fun setContentDrawableStateVal(value: Drawable?): ShapeDelegate {
        return shapeDelegate.setContentDrawableStateVal(value)
    }

    override fun setRenderModeVal(value: Int): ShapeDelegate {
        return shapeDelegate.setRenderModeVal(value)
    }

    override fun setRippleColorVal(@ColorInt value: Int): ShapeDelegate {
        return shapeDelegate.setRippleColorVal(value)
    }

    override fun setRippleMaskVal(value: Drawable?): ShapeDelegate {
        return shapeDelegate.setRippleMaskVal(value)
    }

    override fun setRoundedVal(value: Boolean): ShapeDelegate {
        return shapeDelegate.setRoundedVal(value)
    }

    /**
     * Unlike ShapedTextView in this package, no text-state update happens here; the state type
     * goes to the shape delegate only.
     */
    override fun setStateTypeVal(stateType: DrawableState): ShapeDelegate {
        return shapeDelegate.setStateTypeVal(stateType)
    }

    override fun setUseRippleVal(value: Boolean): ShapeDelegate {
        return shapeDelegate.setUseRippleVal(value)
    }

    override fun setRounded(rounded: Boolean): ShapeDelegate {
        return shapeDelegate.setRounded(rounded)
    }

    override fun createAttrs(): DefaultShapeBuilder {
        return shapeDelegate.createAttrs()
    }

    override fun hasAttrs(): Boolean {
        return shapeDelegate.hasAttrs()
    }

    override fun setShapeRes(@DrawableRes resId: Int): ShapeDelegate {
        return shapeDelegate.setShapeRes(resId)
    }


}
