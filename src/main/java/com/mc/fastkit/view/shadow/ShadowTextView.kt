/*
 * Combines an AppCompatTextView with two helper objects. Every shadow, shape, stroke and
 * content-colour member is forwarded to a ShadowView instance, and every state text-colour member
 * to a StateTextDelegate instance, so the view itself holds no configuration values beyond those
 * two references. Both helpers are built from the same context and attrs during construction. The
 * init block then binds both helpers to this view and copies the shadow helper's state type into
 * the text helper. Each with* method returns the helper's own result rather than this view, and
 * withStateType is the one member that updates both helpers together.
 */
package com.mc.fastkit.view.shadow

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import ui.drawablestate.DrawableState
import com.mc.fastkit.view.statetext.StateTextBuilder
import com.mc.fastkit.view.statetext.StateTextDelegate

/**
 * 带有自定义形状和状态变化支持的 TextView。
 *
 * 分别通过 [ShadowView] （形状和阴影相关）和 [StateTextDelegate] （状态文本颜色相关）来处理相应功能。
 */
open class ShadowTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle), ShadowConfigurable, StateTextBuilder {
    /**
     * Must stay above the init block: Kotlin runs property initializers and init blocks in source
     * order, so both helpers exist by the time initShadowAndState runs. With the init block moved
     * above these lines, every forwarded call made there would meet a null helper.
     */
    private val shadowDelegate = ShadowView(context, attrs)
    /**
     * Built from the same attrs as the shadow helper, so each helper reads its own attributes from
     * the same XML independently of the other.
     */
    private val stateTextDelegate = StateTextDelegate(context, attrs)

    init {
        // initShadowAndState is open, so a subclass override is called while this constructor is
        // still running, before the subclass's own properties are initialized; an override may
        // only rely on members this class has already set up.
        initShadowAndState()
    }

    // 将阴影和状态文本颜色都绑定到自身，并同步当前的状态类型
    open fun initShadowAndState() {
        // attachShadowTo is this class's own forwarding override, so the call reaches
        // shadowDelegate with this view as its argument.
        attachShadowTo(this)
        // stateType is read through the getter below, that is, from shadowDelegate, so the text
        // helper starts with whatever state type the shadow helper holds after construction; the
        // chain compiles because withStateTextTarget returns a StateTextBuilder.
        withStateTextTarget(this)
            .withStateTextStateType(stateType)
    }

    /**
     * Writing this property changes only the shadow helper, and the text helper keeps its old
     * type; use withStateType, or also set stateTextStateType, to keep the two in step.
     */
    override var stateType: DrawableState
        get() = shadowDelegate.stateType
        set(value) {
            shadowDelegate.stateType = value
        }

    override var autoInset: Boolean
        get() = shadowDelegate.autoInset
        set(value) {
            shadowDelegate.autoInset = value
        }

    /**
     * The corner, edge and corner-size getters are read-only views of the shadow helper's current
     * values; changing them goes through the matching with* methods.
     */
    override val topRightCorner: CornerTreatment get() = shadowDelegate.topRightCorner
    /**
     * Returns the shadow helper's builder directly, with no copy made in this getter, so whatever
     * a caller does to it acts on the instance the helper holds.
     */
    override val shapedBuilder: ShapeAppearanceModel.Builder get() = shadowDelegate.shapedBuilder


    override val topLeftCornerSize: Float get() = shadowDelegate.topLeftCornerSize
    override var shadowFollowContent: Boolean
        get() = shadowDelegate.shadowFollowContent
        set(value) {
            shadowDelegate.shadowFollowContent = value
        }
    override val topEdge: EdgeTreatment get() = shadowDelegate.topEdge

    override val bottomEdge: EdgeTreatment get() = shadowDelegate.bottomEdge

    override val rightEdge: EdgeTreatment get() = shadowDelegate.rightEdge

    override val topLeftCorner: CornerTreatment get() = shadowDelegate.topLeftCorner

    override val bottomRightCornerSize: Float get() = shadowDelegate.bottomRightCornerSize
    override val leftEdge: EdgeTreatment get() = shadowDelegate.leftEdge

    override val bottomRightCorner: CornerTreatment get() = shadowDelegate.bottomRightCorner

    /**
     * contentColor, contentColorState and contentColorDisable are three separate colour ints
     * stored in the shadow helper; this class only forwards them and applies no rule between them.
     */
    override var contentColorState: Int
        get() = shadowDelegate.contentColorState
        set(value) {
            shadowDelegate.contentColorState = value
        }
    override val topRightCornerSize: Float get() = shadowDelegate.topRightCornerSize
    override var contentColor: Int
        get() = shadowDelegate.contentColor
        set(value) {
            shadowDelegate.contentColor = value
        }
    override var contentColorDisable: Int
        get() = shadowDelegate.contentColorDisable
        set(value) {
            shadowDelegate.contentColorDisable = value
        }
    /**
     * contentColorDirty and strokeColorDirty are plain flags in the shadow helper; this class
     * never sets or reads them itself.
     */
    override var contentColorDirty: Boolean
        get() = shadowDelegate.contentColorDirty
        set(value) {
            shadowDelegate.contentColorDirty = value
        }

    override var shadowColour: Int
        get() = shadowDelegate.shadowColour
        set(value) {
            shadowDelegate.shadowColour = value
        }

    override var shadowOffsetY: Float
        get() = shadowDelegate.shadowOffsetY
        set(value) {
            shadowDelegate.shadowOffsetY = value
        }
    override val bottomLeftCorner: CornerTreatment get() = shadowDelegate.bottomLeftCorner
    override val bottomLeftCornerSize: Float get() = shadowDelegate.bottomLeftCornerSize
    override var shadowEnable: Boolean
        get() = shadowDelegate.shadowEnable
        set(value) {
            shadowDelegate.shadowEnable = value
        }
    override var shadowOffsetX: Float
        get() = shadowDelegate.shadowOffsetX
        set(value) {
            shadowDelegate.shadowOffsetX = value
        }
    override var shadowElevation: Float
        get() = shadowDelegate.shadowElevation
        set(value) {
            shadowDelegate.shadowElevation = value
        }
    /**
     * strokeWidth, strokeWidthState and strokeWidthDisable form the stroke counterpart to the
     * colour trios, each stored only in the shadow helper.
     */
    override var strokeWidthDisable: Float
        get() = shadowDelegate.strokeWidthDisable
        set(value) {
            shadowDelegate.strokeWidthDisable = value
        }
    override var renderMode: Int
        get() = shadowDelegate.renderMode
        set(value) {
            shadowDelegate.renderMode = value
        }
    override var strokeWidth: Float
        get() = shadowDelegate.strokeWidth
        set(value) {
            shadowDelegate.strokeWidth = value
        }
    override var strokeWidthState: Float
        get() = shadowDelegate.strokeWidthState
        set(value) {
            shadowDelegate.strokeWidthState = value
        }
    override var strokeColorState: Int
        get() = shadowDelegate.strokeColorState
        set(value) {
            shadowDelegate.strokeColorState = value
        }
    override var strokeColorDisable: Int
        get() = shadowDelegate.strokeColorDisable
        set(value) {
            shadowDelegate.strokeColorDisable = value
        }
    override var strokeColor: Int
        get() = shadowDelegate.strokeColor
        set(value) {
            shadowDelegate.strokeColor = value
        }
    override var strokeColorDirty: Boolean
        get() = shadowDelegate.strokeColorDirty
        set(value) {
            shadowDelegate.strokeColorDirty = value
        }

    /**
     * Corner methods come in overloads taking a Float size, a CornerSize or a ready
     * CornerTreatment. Each forwards its arguments unchanged and returns shadowDelegate's result
     * rather than this view, so a chain started here continues on the returned object.
     */
    override fun withAllCorners(
        cornerFamily: Int,
        size: Float
    ): ShadowConfigurable = shadowDelegate.withAllCorners(cornerFamily, size)

    override fun withTopLeftCorner(
        cornerFamily: Int,
        size: Float
    ): ShadowConfigurable = shadowDelegate.withTopLeftCorner(cornerFamily, size)

    override fun withTopRightCorner(
        cornerFamily: Int,
        size: Float
    ): ShadowConfigurable = shadowDelegate.withTopRightCorner(cornerFamily, size)

    override fun withBottomRightCorner(
        cornerFamily: Int,
        size: Float
    ): ShadowConfigurable = shadowDelegate.withBottomRightCorner(cornerFamily, size)

    override fun withBottomLeftCorner(
        cornerFamily: Int,
        size: Float
    ): ShadowConfigurable = shadowDelegate.withBottomLeftCorner(cornerFamily, size)

    override fun withAllCornerSizes(size: Float): ShadowConfigurable =
        shadowDelegate.withAllCornerSizes(size)

    override fun withTopLeftCornerSize(size: Float): ShadowConfigurable =
        shadowDelegate.withTopLeftCornerSize(size)

    override fun withTopRightCornerSize(size: Float): ShadowConfigurable =
        shadowDelegate.withTopRightCornerSize(size)

    override fun withBottomRightCornerSize(size: Float): ShadowConfigurable =
        shadowDelegate.withBottomRightCornerSize(size)

    override fun withBottomLeftCornerSize(size: Float): ShadowConfigurable =
        shadowDelegate.withBottomLeftCornerSize(size)

    override fun withAllCorners(corner: CornerTreatment): ShadowConfigurable =
        shadowDelegate.withAllCorners(corner)

    override fun withTopLeftCorner(corner: CornerTreatment): ShadowConfigurable =
        shadowDelegate.withTopLeftCorner(corner)

    override fun withTopRightCorner(corner: CornerTreatment): ShadowConfigurable =
        shadowDelegate.withTopRightCorner(corner)

    override fun withBottomRightCorner(corner: CornerTreatment): ShadowConfigurable =
        shadowDelegate.withBottomRightCorner(corner)

    override fun withBottomLeftCorner(corner: CornerTreatment): ShadowConfigurable =
        shadowDelegate.withBottomLeftCorner(corner)

    override fun withCornerFamily(cornerFamily: Int): ShadowConfigurable =
        shadowDelegate.withCornerFamily(cornerFamily)

    /**
     * The edge setters follow the same pattern: one forwarded call, with the helper's return value
     * passed back.
     */
    override fun withAllEdges(edge: EdgeTreatment): ShadowConfigurable =
        shadowDelegate.withAllEdges(edge)

    override fun withLeftEdge(leftEdge: EdgeTreatment): ShadowConfigurable =
        shadowDelegate.withLeftEdge(leftEdge)

    override fun withTopEdge(topEdge: EdgeTreatment): ShadowConfigurable =
        shadowDelegate.withTopEdge(topEdge)

    override fun withRightEdge(rightEdge: EdgeTreatment): ShadowConfigurable =
        shadowDelegate.withRightEdge(rightEdge)

    override fun withBottomEdge(bottomEdge: EdgeTreatment): ShadowConfigurable =
        shadowDelegate.withBottomEdge(bottomEdge)

    override fun withAllCorners(
        cornerFamily: Int,
        cornerSize: CornerSize
    ): ShadowConfigurable = shadowDelegate.withAllCorners(cornerFamily, cornerSize)

    override fun withTopLeftCorner(
        cornerFamily: Int,
        cornerSize: CornerSize
    ): ShadowConfigurable = shadowDelegate.withTopLeftCorner(cornerFamily, cornerSize)

    override fun withTopRightCorner(
        cornerFamily: Int,
        cornerSize: CornerSize
    ): ShadowConfigurable = shadowDelegate.withTopRightCorner(cornerFamily, cornerSize)

    override fun withBottomRightCorner(
        cornerFamily: Int,
        cornerSize: CornerSize
    ): ShadowConfigurable = shadowDelegate.withBottomRightCorner(cornerFamily, cornerSize)

    override fun withBottomLeftCorner(
        cornerFamily: Int,
        cornerSize: CornerSize
    ): ShadowConfigurable = shadowDelegate.withBottomLeftCorner(cornerFamily, cornerSize)

    override fun withAllCornerSizes(cornerSize: CornerSize): ShadowConfigurable =
        shadowDelegate.withAllCornerSizes(cornerSize)

    override fun withTopLeftCornerSize(cornerSize: CornerSize): ShadowConfigurable =
        shadowDelegate.withTopLeftCornerSize(cornerSize)

    override fun withTopRightCornerSize(cornerSize: CornerSize): ShadowConfigurable =
        shadowDelegate.withTopRightCornerSize(cornerSize)

    override fun withBottomRightCornerSize(cornerSize: CornerSize): ShadowConfigurable =
        shadowDelegate.withBottomRightCornerSize(cornerSize)

    override fun withBottomLeftCornerSize(cornerSize: CornerSize): ShadowConfigurable =
        shadowDelegate.withBottomLeftCornerSize(cornerSize)

    /**
     * The remaining shadow, stroke and content-colour setters also make a single forwarded call
     * each and return the shadow helper's result.
     */
    override fun withShadowEnable(enable: Boolean): ShadowConfigurable =
        shadowDelegate.withShadowEnable(enable)

    override fun withContentColorState(color: Int): ShadowConfigurable =
        shadowDelegate.withContentColorState(color)

    override fun withShadowFollowContent(follow: Boolean): ShadowConfigurable =
        shadowDelegate.withShadowFollowContent(follow)

    override fun withRenderMode(mode: Int): ShadowConfigurable =
        shadowDelegate.withRenderMode(mode)

    override fun withAutoInset(value: Boolean): ShadowConfigurable =
        shadowDelegate.withAutoInset(value)

    override fun withStrokeColorState(color: Int): ShadowConfigurable =
        shadowDelegate.withStrokeColorState(color)

    override fun withShadowOffsetY(offset: Float): ShadowConfigurable =
        shadowDelegate.withShadowOffsetY(offset)

    override fun withStrokeColor(color: Int): ShadowConfigurable =
        shadowDelegate.withStrokeColor(color)

    override fun withStrokeColorDisable(color: Int): ShadowConfigurable =
        shadowDelegate.withStrokeColorDisable(color)

    override fun withContentColor(color: Int): ShadowConfigurable =
        shadowDelegate.withContentColor(color)

    override fun withContentColorDisable(disableColor: Int): ShadowConfigurable =
        shadowDelegate.withContentColorDisable(disableColor)

    override fun withStrokeWidth(strokeWidth: Float): ShadowConfigurable =
        shadowDelegate.withStrokeWidth(strokeWidth)

    override fun withStrokeWidthDisable(strokeWidth: Float): ShadowConfigurable =
        shadowDelegate.withStrokeWidthDisable(strokeWidth)

    override fun withShadowElevation(elevation: Float): ShadowConfigurable =
        shadowDelegate.withShadowElevation(elevation)

    // 同时更新状态文本的状态类型
    override fun withStateType(stateType: DrawableState): ShadowConfigurable {
        // The text helper is updated first, and the StateTextBuilder it returns is discarded; only
        // the shadow side's result is returned to the caller.
        withStateTextStateType(stateType)
        // super<ShadowConfigurable> runs the interface's default body instead of calling
        // shadowDelegate.withStateType. That body runs with this view as receiver, so any member
        // it uses resolves to the forwarding overrides in this class and reaches shadowDelegate.
        return super<ShadowConfigurable>.withStateType(stateType)
    }

    /**
     * Independent of stateType. Setting it affects only the text helper, which is why
     * withStateType and initShadowAndState copy the value across explicitly.
     */
    override var stateTextStateType: DrawableState
        get() = stateTextDelegate.stateTextStateType
        set(value) {
            stateTextDelegate.stateTextStateType = value
        }

    override var textColorState: Int
        get() = stateTextDelegate.textColorState
        set(value) {
            stateTextDelegate.textColorState = value
        }

    /**
     * Nullable; initShadowAndState sets it to this view, and reassigning it changes which TextView
     * the text helper holds as its target.
     */
    override var stateTextTarget: TextView?
        get() = stateTextDelegate.stateTextTarget
        set(value) {
            stateTextDelegate.stateTextTarget = value
        }

    override var textColorDisable: Int
        get() = stateTextDelegate.textColorDisable
        set(value) {
            stateTextDelegate.textColorDisable = value
        }

    /**
     * Like the shadow with* methods, the text builders return stateTextDelegate's result, so
     * chaining from here continues on the text helper's StateTextBuilder rather than on this view.
     */
    override fun withTextColorState(@ColorInt textColor: Int): StateTextBuilder = stateTextDelegate.withTextColorState(textColor)

    override fun withStateTextTarget(target: TextView): StateTextBuilder = stateTextDelegate.withStateTextTarget(target)

    override fun withStateTextStateType(stateType: DrawableState): StateTextBuilder = stateTextDelegate.withStateTextStateType(stateType)

    /**
     * Sets all three text colours in one forwarded call, in the order normal, state, disabled.
     */
    override fun setTextColors(@ColorInt textColor: Int, @ColorInt textColorState: Int, @ColorInt textColorDisable: Int): StateTextBuilder = stateTextDelegate.setTextColors(textColor, textColorState, textColorDisable)

    override fun withTextColorDisable(@ColorInt textColor: Int): StateTextBuilder = stateTextDelegate.withTextColorDisable(textColor)

    /**
     * withShadowOffsetX and withStrokeWidthState belong to the shadow group despite their
     * position, and forward to shadowDelegate like the others.
     */
    override fun withShadowOffsetX(offset: Float): ShadowConfigurable =
        shadowDelegate.withShadowOffsetX(offset)

    override fun withStrokeWidthState(strokeWidth: Float): ShadowConfigurable =
        shadowDelegate.withStrokeWidthState(strokeWidth)

    /**
     * Public, so a caller can bind the same shadow helper to a different view; the init block has
     * already bound it to this one.
     */
    override fun attachShadowTo(view: View) {
        shadowDelegate.attachShadowTo(view)
    }

    /**
     * Forwards to the shadow helper. This class never calls applyShape itself, so whether a with*
     * change needs an explicit call here depends on the shadow helper.
     */
    override fun applyShape() {
        shadowDelegate.applyShape()
    }

}
