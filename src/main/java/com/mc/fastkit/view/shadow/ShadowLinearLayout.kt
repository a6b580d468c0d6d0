package com.mc.fastkit.view.shadow

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import ui.drawablestate.DrawableState

/**
 * LinearLayout that hands its whole ShadowConfigurable surface to a ShadowView delegate. Every
 * getter, setter and builder call forwards unchanged. Shadow state therefore lives only in the
 * delegate, never in fields of this class.
 */
class ShadowLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ShadowConfigurable {

    @JvmField
    val delegate: ShadowView = ShadowView(context, attrs)

    /**
     * Applies once, at construction, with the configuration the delegate read from attrs. Property
     * setters below never call applyShadow() themselves, so a later redraw depends on the delegate
     * or on calling applyShadow() again.
     */
    init { applyShadow() }

    // Applies the shadow configuration to this layout itself.
    fun applyShadow() {
        // Targets this layout. applyShadowTo(view) lets the same configuration be pushed onto
        // another view as well.
        applyShadowTo(this)
    }

    /**
     * The fluent setters return whatever the delegate returns. That object is not guaranteed to be
     * this layout, so a chain started here should not assume later calls come back through the
     * layout.
     */
    override fun setAllCornerSizes(radius: Float): ShadowConfigurable {
        return delegate.setAllCornerSizes(radius)
    }

    override fun setBottomEdge(edgeTreatment: EdgeTreatment): ShadowConfigurable {
        return delegate.setBottomEdge(edgeTreatment)
    }

    override fun setCornerSizeAt(cornerFamily: Int, cornerSize: CornerSize): ShadowConfigurable {
        return delegate.setCornerSizeAt(cornerFamily, cornerSize)
    }

    override fun setBottomLeftCornerSize(cornerSize: CornerSize): ShadowConfigurable {
        return delegate.setBottomLeftCornerSize(cornerSize)
    }

    override fun setBottomRightCornerSize(cornerSize: CornerSize): ShadowConfigurable {
        return delegate.setBottomRightCornerSize(cornerSize)
    }

    override fun setBottomLeftCorner(cornerTreatment: CornerTreatment): ShadowConfigurable {
        return delegate.setBottomLeftCorner(cornerTreatment)
    }

    override fun setBottomRightCorner(cornerTreatment: CornerTreatment): ShadowConfigurable {
        return delegate.setBottomRightCorner(cornerTreatment)
    }

    override fun setLeftEdge(edgeTreatment: EdgeTreatment): ShadowConfigurable {
        return delegate.setLeftEdge(edgeTreatment)
    }

    override fun setCornerRadius(radius: Float): ShadowConfigurable {
        return delegate.setCornerRadius(radius)
    }

    override fun setStateCornerRadius(stateType: Int, radius: Float): ShadowConfigurable {
        return delegate.setStateCornerRadius(stateType, radius)
    }

    override fun setCornerSizeAtIndex(
        cornerFamily: Int,
        cornerSize: CornerSize
    ): ShadowConfigurable {
        return delegate.setCornerSizeAtIndex(cornerFamily, cornerSize)
    }

    override fun setStateMode(stateType: Int): ShadowConfigurable {
        return delegate.setStateMode(stateType)
    }

    override fun setRightEdge(edgeTreatment: EdgeTreatment): ShadowConfigurable {
        return delegate.setRightEdge(edgeTreatment)
    }

    /**
     * Forwards straight to the delegate. This layout does not call applyShadow() afterwards, so
     * whether the reset shows at once is up to the delegate.
     */
    override fun resetShadow() {
        return delegate.resetShadow()
    }

    /**
     * Passing this layout is what applyShadow() does. Passing any other view uses the same
     * delegate state, so both views share one configuration.
     */
    override fun applyShadowTo(view: View) {
        return delegate.applyShadowTo(view)
    }

    override fun setAllEdges(edgeTreatment: EdgeTreatment): ShadowConfigurable {
        return delegate.setAllEdges(edgeTreatment)
    }

    override fun setTopLeftCornerSize(cornerSize: CornerSize): ShadowConfigurable {
        return delegate.setTopLeftCornerSize(cornerSize)
    }

    override fun setStateStrokeWidth( stateType: Int, width: Float): ShadowConfigurable {
        return delegate.setStateStrokeWidth(stateType, width)
    }

    override fun setCornerSizeByIndex( index: Int, cornerSize: CornerSize): ShadowConfigurable {
        return delegate.setCornerSizeByIndex(index, cornerSize)
    }

    override fun setTopRightCornerSize(cornerSize: CornerSize): ShadowConfigurable {
        return delegate.setTopRightCornerSize(cornerSize)
    }

    override fun setTopLeftCorner(cornerTreatment: CornerTreatment): ShadowConfigurable {
        return delegate.setTopLeftCorner(cornerTreatment)
    }

    override fun setStateElevation( stateType: Int, elevation: Float): ShadowConfigurable {
        return delegate.setStateElevation(stateType, elevation)
    }

    override fun setTopRightCorner(cornerTreatment: CornerTreatment): ShadowConfigurable {
        return delegate.setTopRightCorner(cornerTreatment)
    }

    override fun setCornerSizeOf(index: Int, cornerSize: CornerSize): ShadowConfigurable {
        return delegate.setCornerSizeOf(index, cornerSize)
    }

    override fun setAllCorners(cornerTreatment: CornerTreatment): ShadowConfigurable {
        return delegate.setAllCorners(cornerTreatment)
    }

    override fun setTopEdge(edgeTreatment: EdgeTreatment): ShadowConfigurable {
        return delegate.setTopEdge(edgeTreatment)
    }

    override fun setCornerSizeFor(index: Int, cornerSize: CornerSize): ShadowConfigurable {
        return delegate.setCornerSizeFor(index, cornerSize)
    }

    override fun setStateOffset( stateType: Int, offset: Float): ShadowConfigurable {
        return delegate.setStateOffset(stateType, offset)
    }

    override fun setCornerSize(radius: Float): ShadowConfigurable {
        return delegate.setCornerSize(radius)
    }

    override fun setAllCornerSize(cornerSize: CornerSize): ShadowConfigurable {
        return delegate.setAllCornerSize(cornerSize)
    }

    override fun setStateAlpha(stateType: Int, alpha: Float): ShadowConfigurable {
        return delegate.setStateAlpha(stateType, alpha)
    }

    override fun setCornerRadiusAll(radius: Float): ShadowConfigurable {
        return delegate.setCornerRadiusAll(radius)
    }

    override fun setStrokeCornerRadius(radius: Float): ShadowConfigurable {
        return delegate.setStrokeCornerRadius(radius)
    }

    /**
     * Read and written only on the delegate. Assigning here and calling withAutoInset reach the
     * same delegate property.
     */
    override var autoInset: Boolean
        get() {
            return delegate.autoInset
        }
        set(autoInset) {
            delegate.autoInset=autoInset
        }

    override val bottomEdge: EdgeTreatment
        get() {
            return delegate.bottomEdge
        }

    override val bottomLeftCorner: CornerTreatment
        get() {
            return delegate.bottomLeftCorner
        }

    override val bottomLeftCornerSize: Float
        get() {
            return delegate.bottomLeftCornerSize
        }

    override val bottomRightCorner: CornerTreatment
        get() {
            return delegate.bottomRightCorner
        }

    override val bottomRightCornerSize: Float
        get() {
            return delegate.bottomRightCornerSize
        }

    override var contentColor: Int
        get() {
            return delegate.contentColor
        }
        set(contentColor) {
            delegate.contentColor=contentColor
        }

    /**
     * Dirty flags are stored on the delegate like any other property. This class never sets or
     * clears them on its own.
     */
    override var contentColorDirty: Boolean
        get() {
            return delegate.contentColorDirty
        }
        set(contentColorDirty) {
            delegate.contentColorDirty=contentColorDirty
        }

    override var contentColorDisable: Int
        get() {
            return delegate.contentColorDisable
        }
        set(contentColorDisable) {
            delegate.contentColorDisable=contentColorDisable
        }

    override var contentColorState: Int
        get() {
            return delegate.contentColorState
        }
        set(contentColorState) {
            delegate.contentColorState=contentColorState
        }

    override val leftEdge: EdgeTreatment
        get() {
            return delegate.leftEdge
        }

    /**
     * The setter parameter is named renderEffect but writes renderMode on the delegate.
     */
    override var renderMode: Int
        get() {
            return delegate.renderMode
        }
        set(renderEffect) {
            delegate.renderMode=renderEffect
        }

    override val rightEdge: EdgeTreatment
        get() {
            return delegate.rightEdge
        }

    override var shadowColour: Int
        get() {
            return delegate.shadowColour
        }
        set(shadowColour) {
            delegate.shadowColour=shadowColour
        }

    override var shadowElevation: Float
        get() {
            return delegate.shadowElevation
        }
        set(shadowElevation) {
            delegate.shadowElevation=shadowElevation
        }

    override var shadowEnable: Boolean
        get() {
            return delegate.shadowEnable
        }
        set(shadowEnable) {
            delegate.shadowEnable=shadowEnable
        }

    override var shadowFollowContent: Boolean
        get() {
            return delegate.shadowFollowContent
        }
        set(shadowFollowContent) {
            delegate.shadowFollowContent=shadowFollowContent
        }

    override var shadowOffsetX: Float
        get() {
            return delegate.shadowOffsetX
        }
        set(shadowOffsetX) {
            delegate.shadowOffsetX=shadowOffsetX
        }

    override var shadowOffsetY: Float
        get() {
            return delegate.shadowOffsetY
        }
        set(shadowOffsetY) {
            delegate.shadowOffsetY=shadowOffsetY
        }

    /**
     * Comes straight from the delegate on every read. This class keeps no copy of its own.
     */
    override val shapedBuilder: ShapeAppearanceModel.Builder
        get() {
            return delegate.shapedBuilder
        }

    /**
     * A property and setStateType both write the delegate's stateType. The property form returns
     * nothing, while setStateType returns the delegate's ShadowConfigurable for chaining.
     */
    override var stateType: DrawableState
        get() {
            return delegate.stateType
        }
        set(stateType) {
            delegate.stateType=stateType
        }

    override fun setStateType(stateType: DrawableState): ShadowConfigurable {
        return delegate.setStateType(stateType)
    }

    override var strokeColor: Int
        get() {
            return delegate.strokeColor
        }
        set(strokeColor) {
            delegate.strokeColor=strokeColor
        }

    override var strokeColorDirty: Boolean
        get() {
            return delegate.strokeColorDirty
        }
        set(strokeColorDirty) {
            delegate.strokeColorDirty=strokeColorDirty
        }

    override var strokeColorDisable: Int
        get() {
            return delegate.strokeColorDisable
        }
        set(strokeColorDisable) {
            delegate.strokeColorDisable=strokeColorDisable
        }

    override var strokeColorState: Int
        get() {
            return delegate.strokeColorState
        }
        set(strokeColorState) {
            delegate.strokeColorState=strokeColorState
        }

    override var strokeWidth: Float
        get() {
            return delegate.strokeWidth
        }
        set(strokeWidth) {
            delegate.strokeWidth=strokeWidth
        }

    override var strokeWidthDisable: Float
        get() {
            return delegate.strokeWidthDisable
        }
        set(strokeWidthDisable) {
            delegate.strokeWidthDisable=strokeWidthDisable
        }

    override var strokeWidthState: Float
        get() {
            return delegate.strokeWidthState
        }
        set(strokeWidthState) {
            delegate.strokeWidthState=strokeWidthState
        }

    override val topEdge: EdgeTreatment
        get() {
            return delegate.topEdge
        }

    override val topLeftCorner: CornerTreatment
        get() {
            return delegate.topLeftCorner
        }

    override val topLeftCornerSize: Float
        get() {
            return delegate.topLeftCornerSize
        }

    override val topRightCorner: CornerTreatment
        get() {
            return delegate.topRightCorner
        }

    override val topRightCornerSize: Float
        get() {
            return delegate.topRightCornerSize
        }

    /**
     * The with* methods forward to the delegate's own with* methods, not to the property setters
     * of this class. Any difference between the two forms comes from the delegate.
     */
    override fun withAutoInset(enable: Boolean): ShadowConfigurable {
        return delegate.withAutoInset(enable)
    }

    override fun withContentColor(color: Int): ShadowConfigurable {
        return delegate.withContentColor(color)
    }

    override fun withContentColorDisable(color: Int): ShadowConfigurable {
        return delegate.withContentColorDisable(color)
    }

    override fun withContentColorState(color: Int): ShadowConfigurable {
        return delegate.withContentColorState(color)
    }

    override fun withRenderMode(effect: Int): ShadowConfigurable {
        return delegate.withRenderMode(effect)
    }

    override fun withShadowElevation(elevation: Float): ShadowConfigurable {
        return delegate.withShadowElevation(elevation)
    }

    override fun withShadowEnable(enable: Boolean): ShadowConfigurable {
        return delegate.withShadowEnable(enable)
    }

    override fun withShadowFollowContent(enable: Boolean): ShadowConfigurable {
        return delegate.withShadowFollowContent(enable)
    }

    override fun withShadowOffsetX(X: Float): ShadowConfigurable {
        return delegate.withShadowOffsetX(X)
    }

    override fun withShadowOffsetY(Y: Float): ShadowConfigurable {
        return delegate.withShadowOffsetY(Y)
    }

    override fun withStrokeColor(color: Int): ShadowConfigurable {
        return delegate.withStrokeColor(color)
    }

    override fun withStrokeColorDisable(color: Int): ShadowConfigurable {
        return delegate.withStrokeColorDisable(color)
    }

    override fun withStrokeColorState(color: Int): ShadowConfigurable {
        return delegate.withStrokeColorState(color)
    }

    override fun withStrokeWidth(width: Float): ShadowConfigurable {
        return delegate.withStrokeWidth(width)
    }

    override fun withStrokeWidthDisable(width: Float): ShadowConfigurable {
        return delegate.withStrokeWidthDisable(width)
    }

    override fun withStrokeWidthState(width: Float): ShadowConfigurable {
        return delegate.withStrokeWidthState(width)
    }
}
