package com.mc.fastkit.view.shape

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import shape.DefaultShapeBuilder
import ui.drawablestate.DrawableState

/**
 * The shape settings of a shaped view: the attributes of its normal, state (pressed, selected or
 * checked, by [stateType]) and disabled looks, the content drawables that replace them, and the
 * ripple. [ShapedViewDelegate] holds them and draws them onto its target; the shaped views pass
 * every member on to their delegate.
 *
 * The setters below change a value and redraw; they return the receiver so calls can be chained.
 */
interface ShapeDelegate {
    var isRounded: Boolean
    var rippleColor: Int
    var rippleMask: Drawable?
    var contentDrawable: Drawable?
    var contentDrawableState: Drawable?
    var contentDrawableDisable: Drawable?
    var renderMode: Int
    var stateType: DrawableState
    var normalAttrs: DefaultShapeBuilder
    var stateAttrs: DefaultShapeBuilder
    var disableAttrs: DefaultShapeBuilder
    var useRipple: Boolean

    /** Draws the shape onto [target] and keeps it as the view to redraw. */
    fun attach(target: View) {}

    /** Redraws the shape onto the view attached last. */
    fun attachToTarget() {}

    fun refresh() = attachToTarget()

    fun refreshShape() = refresh()

    fun apply(target: View) = attach(target)

    fun applyTo(target: View) = attach(target)

    fun bindTarget(target: View) = attach(target)

    /** The context resources are read from: the shaped view's own. */
    fun targetContext(): Context? = (this as? View)?.context

    private fun redraw(): ShapeDelegate {
        refresh()
        return this
    }

    fun createAttrs(): DefaultShapeBuilder = DefaultShapeBuilder(this)

    /** Whether the normal look has anything to draw. */
    fun hasAttrs(): Boolean = contentDrawable != null || normalAttrs.contentColor != 0 ||
            normalAttrs.strokeWidth > 0 || normalAttrs.gradientStartColor != 0

    fun shapeBuilder(): DefaultShapeBuilder = normalAttrs

    fun getAttrs(): DefaultShapeBuilder = normalAttrs

    fun getPressedAttrs(): DefaultShapeBuilder = stateAttrs

    fun getSelectedAttrs(): DefaultShapeBuilder = stateAttrs

    fun getFocusedAttrs(): DefaultShapeBuilder = stateAttrs

    /** The attributes of the look the view shows now. */
    fun getCurrentAttrs(): DefaultShapeBuilder = normalAttrs

    fun setColor(color: String): ShapeDelegate = setColorInt(Color.parseColor(color))

    fun setColorInt(@ColorInt color: Int): ShapeDelegate {
        normalAttrs.contentColor = color
        return redraw()
    }

    fun setColorRes(color: Int): ShapeDelegate {
        val context = targetContext() ?: return this
        return setColorInt(ContextCompat.getColor(context, color))
    }

    fun setCornerRadius(radius: Int): ShapeDelegate {
        normalAttrs.setRadius(radius.toFloat())
        return redraw()
    }

    fun setStrokeRes(resId: Int): ShapeDelegate = setStrokeColorRes(resId)

    fun setStrokeColorRes(resId: Int): ShapeDelegate {
        val context = targetContext() ?: return this
        normalAttrs.strokeColor = ContextCompat.getColor(context, resId)
        return redraw()
    }

    fun setStrokeWidthRes(resId: Int): ShapeDelegate {
        val context = targetContext() ?: return this
        normalAttrs.strokeWidth = context.resources.getDimensionPixelSize(resId)
        return redraw()
    }

    private fun drawableOf(@DrawableRes resId: Int): Drawable? =
        targetContext()?.let { ContextCompat.getDrawable(it, resId) }

    fun setShapeRes(@DrawableRes resId: Int): ShapeDelegate = setContentDrawableRes(resId)

    fun setContentDrawableRes(@DrawableRes resId: Int): ShapeDelegate = setContentDrawableVal(drawableOf(resId))

    fun setContentDrawableDisableRes(@DrawableRes resId: Int): ShapeDelegate =
        setContentDrawableDisableVal(drawableOf(resId))

    fun setNormalDrawableRes(@DrawableRes resId: Int): ShapeDelegate = setContentDrawableRes(resId)

    fun setStateDrawableRes(@DrawableRes resId: Int): ShapeDelegate = setContentDrawableStateVal(drawableOf(resId))

    fun setDisableDrawableRes(@DrawableRes resId: Int): ShapeDelegate = setContentDrawableDisableRes(resId)

    fun setContentDrawableVal(value: Drawable?): ShapeDelegate {
        contentDrawable = value
        return redraw()
    }

    fun setContentDrawableDisableVal(value: Drawable?): ShapeDelegate {
        contentDrawableDisable = value
        return redraw()
    }

    fun setContentDrawableStateVal(value: Drawable?): ShapeDelegate {
        contentDrawableState = value
        return redraw()
    }

    fun setRenderModeVal(value: Int): ShapeDelegate {
        renderMode = value
        return redraw()
    }

    fun setRippleColorVal(@ColorInt value: Int): ShapeDelegate {
        rippleColor = value
        return redraw()
    }

    fun setRippleMaskVal(value: Drawable?): ShapeDelegate {
        rippleMask = value
        return redraw()
    }

    fun setRoundedVal(value: Boolean): ShapeDelegate {
        isRounded = value
        return redraw()
    }

    fun setStateTypeVal(stateType: DrawableState): ShapeDelegate {
        this.stateType = stateType
        return redraw()
    }

    fun setUseRippleVal(value: Boolean): ShapeDelegate {
        useRipple = value
        return redraw()
    }

    fun setContentDrawable(drawable: Drawable?): ShapeDelegate = setContentDrawableVal(drawable)

    fun setContentDrawableDisable(drawable: Drawable?): ShapeDelegate = setContentDrawableDisableVal(drawable)

    fun setContentDrawableState(drawable: Drawable?): ShapeDelegate = setContentDrawableStateVal(drawable)

    fun setRenderMode(mode: Int): ShapeDelegate = setRenderModeVal(mode)

    fun setRippleColor(@ColorInt color: Int): ShapeDelegate = setRippleColorVal(color)

    fun setRippleMask(drawable: Drawable?): ShapeDelegate = setRippleMaskVal(drawable)

    fun setRounded(rounded: Boolean): ShapeDelegate = setRoundedVal(rounded)

    fun setStateType(stateType: DrawableState): ShapeDelegate = setStateTypeVal(stateType)

    fun setUseRipple(useRipple: Boolean): ShapeDelegate = setUseRippleVal(useRipple)

    fun withContentDrawable(drawable: Drawable?): ShapeDelegate = setContentDrawableVal(drawable)

    fun withContentDrawableState(drawable: Drawable?): ShapeDelegate = setContentDrawableStateVal(drawable)

    fun withContentDrawableDisable(drawable: Drawable?): ShapeDelegate = setContentDrawableDisableVal(drawable)

    fun withRenderMode(mode: Int): ShapeDelegate = setRenderModeVal(mode)

    fun withRippleColor(@ColorInt color: Int): ShapeDelegate = setRippleColorVal(color)

    fun withRippleMask(drawable: Drawable?): ShapeDelegate = setRippleMaskVal(drawable)

    fun withRounded(rounded: Boolean): ShapeDelegate = setRoundedVal(rounded)

    fun withStateType(stateType: DrawableState): ShapeDelegate = setStateTypeVal(stateType)

    fun withUseRipple(useRipple: Boolean): ShapeDelegate = setUseRippleVal(useRipple)
}
