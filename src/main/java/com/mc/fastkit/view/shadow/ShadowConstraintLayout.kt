/*
 * Provides a ConstraintLayout that carries a configurable shadow and shape by handing every
 * ShadowConfigurable call to the one ShadowView held in delegate. Construction builds the delegate
 * first. The init block then calls initShadow, which passes this layout to the delegate's
 * applyToView. Every with* builder method, mutable property and read-only shape getter forwards
 * straight to the delegate, so all shadow, stroke, content-colour and corner state lives there and
 * the layout keeps none of its own. Callers configure through these forwards and then apply
 * through applyToTarget or applyToView.
 */
package com.mc.fastkit.view.shadow

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import ui.drawablestate.DrawableState
import kotlin.jvm.JvmOverloads

open class ShadowConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ShadowConfigurable {


    @JvmField
    val delegate: ShadowView = ShadowView(context, attrs)

    /**
     * This runs inside the constructor, so a subclass that overrides initShadow has its override
     * called before the subclass's own properties are initialized.
     */
    init {
        /**初始化阴影 */
        initShadow()
    }

    // Applies the delegate's shadow to this layout
    open fun initShadow() {
        // The target is this layout itself, so the view the delegate receives is the layout it
        // lives in rather than any child.
        applyToView(this)
    }

    /**
     * 将所有角设置为给定角
     */
    override fun withAllCorners(cornerTreatment: CornerTreatment): ShadowConfigurable = delegate.withAllCorners(cornerTreatment)
    /**
     * Each per-corner forward returns the delegate's result directly, so a chained call continues
     * on whatever object the delegate hands back.
     */
    override fun withTopLeftCorner(cornerTreatment: CornerTreatment): ShadowConfigurable = delegate.withTopLeftCorner(cornerTreatment)
    override fun withTopRightCorner(cornerTreatment: CornerTreatment): ShadowConfigurable = delegate.withTopRightCorner(cornerTreatment)
    override fun withBottomLeftCorner(cornerTreatment: CornerTreatment): ShadowConfigurable = delegate.withBottomLeftCorner(cornerTreatment)
    override fun withBottomRightCorner(cornerTreatment: CornerTreatment): ShadowConfigurable = delegate.withBottomRightCorner(cornerTreatment)

    /**
     * These overloads take an Int corner family plus a plain Float size in one call, and the Float
     * is passed on exactly as given.
     */
    override fun withAllCorners(cornerFamily: Int, cornerSize: Float): ShadowConfigurable = delegate.withAllCorners(cornerFamily, cornerSize)
    override fun withTopLeftCorner(cornerFamily: Int, cornerSize: Float): ShadowConfigurable = delegate.withTopLeftCorner(cornerFamily, cornerSize)
    override fun withTopRightCorner(cornerFamily: Int, cornerSize: Float): ShadowConfigurable = delegate.withTopRightCorner(cornerFamily, cornerSize)
    override fun withBottomLeftCorner(cornerFamily: Int, cornerSize: Float): ShadowConfigurable = delegate.withBottomLeftCorner(cornerFamily, cornerSize)
    override fun withBottomRightCorner(cornerFamily: Int, cornerSize: Float): ShadowConfigurable = delegate.withBottomRightCorner(cornerFamily, cornerSize)

    /**
     * These work like the Float overloads but take a Material CornerSize, which can describe a
     * size other than one fixed number, such as one relative to the bounds.
     */
    override fun withAllCorners(cornerFamily: Int, cornerSize: CornerSize): ShadowConfigurable = delegate.withAllCorners(cornerFamily, cornerSize)
    override fun withTopLeftCorner(cornerFamily: Int, cornerSize: CornerSize): ShadowConfigurable = delegate.withTopLeftCorner(cornerFamily, cornerSize)
    override fun withTopRightCorner(cornerFamily: Int, cornerSize: CornerSize): ShadowConfigurable = delegate.withTopRightCorner(cornerFamily, cornerSize)
    override fun withBottomLeftCorner(cornerFamily: Int, cornerSize: CornerSize): ShadowConfigurable = delegate.withBottomLeftCorner(cornerFamily, cornerSize)
    override fun withBottomRightCorner(cornerFamily: Int, cornerSize: CornerSize): ShadowConfigurable = delegate.withBottomRightCorner(cornerFamily, cornerSize)

    /**
     * 将所有角的大小设置为同一值
     */
    override fun withAllCornerSizes(cornerSize: Float): ShadowConfigurable = delegate.withAllCornerSizes(cornerSize)
    /**
     * The per-corner Float size forwards pass the value on unchanged, and this class does no unit
     * conversion.
     */
    override fun withTopLeftCornerSize(cornerSize: Float): ShadowConfigurable = delegate.withTopLeftCornerSize(cornerSize)
    override fun withTopRightCornerSize(cornerSize: Float): ShadowConfigurable = delegate.withTopRightCornerSize(cornerSize)
    override fun withBottomLeftCornerSize(cornerSize: Float): ShadowConfigurable = delegate.withBottomLeftCornerSize(cornerSize)
    override fun withBottomRightCornerSize(cornerSize: Float): ShadowConfigurable = delegate.withBottomRightCornerSize(cornerSize)

    /**
     * 设置所有角的大小
     */
    override fun withAllCornerSizes(cornerSize: CornerSize): ShadowConfigurable = delegate.withAllCornerSizes(cornerSize)
    /**
     * The CornerSize variants of the per-corner size setters are forwarded the same way as the
     * Float ones.
     */
    override fun withTopLeftCornerSize(cornerSize: CornerSize): ShadowConfigurable = delegate.withTopLeftCornerSize(cornerSize)
    override fun withTopRightCornerSize(cornerSize: CornerSize): ShadowConfigurable = delegate.withTopRightCornerSize(cornerSize)
    override fun withBottomLeftCornerSize(cornerSize: CornerSize): ShadowConfigurable = delegate.withBottomLeftCornerSize(cornerSize)
    override fun withBottomRightCornerSize(cornerSize: CornerSize): ShadowConfigurable = delegate.withBottomRightCornerSize(cornerSize)

    /**
     * Edge treatments set here are read back through the topEdge, bottomEdge, leftEdge and
     * rightEdge getters below, all served by the delegate.
     */
    override fun withAllEdges(edgeTreatment: EdgeTreatment): ShadowConfigurable = delegate.withAllEdges(edgeTreatment)
    override fun withTopEdge(edgeTreatment: EdgeTreatment): ShadowConfigurable = delegate.withTopEdge(edgeTreatment)
    override fun withBottomEdge(edgeTreatment: EdgeTreatment): ShadowConfigurable = delegate.withBottomEdge(edgeTreatment)
    override fun withLeftEdge(edgeTreatment: EdgeTreatment): ShadowConfigurable = delegate.withLeftEdge(edgeTreatment)
    override fun withRightEdge(edgeTreatment: EdgeTreatment): ShadowConfigurable = delegate.withRightEdge(edgeTreatment)

    /**
     * There are two routes to the shadow colour here, this builder method and the shadowColour
     * property further down, and both only forward.
     */
    override fun withShadowColour(shadowColour: Int): ShadowConfigurable = delegate.withShadowColour(shadowColour)


    /**
     * Unlike applyToView, this names no view, and its return type is whatever the delegate's
     * applyToTarget returns.
     */
    override fun applyToTarget() = delegate.applyToTarget()

    /**
     * 设置给定视图为自定义阴影
     */
    override fun applyToView(target: View) = delegate.applyToView(target)

    override fun withAutoInset(autoInset: Boolean): ShadowConfigurable = delegate.withAutoInset(autoInset)
    override fun withContentColor(contentColor: Int): ShadowConfigurable = delegate.withContentColor(contentColor)
    /**
     * The plain, Disable and State variants of the content colour, stroke colour and stroke width
     * are separate delegate values, each forwarded by its own method.
     */
    override fun withContentColorDisable(contentColor: Int): ShadowConfigurable = delegate.withContentColorDisable(contentColor)
    override fun withContentColorState(contentColor: Int): ShadowConfigurable = delegate.withContentColorState(contentColor)
    override fun withRenderMode(renderMode: Int): ShadowConfigurable = delegate.withRenderMode(renderMode)
    /**
     * Elevation, offsets and stroke widths take parameters named dp and pass them on unchanged,
     * since this class does no conversion to pixels.
     */
    override fun withShadowElevation(dp: Float): ShadowConfigurable = delegate.withShadowElevation(dp)
    override fun withShadowEnable(enable: Boolean): ShadowConfigurable = delegate.withShadowEnable(enable)
    override fun withShadowFollowContent(shadowFollowContent: Boolean): ShadowConfigurable = delegate.withShadowFollowContent(shadowFollowContent)
    override fun withShadowOffsetX(dp: Float): ShadowConfigurable = delegate.withShadowOffsetX(dp)
    override fun withShadowOffsetY(dp: Float): ShadowConfigurable = delegate.withShadowOffsetY(dp)
    override fun withStateType(stateType: DrawableState): ShadowConfigurable = delegate.withStateType(stateType)
    override fun withStrokeColor(strokeColor: Int): ShadowConfigurable = delegate.withStrokeColor(strokeColor)
    override fun withStrokeColorDisable(strokeColor: Int): ShadowConfigurable = delegate.withStrokeColorDisable(strokeColor)
    override fun withStrokeColorState(strokeColor: Int): ShadowConfigurable = delegate.withStrokeColorState(strokeColor)
    override fun withStrokeWidth(dp: Float): ShadowConfigurable = delegate.withStrokeWidth(dp)
    override fun withStrokeWidthDisable(dp: Float): ShadowConfigurable = delegate.withStrokeWidthDisable(dp)
    override fun withStrokeWidthState(dp: Float): ShadowConfigurable = delegate.withStrokeWidthState(dp)

    /**
     * Each property forward reads and writes the delegate directly, with no caching or checks
     * here, so values changed on the delegate by any other route show up here too.
     */
    override var autoInset: Boolean
        get() = delegate.autoInset
        set(value) {
            delegate.autoInset = value
        }

    override var contentColor: Int
        get() = delegate.contentColor
        set(value) {
            delegate.contentColor = value
        }

    /**
     * The dirty flags are exposed read-write, so outside code can set or clear them, and this
     * class itself never touches them.
     */
    override var contentColorDirty: Boolean
        get() = delegate.contentColorDirty
        set(value) {
            delegate.contentColorDirty = value
        }

    override var contentColorDisable: Int
        get() = delegate.contentColorDisable
        set(value) {
            delegate.contentColorDisable = value
        }

    override var contentColorState: Int
        get() = delegate.contentColorState
        set(value) {
            delegate.contentColorState = value
        }

    override var renderMode: Int
        get() = delegate.renderMode
        set(value) {
            delegate.renderMode = value
        }

    override var shadowColour: Int
        get() = delegate.shadowColour
        set(value) {
            delegate.shadowColour = value
        }

    override var shadowElevation: Float
        get() = delegate.shadowElevation
        set(value) {
            delegate.shadowElevation = value
        }

    override var shadowEnable: Boolean
        get() = delegate.shadowEnable
        set(value) {
            delegate.shadowEnable = value
        }

    override var shadowFollowContent: Boolean
        get() = delegate.shadowFollowContent
        set(value) {
            delegate.shadowFollowContent = value
        }

    override var shadowOffsetX: Float
        get() = delegate.shadowOffsetX
        set(value) {
            delegate.shadowOffsetX = value
        }

    override var shadowOffsetY: Float
        get() = delegate.shadowOffsetY
        set(value) {
            delegate.shadowOffsetY = value
        }

    override var stateType: DrawableState
        get() = delegate.stateType
        set(value) {
            delegate.stateType = value
        }

    override var strokeColor: Int
        get() = delegate.strokeColor
        set(value) {
            delegate.strokeColor = value
        }

    override var strokeColorDirty: Boolean
        get() = delegate.strokeColorDirty
        set(value) {
            delegate.strokeColorDirty = value
        }

    override var strokeColorDisable: Int
        get() = delegate.strokeColorDisable
        set(value) {
            delegate.strokeColorDisable = value
        }

    override var strokeColorState: Int
        get() = delegate.strokeColorState
        set(value) {
            delegate.strokeColorState = value
        }

    override var strokeWidth: Float
        get() = delegate.strokeWidth
        set(value) {
            delegate.strokeWidth = value
        }

    override var strokeWidthDisable: Float
        get() = delegate.strokeWidthDisable
        set(value) {
            delegate.strokeWidthDisable = value
        }

    override var strokeWidthState: Float
        get() = delegate.strokeWidthState
        set(value) {
            delegate.strokeWidthState = value
        }

    /**
     * The read-only shape values have no setters in this class, and each read returns the
     * delegate's current value.
     */
    override val bottomEdge: EdgeTreatment
        get() = delegate.bottomEdge

    override val bottomLeftCorner: CornerTreatment
        get() = delegate.bottomLeftCorner

    override val bottomLeftCornerSize: Float
        get() = delegate.bottomLeftCornerSize

    override val bottomRightCorner: CornerTreatment
        get() = delegate.bottomRightCorner

    override val bottomRightCornerSize: Float
        get() = delegate.bottomRightCornerSize

    override val leftEdge: EdgeTreatment
        get() = delegate.leftEdge

    override val rightEdge: EdgeTreatment
        get() = delegate.rightEdge

    /**
     * Passes the delegate's ShapeAppearanceModel.Builder on as returned, with no copy made here.
     */
    override val shapedBuilder: ShapeAppearanceModel.Builder
        get() = delegate.shapedBuilder

    override val topEdge: EdgeTreatment
        get() = delegate.topEdge

    override val topLeftCorner: CornerTreatment
        get() = delegate.topLeftCorner

    override val topLeftCornerSize: Float
        get() = delegate.topLeftCornerSize

    override val topRightCorner: CornerTreatment
        get() = delegate.topRightCorner

    /**
     * A new abstract member of ShadowConfigurable needs a matching forward in this class, or the
     * class will not compile.
     */
    override val topRightCornerSize: Float
        get() = delegate.topRightCornerSize

}
