/*
 * Combines a shape-styled background with state-dependent text colours and an optional linear
 * gradient across the text. Shape members are forwarded to a ShapedViewDelegate and text-colour
 * members to a StateTextDelegate, and both delegates are built from the constructor's attributes.
 * Construction passes this view to the shape delegate's apply, registers it as the text delegate's
 * target and hands the shape's state type to the text delegate. The gradient is read once from XML
 * attributes and applied on every draw by replacing the paint's shader. setStateTypeVal updates
 * the text delegate before calling the interface's default implementation.
 */
package com.mc.fastkit.view.shape

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import com.mc.fastkit.R
import ui.drawablestate.DrawableState
import shape.DefaultShapeBuilder
import com.mc.fastkit.view.statetext.StateTextBuilder
import com.mc.fastkit.view.statetext.StateTextDelegate

/**
 * 带圆角的 TextView
 * 圆角背景自身背景
 */
open class ShapedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    AppCompatTextView(context, attrs, defStyle), ShapeDelegate,StateTextBuilder {

    /**
     * Both delegates are created before the init block, which uses them through initTargets;
     * moving init above these declarations would leave them null during construction.
     */
    private val shapeDelegate = ShapedViewDelegate(context, attrs)
    private val stateText = StateTextDelegate(context, attrs)

    // 文本渐变色效果
    private var gradientColors: String? = null
    /**
     * The raw comma-separated strings are kept and parsed on every draw, so malformed values fail
     * at draw time, not at inflation.
     */
    private var gradientPositions: String? = null
    /**
     * Holds the orientation attribute; it stays 0 when the attribute is absent.
     */
    private var gradientOrientation: Int = 0

    init {
        // Targets are wired before the attributes are read; the gradient fields are only consumed
        // in onDraw, so this order does not affect them.
        initTargets()
        readAttributes(attrs)
    }

    /**
     * Open and called from the constructor, so an override runs before the subclass's properties
     * exist. The state passed to withState is read from the shape delegate, so the text colours
     * start with the shape's state type.
     */
    open fun initTargets() {
        apply(this)
        withTarget(this).withState(stateType)
    }

    fun readAttributes(attrs: AttributeSet?) {
        // With defStyleAttr and defStyleRes both 0, no default style is consulted. A null
        // AttributeSet leaves colours and positions null and orientation 0, which disables the
        // gradient.
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.ShapedTextView, 0, 0
        )

        gradientColors = typedArray.getString(R.styleable.ShapedTextView_mc_textGradientColor)
        gradientPositions = typedArray.getString(R.styleable.ShapedTextView_mc_textGradientPosition)
        gradientOrientation = typedArray.getInteger(R.styleable.ShapedTextView_mc_textGradientOrientation, 0)

        // TypedArray instances are pooled, so this one is recycled right after the three reads and
        // must not be used afterwards.
        typedArray.recycle()
    }

    /**
     * The gradient is assigned after super.onDraw has already drawn the text, and the invalidate
     * inside applyTextGradient schedules the next draw, which uses the new shader.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Null or empty colours skip the gradient and leave whatever shader the paint already had.
        if (!gradientColors.isNullOrEmpty()) {
            applyTextGradient()
        }
    }

    // 颜色与位置均为逗号分隔；方向 0 为水平，其余为垂直
    private fun applyTextGradient() {
        // Parts are not trimmed, so "#FF0000, #0000FF" fails on the space. Color.parseColor throws
        // IllegalArgumentException for an unknown colour, and LinearGradient needs at least two
        // colours.
        val colors = gradientColors!!.split(",").map { Color.parseColor(it) }.toIntArray()
        // Positions are optional. When present, their count must equal the colour count or
        // LinearGradient throws, and a non-numeric part throws NumberFormatException.
        val positions = gradientPositions?.split(",")?.map { it.toFloat() }?.toFloatArray()
        // Example: colours "#FF0000,#0000FF", positions "0,1" and orientation 0 on a view 200 px
        // wide give a line from (0,0) to (200,0), red at the left edge and blue at the right;
        // CLAMP repeats the end colours beyond that span.
        val gradient = if (gradientOrientation == 0) {
            LinearGradient(0f, 0f, width.toFloat(), 0f, colors, positions, Shader.TileMode.CLAMP)
        } else {
            LinearGradient(0f, 0f, 0f, height.toFloat(), colors, positions, Shader.TileMode.CLAMP)
        }
        // The shader is set on the TextView's own paint, so it affects all text drawn with that
        // paint, including the text drawn by super.onDraw on the next pass.
        paint.shader = gradient
        invalidate()
    }

    override fun refresh() {
        shapeDelegate.refresh()
    }

    override fun apply(target: View) {
        shapeDelegate.apply(target)
    }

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
     * The text delegate is updated first. The interface's default setStateTypeVal then runs
     * instead of a direct forward to shapeDelegate, so that default decides what reaches the shape
     * side.
     */
    override fun setStateTypeVal(stateType: DrawableState): ShapeDelegate {
        withState(stateType)
        return super<ShapeDelegate>.setStateTypeVal(stateType)
    }

    override fun setUseRippleVal(value: Boolean): ShapeDelegate {
        return shapeDelegate.setUseRippleVal(value)
    }

    override fun createAttrs(): DefaultShapeBuilder {
        return shapeDelegate.createAttrs()
    }

    override fun hasAttrs(): Boolean {
        return shapeDelegate.hasAttrs()
    }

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
     * Returns the text delegate's result, so chained calls continue on that object rather than on
     * this view.
     */
    override fun withState(stateType: DrawableState): StateTextBuilder {
        return stateText.withState(stateType)
    }

    override fun getSelectedAttrs(): DefaultShapeBuilder {
        return shapeDelegate.getSelectedAttrs()
    }

    override fun getPressedAttrs(): DefaultShapeBuilder {
        return shapeDelegate.getPressedAttrs()
    }

    /**
     * The shape delegate's state type, kept apart from stateTextStateType below; initTargets hands
     * it to the text delegate once, at construction.
     */
    override var stateType: DrawableState
        get() = shapeDelegate.stateType
        set(value) {
            shapeDelegate.stateType = value
        }


    override var stateTextStateType: DrawableState
        get() = stateText.stateTextStateType
        set(value) {
            stateText.stateTextStateType = value
        }

    override var stateTextTarget: TextView?
        get() = stateText.stateTextTarget
        set(value) {
            stateText.stateTextTarget = value
        }

    override var textColorDisable: Int
        get() = stateText.textColorDisable
        set(value) {
            stateText.textColorDisable = value
        }

    override var textColorState: Int
        get() = stateText.textColorState
        set(value) {
            stateText.textColorState = value
        }

    override fun setTextColorDisableVal(@ColorInt value: Int): StateTextBuilder {
        return stateText.setTextColorDisableVal(value)
    }

    override fun setTextColorStateVal(@ColorInt value: Int): StateTextBuilder {
        return stateText.setTextColorStateVal(value)
    }

    /**
     * initTargets passes this view here, so the text colours apply to this TextView unless another
     * target is set later.
     */
    override fun withTarget(target: TextView): StateTextBuilder {
        return stateText.withTarget(target)
    }

    /**
     * Colours for the pressed, selected and disabled states, in that order; all three go straight
     * to the text delegate.
     */
    override fun withTextColors(@ColorInt pressed: Int, @ColorInt selected: Int, @ColorInt disable: Int): StateTextBuilder {
        return stateText.withTextColors(pressed, selected, disable)
    }


    //--------------ShapeDelegate--------------//
    override fun setColor(color: String): ShapeDelegate {
        // Shape setters return the shape delegate's result for chaining, as the other forwarded
        // setters in this class do.
        return shapeDelegate.setColor(color)
    }

    override fun setColorInt(color: Int): ShapeDelegate {
        return shapeDelegate.setColorInt(color)
    }

    override fun setShapeRes(@DrawableRes resId: Int): ShapeDelegate {
        return shapeDelegate.setShapeRes(resId)
    }

    override fun setRounded(rounded: Boolean): ShapeDelegate {
        return shapeDelegate.setRounded(rounded)
    }

}
