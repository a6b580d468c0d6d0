/*
 * Builds a state-dependent background or foreground drawable for a shaped view and clips the view
 * to a matching outline. In init, the XML attributes are read into three shape builders (normal,
 * state, disable) plus optional ready-made drawables. Calling attach with the view then installs a
 * StateListDrawable built from those, applies any selected or disabled flag taken from XML, and
 * installs an outline provider. When the outline is computed, resolveAttrs reads the installed
 * drawable's state to pick the builder whose corner radii shape the clip, so the visible drawable
 * entry and the outline use the same attributes.
 */
package com.mc.fastkit.view.shape

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Outline
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import com.mc.fastkit.R
import com.mc.fastkit.ext.getColorOrParse
import ui.drawablestate.DrawableState
import shape.DefaultShapeBuilder
import shape.DualStateShapeBuilder
import kotlin.math.min

/**
 * ShapedView 系列控件的形状代理。
 *
 * 内部维护三套属性（normal/state/disable），据此生成背景或前景的 StateListDrawable，
 * 并根据 View 当前的绘制状态选择对应属性来设置轮廓裁剪。
 */
class ShapedViewDelegate(context: Context? = null, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : ShapeDelegate {
    /**
     * Set only by attach; attachToTarget reads it unchecked and throws
     * UninitializedPropertyAccessException before any attach, whereas targetContext and
     * getCurrentAttrs check isInitialized first.
     */
    private lateinit var target: View
    override var isRounded: Boolean = false
    override var rippleColor = 0
    override var rippleMask: Drawable? = null
    override var contentDrawable: Drawable? = null
    override var contentDrawableState: Drawable? = null
    override var contentDrawableDisable: Drawable? = null
    /**
     * 0 installs the built drawable as the view's background, any other value as its foreground,
     * and resolveAttrs reads back from the same slot.
     */
    override var renderMode = 0
    /**
     * Holds XML selected or disable values until a view exists; null means the attribute was
     * absent, so the view's own flag is left alone. attach applies each value once and clears it,
     * so a later attachToTarget does not override state changed in code.
     */
    private var pendingSelected: Boolean? = null
    private var pendingDisable: Boolean? = null

    override var stateType: DrawableState = DrawableState.NONE
    override var normalAttrs: DefaultShapeBuilder = DualStateShapeBuilder(this)

    override var stateAttrs: DefaultShapeBuilder = DefaultShapeBuilder(this)
    override var disableAttrs: DefaultShapeBuilder = DefaultShapeBuilder(this)
    /**
     * Stays true for delegates built without attributes, but readAttributes replaces it with false
     * unless the XML sets it.
     */
    override var useRipple: Boolean = true

    init {
        // Attributes are read only when both context and attrs are given; otherwise every property
        // keeps its declared default until set in code.
        if (context != null && attrs != null) {
            readAttributes(context, attrs, defStyleAttr, defStyleRes)
        }
    }

    override fun attach(target: View) {
        // Assigned before the drawable is built because applyAttrs reads the target's width and
        // height in rounded mode.
        this.target = target
        if (renderMode == 0) {
            target.background = buildBackground()
        } else {
            target.foreground = buildBackground()
        }
        // 应用缓存的 selected 和 disable 状态
        pendingSelected?.let {
            target.isSelected = it
            pendingSelected = null
        }
        pendingDisable?.let {
            target.isEnabled = !it // disable=true 表示禁用，enabled=false
            pendingDisable = null
        }
        applyOutline()
    }

    /**
     * Returns null until attach has run.
     */
    override fun targetContext(): Context? = if (::target.isInitialized) target.context else null

    /**
     * Rebuilds the drawable and outline from the current properties; it needs an earlier attach
     * call to have set the target.
     */
    override fun attachToTarget() {
        attach(target)
    }

    private fun buildBackground(): Drawable {
        // StateListDrawable uses the first entry whose spec matches, so the specs below are
        // mutually exclusive: enabled without the state, enabled with the state, and not enabled.
        val list = StateListDrawable()
        // A supplied contentDrawable takes precedence over a GradientDrawable generated from
        // normalAttrs; the state and disable content below follow the same rule.
        val normalDrawable = contentDrawable ?: GradientDrawable().apply { applyAttrs(this, normalAttrs) }
        val rippleNormal = if (useRipple) {
            RippleDrawable(ColorStateList.valueOf(rippleColor), normalDrawable, rippleMask)
        } else {
            normalDrawable
        }
        if (stateType != DrawableState.NONE) {
            val stateValue = stateType.drawableState
            // 可用但不处于 stateType 对应状态时使用 normal
            list.addState(intArrayOf(android.R.attr.state_enabled, -stateValue), rippleNormal)
            val stateContent = contentDrawableState ?: GradientDrawable().apply { applyAttrs(this, stateAttrs) }
            // With ripple on, the state content gets the same ripple color and mask as normal.
            // With ripple off and a nonzero contentMaskColor in normalAttrs, the state entry draws
            // the normal content under a ColorDrawable of that color instead of stateContent.
            val stateDrawable = if (useRipple) {
                RippleDrawable(ColorStateList.valueOf(rippleColor), stateContent, rippleMask)
            } else if (normalAttrs.contentMaskColor != 0) {
                // 在 normal 内容上叠加遮罩色
                LayerDrawable(arrayOf(normalDrawable, ColorDrawable(normalAttrs.contentMaskColor)))
            } else {
                stateContent
            }
            list.addState(intArrayOf(android.R.attr.state_enabled, stateValue), stateDrawable)
        } else {
            // Without a state type, one enabled entry covers every enabled state.
            list.addState(intArrayOf(android.R.attr.state_enabled), rippleNormal)
        }
        // The disabled entry is never wrapped in a ripple.
        val disableContent = contentDrawableDisable ?: GradientDrawable().apply { applyAttrs(this, disableAttrs) }
        list.addState(intArrayOf(-android.R.attr.state_enabled), disableContent)
        return list
    }

    /**
     * Before attach there is no drawable state to inspect, so the normal builder is returned.
     */
    override fun getCurrentAttrs(): DefaultShapeBuilder =
        if (::target.isInitialized) resolveAttrs(target) else normalAttrs

    private fun resolveAttrs(target: View): DefaultShapeBuilder {
        // Reads the state array held by the installed drawable, which the view pushes on each
        // state change, so the choice mirrors the entry the StateListDrawable is showing.
        val drawable = if (renderMode == 0) target.background else target.foreground
        return when {
            // Disable is tested first and only the configured state type selects stateAttrs,
            // matching the order of the StateListDrawable entries.
            !drawable.state.contains(android.R.attr.state_enabled) -> disableAttrs
            stateType != DrawableState.NONE && drawable.state.contains(stateType.drawableState) -> stateAttrs
            else -> normalAttrs
        }
    }

    /**
     * Values 0 to 6 follow the declaration order of GradientDrawable.Orientation, and any other
     * value falls to TL_BR, the eighth constant. Passing an orientation's ordinal back in, as the
     * state and disable readers do, therefore yields the same orientation.
     */
    private fun toOrientation(value: Int) = when (value) {
        0 -> GradientDrawable.Orientation.TOP_BOTTOM
        1 -> GradientDrawable.Orientation.TR_BL
        2 -> GradientDrawable.Orientation.RIGHT_LEFT
        3 -> GradientDrawable.Orientation.BR_TL
        4 -> GradientDrawable.Orientation.BOTTOM_TOP
        5 -> GradientDrawable.Orientation.BL_TR
        6 -> GradientDrawable.Orientation.LEFT_RIGHT
        else -> GradientDrawable.Orientation.TL_BR
    }

    private fun readAttributes(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) {
        // The typed array merges the XML attributes with the default style attribute and style
        // resource given to the constructor.
        val arr = context.obtainStyledAttributes(attrs, R.styleable.ShapedView, defStyleAttr, defStyleRes)
        isRounded = arr.getBoolean(R.styleable.ShapedView_mc_isRounded, false)
        useRipple = arr.getBoolean(R.styleable.ShapedView_mc_useRipple, false)
        rippleColor = arr.getColorOrParse(R.styleable.ShapedView_mc_rippleColor, "#33FFFFFF")
        rippleMask = arr.getDrawable(R.styleable.ShapedView_mc_rippleMask)
        contentDrawable = arr.getDrawable(R.styleable.ShapedView_mc_contentRes)
        contentDrawableState = arr.getDrawable(R.styleable.ShapedView_mc_contentResState)
        contentDrawableDisable = arr.getDrawable(R.styleable.ShapedView_mc_contentResDisable)
        // hasValue separates an absent attribute from an explicit false, so only declared values
        // become pending.
        if (arr.hasValue(R.styleable.ShapedView_mc_selected)) {
            pendingSelected = arr.getBoolean(R.styleable.ShapedView_mc_selected, false)
        }
        if (arr.hasValue(R.styleable.ShapedView_mc_disable)) {
            pendingDisable = arr.getBoolean(R.styleable.ShapedView_mc_disable, false)
        }
        stateType = DrawableState.fromValue(arr.getInt(R.styleable.ShapedView_mc_stateType, -1))
        renderMode = arr.getInt(R.styleable.ShapedView_mc_renderMode, 0)
        // Normal values are read first. The state and disable builders are separate objects, so
        // their fallbacks come from their own current values, not from normalAttrs.
        readNormalAttrs(arr)
        readStateAttrs(arr)
        readDisableAttrs(arr)
        // Recycled only after all three builders are filled, since a recycled TypedArray must not
        // be read.
        arr.recycle()
    }

    private fun readNormalAttrs(a: TypedArray): DefaultShapeBuilder = normalAttrs.apply {
        // The shared radius is the default for each corner, so a corner attribute overrides only
        // its own corner. For example, radius 8dp with topLeftRadius 0 gives top-left 0 and the
        // other three 8dp, converted to pixels by getDimension.
        val all = a.getDimension(R.styleable.ShapedView_mc_radius, 0f)
        topLeftRadius = a.getDimension(R.styleable.ShapedView_mc_topLeftRadius, all)
        bottomLeftRadius = a.getDimension(R.styleable.ShapedView_mc_bottomLeftRadius, all)
        topRightRadius = a.getDimension(R.styleable.ShapedView_mc_topRightRadius, all)
        bottomRightRadius = a.getDimension(R.styleable.ShapedView_mc_bottomRightRadius, all)
        contentColor = a.getColor(R.styleable.ShapedView_mc_contentColor, 0)
        contentMaskColor = a.getColor(R.styleable.ShapedView_mc_contentMaskColor, 0)
        // getDimensionPixelOffset yields whole pixels as the Int that setStroke takes.
        strokeWidth = a.getDimensionPixelOffset(R.styleable.ShapedView_mc_strokeWidth, 0)
        strokeColor = a.getColorOrParse(R.styleable.ShapedView_mc_strokeColor, "#D6D6D6")
        strokeDashWidth = a.getDimension(R.styleable.ShapedView_mc_dashWidth, 0f)
        strokeDashGap = a.getDimension(R.styleable.ShapedView_mc_dashGap, 0f)
        // With LINEAR_GRADIENT as the default, applyAttrs enters its gradient branch unless the
        // attribute is -1. The solid contentColor is replaced only when at least one gradient
        // color is nonzero.
        gradientShape = a.getInt(R.styleable.ShapedView_mc_gradientType, GradientDrawable.LINEAR_GRADIENT)
        gradientOrientation = toOrientation(a.getInt(R.styleable.ShapedView_mc_gradientOrientation, 0))
        gradientRadius = a.getDimension(R.styleable.ShapedView_mc_gradientRadius, 0f)
        gradientCenterX = a.getFloat(R.styleable.ShapedView_mc_gradientCenterX, 0.5f)
        gradientCenterY = a.getFloat(R.styleable.ShapedView_mc_gradientCenterY, 0.5f)
        gradientStartColor = a.getColor(R.styleable.ShapedView_mc_gradientStartColor, 0)
        gradientCenterColor = a.getColor(R.styleable.ShapedView_mc_gradientCenterColor, 0)
        gradientEndColor = a.getColor(R.styleable.ShapedView_mc_gradientEndColor, 0)
        // Each weight is a repeat count for its color in applyAttrs, and 1 places the color once.
        gradientStartColorWeight = a.getInt(R.styleable.ShapedView_mc_gradientStartColorWeight, 1)
        gradientCenterColorWeight = a.getInt(R.styleable.ShapedView_mc_gradientCenterColorWeight, 1)
        gradientEndColorWeight = a.getInt(R.styleable.ShapedView_mc_gradientEndColorWeight, 1)
    }

    private fun readStateAttrs(a: TypedArray): DefaultShapeBuilder = stateAttrs.apply {
        // If the state-specific common radius is present, it resets all four corners, each still
        // overridable by its own state attribute. Otherwise each corner keeps this builder's
        // current value unless its own state attribute is set.
        if (a.hasValue(R.styleable.ShapedView_mc_radius_state)) {
            val all = a.getDimension(R.styleable.ShapedView_mc_radius_state, 0f)
            topLeftRadius = a.getDimension(R.styleable.ShapedView_mc_topLeftRadius_state, all)
            bottomLeftRadius = a.getDimension(R.styleable.ShapedView_mc_bottomLeftRadius_state, all)
            topRightRadius = a.getDimension(R.styleable.ShapedView_mc_topRightRadius_state, all)
            bottomRightRadius = a.getDimension(R.styleable.ShapedView_mc_bottomRightRadius_state, all)
        } else {
            topLeftRadius = a.getDimension(R.styleable.ShapedView_mc_topLeftRadius_state, topLeftRadius)
            bottomLeftRadius = a.getDimension(R.styleable.ShapedView_mc_bottomLeftRadius_state, bottomLeftRadius)
            topRightRadius = a.getDimension(R.styleable.ShapedView_mc_topRightRadius_state, topRightRadius)
            bottomRightRadius = a.getDimension(R.styleable.ShapedView_mc_bottomRightRadius_state, bottomRightRadius)
        }
        // Every other field falls back to this builder's current value, so an unset state
        // attribute leaves that value unchanged.
        contentColor = a.getColor(R.styleable.ShapedView_mc_contentColor_state, contentColor)
        strokeWidth = a.getDimensionPixelOffset(R.styleable.ShapedView_mc_strokeWidth_state, strokeWidth)
        strokeColor = a.getColor(R.styleable.ShapedView_mc_strokeColor_state, strokeColor)
        strokeDashWidth = a.getDimension(R.styleable.ShapedView_mc_dashWidth_state, strokeDashWidth)
        strokeDashGap = a.getDimension(R.styleable.ShapedView_mc_dashGap_state, strokeDashGap)
        gradientShape = a.getInt(R.styleable.ShapedView_mc_gradientType_state, gradientShape)
        gradientOrientation = toOrientation(a.getInt(R.styleable.ShapedView_mc_gradientOrientation_state, gradientOrientation.ordinal))
        gradientRadius = a.getDimension(R.styleable.ShapedView_mc_gradientRadius_state, gradientRadius)
        gradientCenterX = a.getFloat(R.styleable.ShapedView_mc_gradientCenterX_state, gradientCenterX)
        gradientCenterY = a.getFloat(R.styleable.ShapedView_mc_gradientCenterY_state, gradientCenterY)
        gradientStartColor = a.getColor(R.styleable.ShapedView_mc_gradientStartColor_state, gradientStartColor)
        gradientCenterColor = a.getColor(R.styleable.ShapedView_mc_gradientCenterColor_state, gradientCenterColor)
        gradientEndColor = a.getColor(R.styleable.ShapedView_mc_gradientEndColor_state, gradientEndColor)
        // Unlike the other fields, the weights reset to 1 when absent instead of keeping the
        // builder's current weight.
        gradientStartColorWeight = a.getInt(R.styleable.ShapedView_mc_gradientStartColorWeight_state, 1)
        gradientCenterColorWeight = a.getInt(R.styleable.ShapedView_mc_gradientCenterColorWeight_state, 1)
        gradientEndColorWeight = a.getInt(R.styleable.ShapedView_mc_gradientEndColorWeight_state, 1)
    }

    private fun readDisableAttrs(a: TypedArray): DefaultShapeBuilder = disableAttrs.apply {
        // Same scheme as readStateAttrs, applied to the disabled builder with the _disable
        // attributes.
        if (a.hasValue(R.styleable.ShapedView_mc_radius_disable)) {
            val all = a.getDimension(R.styleable.ShapedView_mc_radius_disable, 0f)
            topLeftRadius = a.getDimension(R.styleable.ShapedView_mc_topLeftRadius_disable, all)
            bottomLeftRadius = a.getDimension(R.styleable.ShapedView_mc_bottomLeftRadius_disable, all)
            topRightRadius = a.getDimension(R.styleable.ShapedView_mc_topRightRadius_disable, all)
            bottomRightRadius = a.getDimension(R.styleable.ShapedView_mc_bottomRightRadius_disable, all)
        } else {
            topLeftRadius = a.getDimension(R.styleable.ShapedView_mc_topLeftRadius_disable, topLeftRadius)
            bottomLeftRadius = a.getDimension(R.styleable.ShapedView_mc_bottomLeftRadius_disable, bottomLeftRadius)
            topRightRadius = a.getDimension(R.styleable.ShapedView_mc_topRightRadius_disable, topRightRadius)
            bottomRightRadius = a.getDimension(R.styleable.ShapedView_mc_bottomRightRadius_disable, bottomRightRadius)
        }
        contentColor = a.getColor(R.styleable.ShapedView_mc_contentColor_disable, contentColor)
        strokeWidth = a.getDimensionPixelOffset(R.styleable.ShapedView_mc_strokeWidth_disable, strokeWidth)
        strokeColor = a.getColor(R.styleable.ShapedView_mc_strokeColor_disable, strokeColor)
        strokeDashWidth = a.getDimension(R.styleable.ShapedView_mc_dashWidth_disable, strokeDashWidth)
        strokeDashGap = a.getDimension(R.styleable.ShapedView_mc_dashGap_disable, strokeDashGap)
        gradientShape = a.getInt(R.styleable.ShapedView_mc_gradientType_disable, gradientShape)
        gradientOrientation = toOrientation(a.getInt(R.styleable.ShapedView_mc_gradientOrientation_disable, gradientOrientation.ordinal))
        gradientRadius = a.getDimension(R.styleable.ShapedView_mc_gradientRadius_disable, gradientRadius)
        gradientCenterX = a.getFloat(R.styleable.ShapedView_mc_gradientCenterX_disable, gradientCenterX)
        gradientCenterY = a.getFloat(R.styleable.ShapedView_mc_gradientCenterY_disable, gradientCenterY)
        gradientStartColor = a.getColor(R.styleable.ShapedView_mc_gradientStartColor_disable, gradientStartColor)
        gradientCenterColor = a.getColor(R.styleable.ShapedView_mc_gradientCenterColor_disable, gradientCenterColor)
        gradientEndColor = a.getColor(R.styleable.ShapedView_mc_gradientEndColor_disable, gradientEndColor)
        gradientStartColorWeight = a.getInt(R.styleable.ShapedView_mc_gradientStartColorWeight_disable, 1)
        gradientCenterColorWeight = a.getInt(R.styleable.ShapedView_mc_gradientCenterColorWeight_disable, 1)
        gradientEndColorWeight = a.getInt(R.styleable.ShapedView_mc_gradientEndColorWeight_disable, 1)
    }

    /**
     * Shared by the outline provider and reset at the start of each getOutline call, so no Path is
     * allocated per outline pass.
     */
    private val path = Path()

    private fun applyAttrs(drawable: GradientDrawable, attrs: DefaultShapeBuilder) {
        // In rounded mode every corner gets half the shorter side; for a 100x60 view each of the
        // eight values is 30f.
        val radii = if (isRounded) {
            val side = min(target.width, target.height)
            (side / 2f).let {
                floatArrayOf(it, it, it, it, it, it, it, it)
            }
        } else {
            // Eight values as x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left. For example, top corners 8f and bottom corners 0f give
            // [8,8,8,8,0,0,0,0].
            floatArrayOf(
                attrs.topLeftRadius,
                attrs.topLeftRadius,
                attrs.topRightRadius,
                attrs.topRightRadius,
                attrs.bottomRightRadius,
                attrs.bottomRightRadius,
                attrs.bottomLeftRadius,
                attrs.bottomLeftRadius
            )
        }
        drawable.shape = if (isRounded) GradientDrawable.OVAL else GradientDrawable.RECTANGLE
        drawable.cornerRadii = radii
        drawable.setStroke(attrs.strokeWidth, attrs.strokeColor, attrs.strokeDashWidth, attrs.strokeDashGap)
        // The solid color is set first; assigning colors further down switches the drawable to a
        // gradient, so contentColor shows only when no gradient color is set.
        drawable.setColor(attrs.contentColor)
        // A value of -1 skips every gradient setting.
        if (attrs.gradientShape != -1) {
            drawable.gradientType = attrs.gradientShape
            drawable.orientation = attrs.gradientOrientation
            drawable.gradientRadius = attrs.gradientRadius
            drawable.setGradientCenter(attrs.gradientCenterX, attrs.gradientCenterY)
            // 每种颜色按其权重重复加入渐变色数组
            val colors = mutableListOf<Int>()
            // A color of 0 counts as unset, so fully transparent black cannot be a gradient stop.
            if (attrs.gradientStartColor != 0) {
                // With start weight 2, end weight 1 and no center, the array is [start, start,
                // end]. Start then stays solid over the first half and blends to end over the
                // second. A weight of 0 or less adds nothing.
                repeat(attrs.gradientStartColorWeight) {
                    colors += attrs.gradientStartColor
                }
            }
            if (attrs.gradientCenterColor != 0) {
                repeat(attrs.gradientCenterColorWeight) {
                    colors += attrs.gradientCenterColor
                }
            }
            if (attrs.gradientEndColor != 0) {
                repeat(attrs.gradientEndColorWeight) {
                    colors += attrs.gradientEndColor
                }
            }
            // With no nonzero colors, the colors array is left unset and the fill stays the solid
            // contentColor.
            if (colors.isNotEmpty()) {
                drawable.colors = colors.toIntArray()
            }
        }
    }

    private fun applyOutline() {
        // The provider reads isRounded and the current builder when the outline is computed, not
        // when it is installed.
        target.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Reset first because the shared path still holds the previous outline.
                path.reset()
                // Rounded mode clips to a circle centred in the view; for 100x60 the side is 60
                // and the square spans (20,0) to (80,60).
                if (isRounded) {
                    val side = min(view.width, view.height)
                    val left = (view.width - side) / 2
                    val top = (view.height - side) / 2
                    path.addOval(RectF(Rect(left, top, left + side, top + side)), Path.Direction.CW)
                    // Outline.setPath accepts any path from Android R on; earlier versions only
                    // offer setConvexPath, which takes convex paths.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        outline.setPath(path)
                    } else {
                        outline.setConvexPath(path)
                    }
                } else if (resolveAttrs(view).topLeftRadius == resolveAttrs(view).topRightRadius &&
                    resolveAttrs(view).topLeftRadius == resolveAttrs(view).bottomLeftRadius &&
                    resolveAttrs(view).topLeftRadius == resolveAttrs(view).bottomRightRadius
                ) {
                    // When all four corners of the current builder match, one round rect covers
                    // the view, and a radius of 0 gives a plain rectangle.
                    outline.setRoundRect(0, 0, view.width, view.height, resolveAttrs(view).topLeftRadius)
                } else {
                    // Unequal corners need a path; resolveAttrs is evaluated again at each use,
                    // each time reading the same drawable state.
                    val rectF = RectF(0f, 0f, view.width.toFloat(), view.height.toFloat())
                    if (resolveAttrs(view).hasRadius()) {
                        resolveAttrs(view).let {
                            path.addRoundRect(
                                rectF,
                                floatArrayOf(
                                    it.topLeftRadius,
                                    it.topLeftRadius,
                                    it.topRightRadius,
                                    it.topRightRadius,
                                    it.bottomRightRadius,
                                    it.bottomRightRadius,
                                    it.bottomLeftRadius,
                                    it.bottomLeftRadius
                                ),
                                Path.Direction.CW
                            )
                        }
                    } else {
                        // When hasRadius() is false, the path is a plain rectangle over the view
                        // bounds.
                        path.addRect(rectF, Path.Direction.CW)
                    }
                    // Same API split as the rounded branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        outline.setPath(path)
                    } else {
                        outline.setConvexPath(path)
                    }
                }
            }
        }
        // Renders the view into a hardware layer and turns on clipping to the outline supplied
        // above, so drawing outside that outline is cut off.
        target.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        target.clipToOutline = true
    }
}
