package com.mc.fastkit.view.shadow

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.EdgeTreatment
import ui.drawablestate.DrawableState

/**
 * 带形状阴影的 [FrameLayout] 子類。
 * 所有陰影與形狀配置都委託給 [helper]。
 */
open class ShadowFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ShadowConfigurable {

    /** 內部陰影助手，持有所有顏色狀態和渲染配置 */
    @JvmField
    val helper = ShadowView(context, attrs)

    /**
     * Keep this block after the declaration of helper. Kotlin runs property initializers and init
     * blocks in source order, so moving it up would call into a helper that is still null.
     */
    init {
        applyShadowToSelf()
    }

    /**
     * Forwards to the helper exactly like the delegated properties below it.
     */
    override var shadowEnable: Boolean
        get() = helper.shadowEnable
        set(value) { helper.shadowEnable = value }
    /**
     * Each delegated property is bound to the helper instance, which never changes because helper
     * is a val. Reads and writes go straight to the helper, and this layout keeps no copy of the
     * state.
     */
    override var stateType by helper::stateType
    override var strokeWidth by helper::strokeWidth
    override var strokeWidthState by helper::strokeWidthState
    override var strokeWidthDisable by helper::strokeWidthDisable
    override var shadowElevation by helper::shadowElevation
    override var shadowColour by helper::shadowColour
    override var contentColor by helper::contentColor
    override var strokeColor by helper::strokeColor
    override var contentColorState by helper::contentColorState
    override var strokeColorState by helper::strokeColorState
    override var contentColorDisable by helper::contentColorDisable
    override var strokeColorDisable by helper::strokeColorDisable
    override var contentColorDirty by helper::contentColorDirty
    override var strokeColorDirty by helper::strokeColorDirty

    /**
     * The getter is evaluated on every access, so callers see whatever builder the helper holds at
     * that moment.
     */
    override val shapedBuilder
        get() = helper.shapedBuilder


    /**
     * The corner and edge values are read-only here. Change them through the matching set methods
     * below.
     */
    override val topRightCornerSize
        get() = helper.topRightCornerSize
    override var renderMode by helper::renderMode
    override var shadowFollowContent by helper::shadowFollowContent
    override var shadowOffsetX by helper::shadowOffsetX
    override var shadowOffsetY by helper::shadowOffsetY
    override val topRightCorner
        get() = helper.topRightCorner
    override var autoInset by helper::autoInset
    /**
     * Forwarding only. What gets redrawn is decided by the helper.
     */
    override fun invalidateShadow() = helper.invalidateShadow()
    override val leftEdge
        get() = helper.leftEdge
    override val topEdge
        get() = helper.topEdge
    override val bottomRightCornerSize
        get() = helper.bottomRightCornerSize
    override val topLeftCornerSize
        get() = helper.topLeftCornerSize
    override val bottomEdge
        get() = helper.bottomEdge
    override val bottomRightCorner
        get() = helper.bottomRightCorner
    override val topLeftCorner
        get() = helper.topLeftCorner
    override val rightEdge
        get() = helper.rightEdge

    override val bottomLeftCornerSize
        get() = helper.bottomLeftCornerSize

    /**
     * Applies the helper's configuration to any given view. This layout passes itself from init.
     */
    override fun applyShadow(target: View) = helper.applyShadow(target)
    override val bottomLeftCorner
        get() = helper.bottomLeftCorner

    // 鏈式設置方法，返回自身配置以便連續調用
    override fun setAutoInset(autoInset: Boolean): ShadowConfigurable =
        helper.setAutoInset(autoInset)

    /**
     * Each chained setter returns the helper's result unchanged instead of this layout. A chain
     * keeps going on whatever object the helper returns.
     */
    override fun setContentColor(color: Int): ShadowConfigurable =
        helper.setContentColor(color)

    override fun setContentColorDisable(color: Int): ShadowConfigurable =
        helper.setContentColorDisable(color)

    override fun setContentColorState(color: Int): ShadowConfigurable =
        helper.setContentColorState(color)

    override fun setRenderMode(renderMode: Int): ShadowConfigurable =
        helper.setRenderMode(renderMode)

    override fun setShadowElevation(elevation: Float): ShadowConfigurable =
        helper.setShadowElevation(elevation)

    override fun setShadowEnable(enable: Boolean): ShadowConfigurable =
        helper.setShadowEnable(enable)

    override fun setShadowFollowContent(follow: Boolean): ShadowConfigurable =
        helper.setShadowFollowContent(follow)

    override fun setShadowOffsetX(offsetX: Float): ShadowConfigurable =
        helper.setShadowOffsetX(offsetX)

    override fun setShadowOffsetY(offsetY: Float): ShadowConfigurable =
        helper.setShadowOffsetY(offsetY)

    override fun setStateType(stateType: DrawableState): ShadowConfigurable =
        helper.setStateType(stateType)

    override fun setStrokeColor(color: Int): ShadowConfigurable =
        helper.setStrokeColor(color)

    override fun setStrokeColorDisable(color: Int): ShadowConfigurable =
        helper.setStrokeColorDisable(color)

    override fun setStrokeColorState(color: Int): ShadowConfigurable =
        helper.setStrokeColorState(color)

    override fun setStrokeWidth(width: Float): ShadowConfigurable =
        helper.setStrokeWidth(width)

    override fun setStrokeWidthDisable(width: Float): ShadowConfigurable =
        helper.setStrokeWidthDisable(width)

    override fun setStrokeWidthState(width: Float): ShadowConfigurable =
        helper.setStrokeWidthState(width)

    /**
     * Edge setters replace the treatment for one side only. setAllEdges below applies the same
     * instance to all four sides.
     */
    override fun setLeftEdge(edgeTreatment: EdgeTreatment): ShadowConfigurable =
        helper.setLeftEdge(edgeTreatment)

    override fun setTopEdge(edgeTreatment: EdgeTreatment): ShadowConfigurable =
        helper.setTopEdge(edgeTreatment)

    override fun setRightEdge(edgeTreatment: EdgeTreatment): ShadowConfigurable =
        helper.setRightEdge(edgeTreatment)

    override fun setBottomEdge(edgeTreatment: EdgeTreatment): ShadowConfigurable =
        helper.setBottomEdge(edgeTreatment)

    override fun setAllEdges(edgeTreatment: EdgeTreatment): ShadowConfigurable =
        helper.setAllEdges(edgeTreatment)

    override fun setTopLeftCorner(cornerTreatment: CornerTreatment): ShadowConfigurable =
        helper.setTopLeftCorner(cornerTreatment)

    override fun setTopRightCorner(cornerTreatment: CornerTreatment): ShadowConfigurable =
        helper.setTopRightCorner(cornerTreatment)

    override fun setBottomRightCorner(cornerTreatment: CornerTreatment): ShadowConfigurable =
        helper.setBottomRightCorner(cornerTreatment)

    override fun setBottomLeftCorner(cornerTreatment: CornerTreatment): ShadowConfigurable =
        helper.setBottomLeftCorner(cornerTreatment)

    /**
     * Applies one corner treatment instance to all four corners.
     */
    override fun setAllCorners(cornerTreatment: CornerTreatment): ShadowConfigurable =
        helper.setAllCorners(cornerTreatment)

    /**
     * A CornerSize can be absolute or relative to the bounds. The radius setters below take a
     * plain float instead.
     */
    override fun setTopLeftCornerSize(cornerSize: CornerSize): ShadowConfigurable =
        helper.setTopLeftCornerSize(cornerSize)

    override fun setTopRightCornerSize(cornerSize: CornerSize): ShadowConfigurable =
        helper.setTopRightCornerSize(cornerSize)

    override fun setBottomRightCornerSize(cornerSize: CornerSize): ShadowConfigurable =
        helper.setBottomRightCornerSize(cornerSize)

    override fun setBottomLeftCornerSize(cornerSize: CornerSize): ShadowConfigurable =
        helper.setBottomLeftCornerSize(cornerSize)

    override fun setAllCornerSizes(cornerSize: CornerSize): ShadowConfigurable =
        helper.setAllCornerSizes(cornerSize)

    /**
     * Takes a float radius. How it is converted into a corner size is up to the helper.
     */
    override fun setTopLeftCornerRadius(radius: Float): ShadowConfigurable =
        helper.setTopLeftCornerRadius(radius)

    override fun setTopRightCornerRadius(radius: Float): ShadowConfigurable =
        helper.setTopRightCornerRadius(radius)

    override fun setBottomRightCornerRadius(radius: Float): ShadowConfigurable =
        helper.setBottomRightCornerRadius(radius)

    override fun setBottomLeftCornerRadius(radius: Float): ShadowConfigurable =
        helper.setBottomLeftCornerRadius(radius)

    override fun setAllCornerRadius(radius: Float): ShadowConfigurable =
        helper.setAllCornerRadius(radius)

    /**
     * cornerFamily is an Int, as with Material's CornerFamily constants. Both the family and the
     * size are set in one call.
     */
    override fun setTopLeftCornerFamilySize(cornerFamily: Int, cornerSize: CornerSize): ShadowConfigurable =
        helper.setTopLeftCornerFamilySize(cornerFamily, cornerSize)

    override fun setTopRightCornerFamilySize(cornerFamily: Int, cornerSize: CornerSize): ShadowConfigurable =
        helper.setTopRightCornerFamilySize(cornerFamily, cornerSize)

    override fun setBottomRightCornerFamilySize(cornerFamily: Int, cornerSize: CornerSize): ShadowConfigurable =
        helper.setBottomRightCornerFamilySize(cornerFamily, cornerSize)

    override fun setBottomLeftCornerFamilySize(cornerFamily: Int, cornerSize: CornerSize): ShadowConfigurable =
        helper.setBottomLeftCornerFamilySize(cornerFamily, cornerSize)

    override fun setAllCornersFamilySize(cornerFamily: Int, cornerSize: CornerSize): ShadowConfigurable =
        helper.setAllCornersFamilySize(cornerFamily, cornerSize)

    override fun setTopLeftCornerFamilyRadius(cornerFamily: Int, radius: Float): ShadowConfigurable =
        helper.setTopLeftCornerFamilyRadius(cornerFamily, radius)

    override fun setTopRightCornerFamilyRadius(cornerFamily: Int, radius: Float): ShadowConfigurable =
        helper.setTopRightCornerFamilyRadius(cornerFamily, radius)

    override fun setBottomRightCornerFamilyRadius(cornerFamily: Int, radius: Float): ShadowConfigurable =
        helper.setBottomRightCornerFamilyRadius(cornerFamily, radius)

    override fun setBottomLeftCornerFamilyRadius(cornerFamily: Int, radius: Float): ShadowConfigurable =
        helper.setBottomLeftCornerFamilyRadius(cornerFamily, radius)

    override fun setAllCornersFamilyRadius(cornerFamily: Int, radius: Float): ShadowConfigurable =
        helper.setAllCornersFamilyRadius(cornerFamily, radius)

    /**
     * Changes only the family for all corners. The current sizes are left to the helper.
     */
    override fun setCornerFamily(cornerFamily: Int): ShadowConfigurable =
        helper.setCornerFamily(cornerFamily)

    /**
     * Called from init, so an override runs inside this constructor, before any subclass property
     * initializer. Override it to apply the shadow to a different view or to skip it.
     */
    open fun applyShadowToSelf() = applyShadow(this)
}
