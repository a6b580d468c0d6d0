package com.mc.fastkit.view.shadow

import android.view.View
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import ui.drawablestate.DrawableState

/**
 * The shape, fill, stroke and shadow of a shadowed view. [ShadowView] holds them and draws them as
 * a Material shape onto its target; the shadowed views pass every member on to their ShadowView.
 *
 * The with* calls only change the settings and return the receiver; [applyShape] draws them.
 */
interface ShadowConfigurable {
    val shapedBuilder: ShapeAppearanceModel.Builder
    var stateType: DrawableState
    var strokeWidth: Float
    var strokeWidthState: Float
    var strokeWidthDisable: Float
    var contentColor: Int
    var contentColorState: Int
    var contentColorDisable: Int
    var strokeColor: Int
    var strokeColorState: Int
    var strokeColorDisable: Int
    var shadowEnable: Boolean
    var shadowElevation: Float
    var shadowColour: Int
    var shadowOffsetX: Float
    var shadowOffsetY: Float
    var shadowFollowContent: Boolean
    var renderMode: Int
    var autoInset: Boolean

    /** Set when a fill colour changed, so the fill colour list is built again. */
    var contentColorDirty: Boolean

    /** Set when a stroke colour changed, so the stroke colour list is built again. */
    var strokeColorDirty: Boolean

    val topEdge: EdgeTreatment
    val bottomEdge: EdgeTreatment
    val leftEdge: EdgeTreatment
    val rightEdge: EdgeTreatment
    val topLeftCorner: CornerTreatment
    val topRightCorner: CornerTreatment
    val bottomLeftCorner: CornerTreatment
    val bottomRightCorner: CornerTreatment
    val topLeftCornerSize: Float
    val topRightCornerSize: Float
    val bottomLeftCornerSize: Float
    val bottomRightCornerSize: Float

    /** Draws the settings onto [target] and keeps it as the view to redraw. */
    fun applyToView(target: View) {}

    /** Draws the settings onto the view given last. */
    fun applyToTarget() {}

    fun attachShadowTo(view: View) = applyToView(view)

    fun applyShape() = applyToTarget()

    private fun cornerTreatment(cornerFamily: Int): CornerTreatment =
        if (cornerFamily == CornerFamily.CUT) CutCornerTreatment() else RoundedCornerTreatment()

    private fun shape(block: ShapeAppearanceModel.Builder.() -> Unit): ShadowConfigurable {
        shapedBuilder.block()
        return this
    }

    fun withAllCorners(cornerFamily: Int, size: Float) = shape { setAllCorners(cornerFamily, size) }
    fun withTopLeftCorner(cornerFamily: Int, size: Float) = shape { setTopLeftCorner(cornerFamily, size) }
    fun withTopRightCorner(cornerFamily: Int, size: Float) = shape { setTopRightCorner(cornerFamily, size) }
    fun withBottomRightCorner(cornerFamily: Int, size: Float) = shape { setBottomRightCorner(cornerFamily, size) }
    fun withBottomLeftCorner(cornerFamily: Int, size: Float) = shape { setBottomLeftCorner(cornerFamily, size) }

    fun withAllCorners(cornerFamily: Int, cornerSize: CornerSize) = shape {
        setAllCorners(cornerTreatment(cornerFamily))
        setAllCornerSizes(cornerSize)
    }
    fun withTopLeftCorner(cornerFamily: Int, cornerSize: CornerSize) = shape { setTopLeftCorner(cornerFamily, cornerSize) }
    fun withTopRightCorner(cornerFamily: Int, cornerSize: CornerSize) = shape { setTopRightCorner(cornerFamily, cornerSize) }
    fun withBottomRightCorner(cornerFamily: Int, cornerSize: CornerSize) = shape { setBottomRightCorner(cornerFamily, cornerSize) }
    fun withBottomLeftCorner(cornerFamily: Int, cornerSize: CornerSize) = shape { setBottomLeftCorner(cornerFamily, cornerSize) }

    fun withAllCorners(corner: CornerTreatment) = shape { setAllCorners(corner) }
    fun withTopLeftCorner(corner: CornerTreatment) = shape { setTopLeftCorner(corner) }
    fun withTopRightCorner(corner: CornerTreatment) = shape { setTopRightCorner(corner) }
    fun withBottomRightCorner(corner: CornerTreatment) = shape { setBottomRightCorner(corner) }
    fun withBottomLeftCorner(corner: CornerTreatment) = shape { setBottomLeftCorner(corner) }

    fun withCornerFamily(cornerFamily: Int) = shape { setAllCorners(cornerTreatment(cornerFamily)) }

    fun withAllCornerSizes(size: Float) = shape { setAllCornerSizes(size) }
    fun withTopLeftCornerSize(size: Float) = shape { setTopLeftCornerSize(size) }
    fun withTopRightCornerSize(size: Float) = shape { setTopRightCornerSize(size) }
    fun withBottomRightCornerSize(size: Float) = shape { setBottomRightCornerSize(size) }
    fun withBottomLeftCornerSize(size: Float) = shape { setBottomLeftCornerSize(size) }

    fun withAllCornerSizes(cornerSize: CornerSize) = shape { setAllCornerSizes(cornerSize) }
    fun withTopLeftCornerSize(cornerSize: CornerSize) = shape { setTopLeftCornerSize(cornerSize) }
    fun withTopRightCornerSize(cornerSize: CornerSize) = shape { setTopRightCornerSize(cornerSize) }
    fun withBottomRightCornerSize(cornerSize: CornerSize) = shape { setBottomRightCornerSize(cornerSize) }
    fun withBottomLeftCornerSize(cornerSize: CornerSize) = shape { setBottomLeftCornerSize(cornerSize) }

    fun withAllEdges(edge: EdgeTreatment) = shape { setAllEdges(edge) }
    fun withLeftEdge(leftEdge: EdgeTreatment) = shape { setLeftEdge(leftEdge) }
    fun withTopEdge(topEdge: EdgeTreatment) = shape { setTopEdge(topEdge) }
    fun withRightEdge(rightEdge: EdgeTreatment) = shape { setRightEdge(rightEdge) }
    fun withBottomEdge(bottomEdge: EdgeTreatment) = shape { setBottomEdge(bottomEdge) }

    private fun set(block: () -> Unit): ShadowConfigurable {
        block()
        return this
    }

    fun withStateType(stateType: DrawableState) = set {
        this.stateType = stateType
        contentColorDirty = true
        strokeColorDirty = true
    }

    fun withContentColor(color: Int) = set {
        contentColor = color
        contentColorDirty = true
    }

    fun withContentColorState(color: Int) = set {
        contentColorState = color
        contentColorDirty = true
    }

    fun withContentColorDisable(disableColor: Int) = set {
        contentColorDisable = disableColor
        contentColorDirty = true
    }

    fun withStrokeColor(color: Int) = set {
        strokeColor = color
        strokeColorDirty = true
    }

    fun withStrokeColorState(color: Int) = set {
        strokeColorState = color
        strokeColorDirty = true
    }

    fun withStrokeColorDisable(color: Int) = set {
        strokeColorDisable = color
        strokeColorDirty = true
    }

    fun withStrokeWidth(strokeWidth: Float) = set { this.strokeWidth = strokeWidth }
    fun withStrokeWidthState(strokeWidth: Float) = set { strokeWidthState = strokeWidth }
    fun withStrokeWidthDisable(strokeWidth: Float) = set { strokeWidthDisable = strokeWidth }
    fun withShadowEnable(enable: Boolean) = set { shadowEnable = enable }
    fun withShadowElevation(elevation: Float) = set { shadowElevation = elevation }
    fun withShadowColour(color: Int) = set { shadowColour = color }
    fun withShadowOffsetX(offset: Float) = set { shadowOffsetX = offset }
    fun withShadowOffsetY(offset: Float) = set { shadowOffsetY = offset }
    fun withShadowFollowContent(follow: Boolean) = set { shadowFollowContent = follow }
    fun withRenderMode(mode: Int) = set { renderMode = mode }
    fun withAutoInset(value: Boolean) = set { autoInset = value }
}
