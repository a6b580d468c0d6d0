package com.mc.fastkit.view.shadow

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import ui.drawablestate.DrawableState
import statetext.StateTextBuilder
import statetext.StateTextDelegate

/**
 * 创建一个带形状背景,状态文本背景和阴影的按钮
 */
open class ShadowButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr), ShadowConfigurable, StateTextBuilder {

    /**
     * Created from the same attrs as the button, so XML attributes reach the shape and shadow
     * settings without any extra parsing here. This field must stay declared above the init block,
     * which reads it.
     */
    @JvmField
    val shapeDelegate = ShadowView(context, attrs)

    /**
     * Reads the text-color attributes from the same attrs. Like shapeDelegate, it must be declared
     * above the init block, because Kotlin runs property initializers and init blocks in source
     * order.
     */
    @JvmField
    val stateTextDelegate = StateTextDelegate(context, attrs)

    /**
     * Runs after both delegates are assigned. Moving this block above them would call into fields
     * that are still null during construction.
     */
    init {
        initShadowAndText()
    }

    /**
     * Attaches the shape and shadow first, then points the text delegate at this button. The text
     * state type is copied from the shape delegate's stateType at this moment, so both start out
     * in sync.
     */
    fun initShadowAndText() {
        //形状和阴影
        attachShadow(this)
        //状态文本
        withStateTextTarget(this)
            .withStateTextStateType(stateType)
    }

    /**
     * Set to this button during construction. Assigning another TextView moves the state-colored
     * text to that view.
     */
    override var stateTextTarget: TextView?
        get() = stateTextDelegate.stateTextTarget
        set(value) {
            stateTextDelegate.stateTextTarget = value
        }

    override var textColorState: Int
        get() = stateTextDelegate.textColorState
        set(value) {
            stateTextDelegate.textColorState = value
        }
    override var textColorDisable: Int
        get() = stateTextDelegate.textColorDisable
        set(value) {
            stateTextDelegate.textColorDisable = value
        }

    /**
     * Changing this directly leaves the shape's stateType untouched. Use setStateType to update
     * both together.
     */
    override var stateTextStateType: DrawableState
        get() = stateTextDelegate.stateTextStateType
        set(value) {
            stateTextDelegate.stateTextStateType = value
        }

    /**
     * Returns whatever the delegate returns, not this button. A chain that continues from here
     * calls the delegate, so overrides in a ShadowButton subclass are skipped for the rest of the
     * chain.
     */
    override fun withStateTextTarget(target: TextView): StateTextBuilder {
        return stateTextDelegate.withStateTextTarget(target)
    }

    override fun withStateTextStateType(stateType: DrawableState): StateTextBuilder {
        return stateTextDelegate.withStateTextStateType(stateType)
    }

    /**
     * 禁用时文本的颜色
     */
    override fun withTextColorDisable(@ColorInt color: Int): StateTextBuilder {
        return stateTextDelegate.withTextColorDisable(color)
    }

    /**
     * 处于状态时文本的颜色
     */
    override fun withTextColorState(@ColorInt color: Int): StateTextBuilder {
        return stateTextDelegate.withTextColorState(color)
    }

    /**
     * Sets the normal, state and disabled text colors in one call. The result is the delegate's
     * builder, as with the other with-methods.
     */
    override fun setTextColors(
        @ColorInt color: Int,
        @ColorInt stateColor: Int,
        @ColorInt disabledColor: Int
    ): StateTextBuilder {
        return stateTextDelegate.setTextColors(color, stateColor, disabledColor)
    }

    /**
     * The init block passes this button as the target. Passing another view applies the shape
     * delegate's shadow to that view instead.
     */
    override fun attachShadow(target: View) {
        shapeDelegate.attachShadow(target)
    }

    override fun applyShadow() {
        shapeDelegate.applyShadow()
    }

    override val shapedBuilder: ShapeAppearanceModel.Builder
        get() = shapeDelegate.shapedBuilder

    /**
     * This setter updates only the shape delegate. The text delegate keeps the state type it was
     * given at construction or through setStateType.
     */
    override var stateType: DrawableState
        get() = shapeDelegate.stateType
        set(value) {
            shapeDelegate.stateType = value
        }

    override var autoInset: Boolean
        get() = shapeDelegate.autoInset
        set(value) {
            shapeDelegate.autoInset = value
        }

    override var contentColor: Int
        get() = shapeDelegate.contentColor
        set(value) {
            shapeDelegate.contentColor = value
        }
    override var contentColorState: Int
        get() = shapeDelegate.contentColorState
        set(value) {
            shapeDelegate.contentColorState = value
        }

    override var contentColorDisable: Int
        get() = shapeDelegate.contentColorDisable
        set(value) {
            shapeDelegate.contentColorDisable = value
        }

    override var contentColorDirty: Boolean
        get() = shapeDelegate.contentColorDirty
        set(value) {
            shapeDelegate.contentColorDirty = value
        }
    override var renderMode: Int
        get() = shapeDelegate.renderMode
        set(value) {
            shapeDelegate.renderMode = value
        }

    override var shadowElevation: Float
        get() = shapeDelegate.shadowElevation
        set(value) {
            shapeDelegate.shadowElevation = value
        }

    override var shadowFollowContent: Boolean
        get() = shapeDelegate.shadowFollowContent
        set(value) {
            shapeDelegate.shadowFollowContent = value
        }

    override var shadowColour: Int
        get() = shapeDelegate.shadowColour
        set(value) {
            shapeDelegate.shadowColour = value
        }

    override var shadowEnable: Boolean
        get() = shapeDelegate.shadowEnable
        set(value) {
            shapeDelegate.shadowEnable = value
        }

    override var shadowOffsetX: Float
        get() = shapeDelegate.shadowOffsetX
        set(value) {
            shapeDelegate.shadowOffsetX = value
        }

    override var shadowOffsetY: Float
        get() = shapeDelegate.shadowOffsetY
        set(value) {
            shapeDelegate.shadowOffsetY = value
        }

    //<editor-fold desc="ShadowConfigurable实现">

    override fun setCornerSizeAt(index: Int, cornerSize: CornerSize): ShadowConfigurable {
        // Every ShadowConfigurable setter below returns the shape delegate's result rather than
        // this button. Chained calls therefore continue on that returned object.
        return shapeDelegate.setCornerSizeAt(index, cornerSize)
    }

    override fun setAllCornerTreatments(cornerTreatment: CornerTreatment): ShadowConfigurable {
        return shapeDelegate.setAllCornerTreatments(cornerTreatment)
    }

    override fun setRightEdge(edgeTreatment: EdgeTreatment): ShadowConfigurable {
        return shapeDelegate.setRightEdge(edgeTreatment)
    }

    override fun setTopLeftCornerTreatment(cornerTreatment: CornerTreatment): ShadowConfigurable {
        return shapeDelegate.setTopLeftCornerTreatment(cornerTreatment)
    }

    override fun setTopRightCornerTreatment(cornerTreatment: CornerTreatment): ShadowConfigurable {
        return shapeDelegate.setTopRightCornerTreatment(cornerTreatment)
    }

    override fun setAllCornerSizesValue(size: Float): ShadowConfigurable {
        return shapeDelegate.setAllCornerSizesValue(size)
    }

    override fun setBottomRightCornerTreatment(cornerTreatment: CornerTreatment): ShadowConfigurable {
        return shapeDelegate.setBottomRightCornerTreatment(cornerTreatment)
    }

    override fun setCornerSizeForIndex(index: Int, cornerSize: CornerSize): ShadowConfigurable {
        return shapeDelegate.setCornerSizeForIndex(index, cornerSize)
    }

    override fun setBottomLeftCornerSize(size: Float): ShadowConfigurable {
        return shapeDelegate.setBottomLeftCornerSize(size)
    }

    override fun setBottomRightCornerSizeModel(cornerSize: CornerSize): ShadowConfigurable {
        return shapeDelegate.setBottomRightCornerSizeModel(cornerSize)
    }

    override fun setLeftEdge(edgeTreatment: EdgeTreatment): ShadowConfigurable {
        return shapeDelegate.setLeftEdge(edgeTreatment)
    }

    override fun setTopRightCornerSize(size: Float): ShadowConfigurable {
        return shapeDelegate.setTopRightCornerSize(size)
    }

    override fun setTreatmentAt(index: Int, size: Float): ShadowConfigurable {
        return shapeDelegate.setTreatmentAt(index, size)
    }

    override fun setAllEdges(edgeTreatment: EdgeTreatment): ShadowConfigurable {
        return shapeDelegate.setAllEdges(edgeTreatment)
    }

    override fun setAllCornerSizes(cornerSize: CornerSize): ShadowConfigurable {
        return shapeDelegate.setAllCornerSizes(cornerSize)
    }

    override fun setEdgeSizeAtIndex(index: Int, size: Float): ShadowConfigurable {
        return shapeDelegate.setEdgeSizeAtIndex(index, size)
    }

    override fun setEdgeCornerSizeAt(index: Int, cornerSize: CornerSize): ShadowConfigurable {
        return shapeDelegate.setEdgeCornerSizeAt(index, cornerSize)
    }

    override fun setTopLeftCornerSizeModel(cornerSize: CornerSize): ShadowConfigurable {
        return shapeDelegate.setTopLeftCornerSizeModel(cornerSize)
    }

    override fun setSizeAt(index: Int, size: Float): ShadowConfigurable {
        return shapeDelegate.setSizeAt(index, size)
    }

    override fun setOffsetAt(index: Int, offset: Float): ShadowConfigurable {
        return shapeDelegate.setOffsetAt(index, offset)
    }

    override fun setBottomEdge(edgeTreatment: EdgeTreatment): ShadowConfigurable {
        return shapeDelegate.setBottomEdge(edgeTreatment)
    }

    override fun setEdgeSizeAt(index: Int, size: Float): ShadowConfigurable {
        return shapeDelegate.setEdgeSizeAt(index, size)
    }

    override fun setTopLeftCornerSize(size: Float): ShadowConfigurable {
        return shapeDelegate.setTopLeftCornerSize(size)
    }

    override fun setBottomRightCornerSize(size: Float): ShadowConfigurable {
        return shapeDelegate.setBottomRightCornerSize(size)
    }

    /**
     * Unlike the other setters, this one keeps the text and the shape on the same state type. The
     * text delegate is updated first.
     */
    override fun setStateType(stateType: DrawableState): ShadowConfigurable {
        withStateTextStateType(stateType)
        // The qualified super call is needed to pick ShadowConfigurable's own default body,
        // because this class implements more than one interface. The shape's state type therefore
        // changes through that default instead of a direct shapeDelegate call.
        return super<ShadowConfigurable>.setStateType(stateType)
    }

    override fun setBottomLeftCornerTreatment(cornerTreatment: CornerTreatment): ShadowConfigurable {
        return shapeDelegate.setBottomLeftCornerTreatment(cornerTreatment)
    }

    override fun setBottomLeftCornerSizeModel(cornerSize: CornerSize): ShadowConfigurable {
        return shapeDelegate.setBottomLeftCornerSizeModel(cornerSize)
    }

    override fun setTopRightCornerSizeModel(cornerSize: CornerSize): ShadowConfigurable {
        return shapeDelegate.setTopRightCornerSizeModel(cornerSize)
    }

    override fun setCornerSizeOffsetAt(index: Int, cornerSize: CornerSize): ShadowConfigurable {
        return shapeDelegate.setCornerSizeOffsetAt(index, cornerSize)
    }

    override fun setCornerWithSize(index: Int, cornerSize: CornerSize): ShadowConfigurable {
        return shapeDelegate.setCornerWithSize(index, cornerSize)
    }

    override fun setTopEdge(edgeTreatment: EdgeTreatment): ShadowConfigurable {
        return shapeDelegate.setTopEdge(edgeTreatment)
    }

    /**
     * Same value as the autoInset property. This form returns a builder so it can be chained.
     */
    override fun withAutoInset(value: Boolean): ShadowConfigurable {
        return shapeDelegate.withAutoInset(value)
    }

    override fun withContentColor(color: Int): ShadowConfigurable {
        return shapeDelegate.withContentColor(color)
    }

    override fun withContentColorDisable(color: Int): ShadowConfigurable {
        return shapeDelegate.withContentColorDisable(color)
    }

    override fun withContentColorState(color: Int): ShadowConfigurable {
        return shapeDelegate.withContentColorState(color)
    }

    override fun withRenderMode(mode: Int): ShadowConfigurable {
        return shapeDelegate.withRenderMode(mode)
    }

    override fun withShadowElevation(elevation: Float): ShadowConfigurable {
        return shapeDelegate.withShadowElevation(elevation)
    }

    override fun withShadowEnable(enable: Boolean): ShadowConfigurable {
        return shapeDelegate.withShadowEnable(enable)
    }

    override fun withShadowFollowContent(follow: Boolean): ShadowConfigurable {
        return shapeDelegate.withShadowFollowContent(follow)
    }

    override fun withShadowOffsetX(offset: Float): ShadowConfigurable {
        return shapeDelegate.withShadowOffsetX(offset)
    }

    override fun withShadowOffsetY(offset: Float): ShadowConfigurable {
        return shapeDelegate.withShadowOffsetY(offset)
    }

    override fun withShadowColour(color: Int): ShadowConfigurable {
        return shapeDelegate.withShadowColour(color)
    }

    override val bottomLeftCornerSize: Float
        get() = shapeDelegate.bottomLeftCornerSize

    override val bottomLeftCorner: CornerTreatment
        get() = shapeDelegate.bottomLeftCorner

    override val bottomRightCornerSize: Float
        get() = shapeDelegate.bottomRightCornerSize

    override val bottomRightCorner: CornerTreatment
        get() = shapeDelegate.bottomRightCorner

    override val leftEdge: EdgeTreatment
        get() = shapeDelegate.leftEdge

    override val rightEdge: EdgeTreatment
        get() = shapeDelegate.rightEdge

    override val topEdge: EdgeTreatment
        get() = shapeDelegate.topEdge

    override val topLeftCornerSize: Float
        get() = shapeDelegate.topLeftCornerSize

    override val topLeftCorner: CornerTreatment
        get() = shapeDelegate.topLeftCorner

    override val topRightCornerSize: Float
        get() = shapeDelegate.topRightCornerSize

    override val topRightCorner: CornerTreatment
        get() = shapeDelegate.topRightCorner

    override fun withStrokeColor(color: Int): ShadowConfigurable {
        return shapeDelegate.withStrokeColor(color)
    }

    override val bottomEdge: EdgeTreatment
        get() = shapeDelegate.bottomEdge

    /**
     * Same getter and setter pattern as the content colors: a normal value plus state and disabled
     * variants, all held in the shape delegate.
     */
    override var strokeColor: Int
        get() = shapeDelegate.strokeColor
        set(value) {
            shapeDelegate.strokeColor = value
        }

    override var strokeColorDirty: Boolean
        get() = shapeDelegate.strokeColorDirty
        set(value) {
            shapeDelegate.strokeColorDirty = value
        }

    override var strokeColorState: Int
        get() = shapeDelegate.strokeColorState
        set(value) {
            shapeDelegate.strokeColorState = value
        }

    override var strokeColorDisable: Int
        get() = shapeDelegate.strokeColorDisable
        set(value) {
            shapeDelegate.strokeColorDisable = value
        }

    override var strokeWidth: Float
        get() = shapeDelegate.strokeWidth
        set(value) {
            shapeDelegate.strokeWidth = value
        }

    /**
     * Stroke width used when disabled, kept separately from strokeWidth and strokeWidthState in
     * the shape delegate.
     */
    override var strokeWidthDisable: Float
        get() = shapeDelegate.strokeWidthDisable
        set(value) {
            shapeDelegate.strokeWidthDisable = value
        }

    override var strokeWidthState: Float
        get() = shapeDelegate.strokeWidthState
        set(value) {
            shapeDelegate.strokeWidthState = value
        }


    /**
     * Chainable form of the strokeColorDisable property. The result comes from the shape delegate,
     * not this button.
     */
    override fun withStrokeColorDisable(color: Int): ShadowConfigurable {
        return shapeDelegate.withStrokeColorDisable(color)
    }

    override fun withStrokeColorState(color: Int): ShadowConfigurable {
        return shapeDelegate.withStrokeColorState(color)
    }

    override fun withStrokeWidth(width: Float): ShadowConfigurable {
        return shapeDelegate.withStrokeWidth(width)
    }

    override fun withStrokeWidthDisable(width: Float): ShadowConfigurable {
        return shapeDelegate.withStrokeWidthDisable(width)
    }

    override fun withStrokeWidthState(width: Float): ShadowConfigurable {
        return shapeDelegate.withStrokeWidthState(width)
    }

    //</editor-fold>
}
