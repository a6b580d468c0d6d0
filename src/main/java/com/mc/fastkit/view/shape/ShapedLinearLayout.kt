/*
 * A LinearLayout that takes part in the shape system by forwarding every ShapeDelegate property
 * and method to one ShapedViewDelegate. The delegate is built from the same context and XML
 * attributes as the layout, then applied to the layout itself during construction. All shape state
 * lives in the delegate, so this class keeps none of its own, and reading or writing through
 * either the layout or the public delegate field reaches the same values.
 */
package com.mc.fastkit.view.shape

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import ui.drawablestate.DrawableState
import shape.DefaultShapeBuilder

/**
 * ShapeDelegate 在线性布局中的辅助类
 *
 *
 * 需要形状辅助功能的线性布局可以使用该类。
 * 该类通过 [ShapedViewDelegate] 托管自身的形状渲染逻辑。
 */
open class ShapedLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ShapeDelegate {

    /**
     * Exposed as a plain public field for Java callers; it is declared before the init block, so
     * Kotlin initializes it first and it already exists when applyToSelf runs.
     */
    @JvmField
    val delegate = ShapedViewDelegate(context, attrs)

    init {
        // Runs from the constructor, so an override of applyToSelf in a subclass executes before
        // that subclass's own fields are initialized.
        applyToSelf() // 直接使用委托类的 applyTo 方法
    }

    /**
     * The returned ShapeDelegate is whatever the delegate returns, which is not necessarily this
     * layout, so chained calls may continue on the delegate.
     */
    override fun setColor(color: String): ShapeDelegate = delegate.setColor(color)
    override fun setCornerRadius(radius: Int): ShapeDelegate = delegate.setCornerRadius(radius)
    override fun getPressedAttrs(): DefaultShapeBuilder = delegate.getPressedAttrs()
    override fun getFocusedAttrs(): DefaultShapeBuilder = delegate.getFocusedAttrs()
    override fun refresh() = delegate.refresh()
    /**
     * Passing a view other than this layout applies the shared delegate's settings to that view as
     * well.
     */
    override fun applyTo(target: View) = delegate.applyTo(target)

    /**
     * Open hook that, by default, applies the delegate to this layout through applyTo.
     */
    open fun applyToSelf() = applyTo(this)

    //region ShapeDelegate 实现，全部委托给 delegate
    override var contentDrawable: Drawable?
        get() = delegate.contentDrawable
        set(value) {
            // These properties have no backing field; each getter and setter reads or writes the
            // delegate directly.
            delegate.contentDrawable = value
        }

    override var contentDrawableDisable: Drawable?
        get() = delegate.contentDrawableDisable
        set(value) {
            delegate.contentDrawableDisable = value
        }

    override var contentDrawableState: Drawable?
        get() = delegate.contentDrawableState
        set(value) {
            delegate.contentDrawableState = value
        }

    override var disableAttrs: DefaultShapeBuilder
        get() = delegate.disableAttrs
        set(value) {
            delegate.disableAttrs = value
        }

    override var normalAttrs: DefaultShapeBuilder
        get() = delegate.normalAttrs
        set(value) {
            delegate.normalAttrs = value
        }

    override var renderMode: Int
        get() = delegate.renderMode
        set(value) {
            delegate.renderMode = value
        }

    override var rippleColor: Int
        get() = delegate.rippleColor
        set(value) {
            delegate.rippleColor = value
        }

    override var rippleMask: Drawable?
        get() = delegate.rippleMask
        set(value) {
            delegate.rippleMask = value
        }

    override var stateAttrs: DefaultShapeBuilder
        get() = delegate.stateAttrs
        set(value) {
            delegate.stateAttrs = value
        }

    override var stateType: DrawableState
        get() = delegate.stateType
        set(value) {
            delegate.stateType = value
        }

    override var useRipple: Boolean
        get() = delegate.useRipple
        set(value) {
            delegate.useRipple = value
        }

    override var isRounded: Boolean
        get() = delegate.isRounded
        set(value) {
            delegate.isRounded = value
        }

    /**
     * Like the setters above, this returns whatever the delegate's method returns, with no extra
     * handling here.
     */
    override fun setStrokeRes(@DrawableRes resId: Int) = delegate.setStrokeRes(resId)
    override fun setStrokeColorRes(@DrawableRes resId: Int) = delegate.setStrokeColorRes(resId)
    override fun setContentDrawable(drawable: Drawable?) = delegate.setContentDrawable(drawable)
    override fun setContentDrawableDisable(drawable: Drawable?) =
        delegate.setContentDrawableDisable(drawable)

    override fun setContentDrawableState(drawable: Drawable?) =
        delegate.setContentDrawableState(drawable)

    override fun setRenderMode(mode: Int) = delegate.setRenderMode(mode)
    override fun setRippleColor(@ColorInt color: Int) = delegate.setRippleColor(color)
    override fun setRippleMask(drawable: Drawable?) = delegate.setRippleMask(drawable)
    override fun setRounded(rounded: Boolean) = delegate.setRounded(rounded)
    override fun setStateType(stateType: DrawableState) = delegate.setStateType(stateType)
    override fun setUseRipple(useRipple: Boolean) = delegate.setUseRipple(useRipple)
    /**
     * The return type is inferred from the delegate's getAttrs, so it changes if that method's
     * return type changes.
     */
    override fun getAttrs() = delegate.getAttrs()
    override fun setStrokeWidthRes(@DrawableRes resId: Int) = delegate.setStrokeWidthRes(resId)
    //endregion ShapeDelegate 实现
}
