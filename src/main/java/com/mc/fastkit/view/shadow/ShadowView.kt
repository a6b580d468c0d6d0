/*
 * Builds and installs a Material shaped background (or foreground) with fill, stroke, elevation
 * shadow and shadow offset on a View. The constructor reads styled XML attributes into the
 * configuration fields and passes corner settings to the corner builders. applyToView rebuilds the
 * cached fill and stroke ColorStateLists only when their dirty flags are set. It then pushes the
 * shape model, colors, stroke, elevation and shadow offset into one reused MaterialShapeDrawable,
 * optionally wraps it in an InsetDrawable, and assigns the result. applyToTarget only works after
 * applyToView has stored a target, and the selected/disabled attributes are applied once and then
 * cleared.
 */
package com.mc.fastkit.view.shadow

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.util.AttributeSet
import android.view.View
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.mc.fastkit.R
import com.mc.fastkit.ext.getCornerSize
import ui.drawablestate.DrawableState
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.sqrt

@SuppressLint("RestrictedApi")
class ShadowView(context: Context? = null, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : ShadowConfigurable {

    /**
     * Assigned only in applyToView, so calling applyToTarget first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var target: View
    /**
     * A single instance is shared by every apply call, so re-applying mutates the drawable already
     * attached to the view.
     */
    private val shapeDrawable = MaterialShapeDrawable()
    /**
     * Cached fill and stroke lists, rebuilt only while the matching dirty flag is true.
     */
    private var contentColorList: ColorStateList? = null
    private var strokeColorList: ColorStateList? = null
    /**
     * Null means the attribute was not given; a non-null value is pushed to the view once and then
     * reset to null.
     */
    private var selected: Boolean? = null
    private var disabled: Boolean? = null

    //<editor-fold desc="cfgs">
    override val shapedBuilder: ShapeAppearanceModel.Builder = ShapeAppearanceModel().toBuilder()
    override var stateType: DrawableState = DrawableState.NONE
    override var strokeWidth = 0f
    override var strokeWidthState = 0f
    override var strokeWidthDisable = 0f
    override var contentColor = Color.WHITE
    override var contentColorState = Color.WHITE
    override var contentColorDisable = Color.WHITE
    override var strokeColor = Color.WHITE
    override var strokeColorState = Color.WHITE
    override var strokeColorDisable = Color.WHITE
    override var shadowEnable = true
    override var shadowElevation = 0f
    override var shadowColour: Int = Color.BLACK
    override var shadowOffsetX: Float = 0f
    override var shadowOffsetY: Float = 0f
    override var shadowFollowContent: Boolean = true
    override var renderMode = 0
    override var autoInset: Boolean = false
    /**
     * Both flags start true so the first applyToView builds the lists. After any color field
     * changes, the flag must be set again, or the stale cached list is kept.
     */
    override var contentColorDirty = true
    override var strokeColorDirty = true

    override val topEdge: EdgeTreatment
        get() = shapeDrawable.shapeAppearanceModel.topEdge
    override val bottomEdge: EdgeTreatment
        get() = shapeDrawable.shapeAppearanceModel.bottomEdge
    override val leftEdge: EdgeTreatment
        get() = shapeDrawable.shapeAppearanceModel.leftEdge
    override val rightEdge: EdgeTreatment
        get() = shapeDrawable.shapeAppearanceModel.rightEdge
    override val topLeftCorner: CornerTreatment
        get() = shapeDrawable.shapeAppearanceModel.topLeftCorner
    override val topRightCorner: CornerTreatment
        get() = shapeDrawable.shapeAppearanceModel.topRightCorner
    override val bottomLeftCorner: CornerTreatment
        get() = shapeDrawable.shapeAppearanceModel.bottomLeftCorner
    override val bottomRightCorner: CornerTreatment
        get() = shapeDrawable.shapeAppearanceModel.bottomRightCorner
    /**
     * The size is measured against an empty RectF, so only an absolute corner size yields a
     * nonzero value here.
     */
    override val topLeftCornerSize: Float
        get() = shapeDrawable.shapeAppearanceModel.topLeftCornerSize.getCornerSize(RectF())
    override val topRightCornerSize: Float
        get() = shapeDrawable.shapeAppearanceModel.topRightCornerSize.getCornerSize(RectF())
    override val bottomLeftCornerSize: Float
        get() = shapeDrawable.shapeAppearanceModel.bottomLeftCornerSize.getCornerSize(RectF())
    override val bottomRightCornerSize: Float
        get() = shapeDrawable.shapeAppearanceModel.bottomRightCornerSize.getCornerSize(RectF())

    //</editor-fold>

    init {
        // Programmatic construction without attrs skips this and keeps the field defaults above.
        if (context != null && attrs != null) {
            applyAttributes(context, attrs, defStyleAttr, defStyleRes)
        }
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ShadowView, defStyleAttr, defStyleRes)
        stateType = DrawableState.fromValue(a.getInt(R.styleable.ShadowView_mc_stateType, -1))
        shadowEnable = a.getBoolean(R.styleable.ShadowView_mc_shadowEnable, true)
        shadowElevation = a.getDimension(R.styleable.ShadowView_mc_shadowElevation, 0f)
        shadowColour = a.getColor(R.styleable.ShadowView_mc_shadowColor, Color.BLACK)
        shadowOffsetX = a.getDimension(R.styleable.ShadowView_mc_shadowOffsetX, 0f)
        shadowOffsetY = a.getDimension(R.styleable.ShadowView_mc_shadowOffsetY, 0f)
        shadowFollowContent = a.getBoolean(R.styleable.ShadowView_mc_shadowFollowContent, true)
        autoInset = a.getBoolean(R.styleable.ShadowView_mc_autoInset, false)
        renderMode = a.getInteger(R.styleable.ShadowView_mc_renderMode, 0)
        // hasValue keeps the field null when the attribute is absent, so applyToView leaves the
        // view's own selected state alone.
        if (a.hasValue(R.styleable.ShadowView_mc_selected))
            selected = a.getBoolean(R.styleable.ShadowView_mc_selected, false)
        if (a.hasValue(R.styleable.ShadowView_mc_disable))
            disabled = a.getBoolean(R.styleable.ShadowView_mc_disable, false)
        // zero corner size when the attribute is absent
        val defaultCornerSize = a.getCornerSize(R.styleable.ShadowView_mc_cornerSize) { 0f }
        // Each per-corner family and size falls back to these shared values when its own attribute
        // is missing.
        val defaultCornerFamily = a.getInteger(R.styleable.ShadowView_mc_cornerFamily, CornerFamily.ROUNDED)
        withTopLeftCorner(a.getInteger(R.styleable.ShadowView_mc_cornerFamilyTopLeft, defaultCornerFamily),
                a.getCornerSize(R.styleable.ShadowView_mc_cornerSizeTopLeft, defaultCornerSize))
        withTopRightCorner(a.getInteger(R.styleable.ShadowView_mc_cornerFamilyTopRight, defaultCornerFamily),
                a.getCornerSize(R.styleable.ShadowView_mc_cornerSizeTopRight, defaultCornerSize))
        withBottomLeftCorner(a.getInteger(R.styleable.ShadowView_mc_cornerFamilyBottomLeft, defaultCornerFamily),
                a.getCornerSize(R.styleable.ShadowView_mc_cornerSizeBottomLeft, defaultCornerSize))
        withBottomRightCorner(a.getInteger(R.styleable.ShadowView_mc_cornerFamilyBottomRight, defaultCornerFamily),
                a.getCornerSize(R.styleable.ShadowView_mc_cornerSizeBottomRight, defaultCornerSize))
        strokeWidth = a.getDimension(R.styleable.ShadowView_mc_strokeWidth, 0f)
        // Unlike the field default (white), an unset stroke color from XML becomes black.
        strokeColor = a.getColor(R.styleable.ShadowView_mc_strokeColor, Color.BLACK)
        // The state and disabled variants default to the base color, so an unset variant looks
        // identical to the normal one.
        strokeColorState = a.getColor(R.styleable.ShadowView_mc_strokeColor_state, strokeColor)
        strokeColorDisable = a.getColor(R.styleable.ShadowView_mc_strokeColor_disable, strokeColor)
        contentColor = a.getColor(R.styleable.ShadowView_mc_contentColor, Color.WHITE)
        contentColorState = a.getColor(R.styleable.ShadowView_mc_contentColor_state, contentColor)
        contentColorDisable = a.getColor(R.styleable.ShadowView_mc_contentColor_disable, contentColor)
        a.recycle()
    }

    override fun applyToTarget() {
        applyToView(target)
    }


    /**
     * Applies the current configuration to [target] as its background or foreground.
     */
    override fun applyToView(target: View) {
        this.target = target
        // Clearing the flag before rebuilding means later calls reuse this list until a color
        // change sets the flag again.
        if (contentColorDirty) {
            contentColorDirty = false
            contentColorList = buildStateColors(listOf(contentColor, contentColorState, contentColorDisable))
        }
        if (strokeColorDirty) {
            strokeColorDirty = false
            strokeColorList = buildStateColors(listOf(strokeColor, strokeColorState, strokeColorDisable))
        }
        // Uses the target's context so the elevation overlay follows that view's theme.
        shapeDrawable.initializeElevationOverlay(target.context)
        //setShapeAppearanceModel
        shapeDrawable.shapeAppearanceModel = shapedBuilder.build()
        //enable shadow ?
        shapeDrawable.setShadowCompatibilityMode(if (shadowEnable) MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS else MaterialShapeDrawable.SHADOW_COMPAT_MODE_NEVER)
        //setFillColor
        if (shapeDrawable.fillColor != contentColorList) {
            shapeDrawable.fillColor = contentColorList
        }

        //honor content stroke
        if (shapeDrawable.strokeWidth != strokeWidth) {
            shapeDrawable.strokeWidth = strokeWidth
        }
        if (shapeDrawable.strokeColor != strokeColorList) {
            shapeDrawable.strokeColor = strokeColorList
        }

        // setElevation
        if (shapeDrawable.elevation != shadowElevation) {
            shapeDrawable.elevation = shadowElevation
        }
        // When following content, the shadow is tinted with the content color list. Otherwise the
        // fixed shadowColour is used and any tint is removed.
        if (shadowFollowContent) {
            shapeDrawable.setUseTintColorForShadow(true)
            shapeDrawable.setTintList(contentColorList)
        } else {
            shapeDrawable.setShadowColor(shadowColour)

            shapeDrawable.setUseTintColorForShadow(false)
            shapeDrawable.setTintList(null)
        }

        // Converts the X/Y offset into the drawable's rotation-plus-distance form before the inset
        // is computed.
        applyShadowOffset(shadowOffsetX, shadowOffsetY)
        val drawable: Drawable = if (autoInset) {
            // Insets leave room for the shadow on each side, shifted by the offset and clamped at
            // zero. For example, elevation 10, offsetX 4 and offsetY 6 give left 6, top 4, right
            // 14 and bottom 16. With offsetX 12, the left inset clamps to 0, and toInt truncates
            // fractions.
            val leftInset = max(shadowElevation - shadowOffsetX, 0f).toInt()
            val topInset = max(shadowElevation - shadowOffsetY, 0f).toInt()
            val rightInset = max(shadowElevation + shadowOffsetX, 0f).toInt()
            val bottomInset = max(shadowElevation + shadowOffsetY, 0f).toInt()
            InsetDrawable(shapeDrawable, leftInset, topInset, rightInset, bottomInset)
        } else {
            shapeDrawable
        }
        // A renderMode of 0 sets the background; any other value sets the foreground.
        if (renderMode == 0)
            target.background = drawable
        else
            target.foreground = drawable
        // Applied once, then cleared so later re-applies do not override selection changes made on
        // the view since.
        if (selected != null) {
            target.isSelected = selected!!
            selected = null
        }
        if (disabled != null) {
            // The attribute means disabled, so it is inverted for isEnabled.
            target.isEnabled = !disabled!!
            disabled = null
        }
    }

    /**
     * Expects at least three entries in the order normal, state, disabled; a shorter list throws
     * IndexOutOfBoundsException.
     */
    fun buildStateColors(list: List<Int>): ColorStateList {
        val normalColor = list[0]
        val stateColor = list[1]
        val disableColor = list[2]
        // ColorStateList picks the first matching row, and a negated attribute means that state
        // must be absent. So an enabled view uses stateColor only when the chosen state is on, and
        // any disabled view gets disableColor.
        return if (stateType != DrawableState.NONE) {
            val state = stateType.drawableState
            val states = arrayOf(
                intArrayOf(android.R.attr.state_enabled, -state),
                intArrayOf(android.R.attr.state_enabled, state),
                intArrayOf(-android.R.attr.state_enabled)
            )
            val colors = intArrayOf(normalColor, stateColor, disableColor)
            ColorStateList(states, colors)
        } else {
            // Without a state type, stateColor is ignored and only the enabled/disabled split
            // remains.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled)
            )
            val colors = intArrayOf(normalColor, disableColor)
            return ColorStateList(states, colors)
        }
    }

    fun applyShadowOffset(shadowOffsetX: Float, shadowOffsetY: Float) {
        // The arguments (x, y) measure the angle from the positive Y axis. An offset of (0, 10)
        // gives 0°, (10, 0) gives 90°, and (3, 4) gives about 36.87°, truncated to 36 with a
        // distance of 5.
        val angle: Double = atan2(shadowOffsetX.toDouble(), shadowOffsetY.toDouble())
        val rotateInDegrees = Math.toDegrees(angle).toInt()
        val distance: Double = sqrt((shadowOffsetY * shadowOffsetY + shadowOffsetX * shadowOffsetX).toDouble())

        // The drawable places its compat shadow by rotating a vertical offset. These two values
        // therefore reproduce the requested X/Y offset, up to integer truncation of the angle and
        // distance.
        shapeDrawable.setShadowCompatRotation(rotateInDegrees)
        shapeDrawable.setShadowVerticalOffset(distance.toInt())
    }

}
