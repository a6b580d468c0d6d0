/*
 * Provides a FrameLayout whose background shape, ripple and per-state drawables are all handled by
 * a ShapedViewDelegate. Every ShapeDelegate method and property is forwarded to the shapeDelegate
 * field, so the layout holds no shape state of its own and reads and writes it through the
 * delegate. Construction binds the delegate to this view through initState. After that, callers
 * configure the shape through the forwarded builders or properties, and call refreshShape so that
 * the delegate can apply the change.
 */
package com.mc.fastkit.view.shape

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import ui.drawablestate.DrawableState
import shape.DefaultShapeBuilder

open class ShapedFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ShapeDelegate {

    // Shape委托实例，用于处理自定义绘制逻辑
    @JvmField
    val shapeDelegate = ShapedViewDelegate(context, attrs)

    /**
     * Runs after the shapeDelegate initialiser, so bindTarget has a delegate to reach. Because
     * initState is open, a subclass override runs here before that subclass's own fields are
     * initialised.
     */
    init {
        // 初始化状态
        initState()
    }

    /**
     * This call and every ShapeDelegate member below hand the call to shapeDelegate and return its
     * result unchanged, so chained calls continue on whatever object the delegate returns, not
     * necessarily this layout.
     */
    override fun setColor(color: String): ShapeDelegate {
        return shapeDelegate.setColor(color)
    }

    override fun setColorRes(color: Int): ShapeDelegate {
        return shapeDelegate.setColorRes(color)
    }

    override fun setDisableDrawableRes(@DrawableRes resId: Int) = shapeDelegate.setDisableDrawableRes(resId)

    override fun getPressedAttrs(): DefaultShapeBuilder {
        return shapeDelegate.getPressedAttrs()
    }

    override fun getSelectedAttrs(): DefaultShapeBuilder {
        return shapeDelegate.getSelectedAttrs()
    }

    override fun refreshShape() {
        shapeDelegate.refreshShape()
    }

    override fun bindTarget(target: View) {
        shapeDelegate.bindTarget(target)
    }

    override fun setStateDrawableRes(@DrawableRes resId: Int) = shapeDelegate.setStateDrawableRes(resId)

    override fun setNormalDrawableRes(@DrawableRes resId: Int) = shapeDelegate.setNormalDrawableRes(resId)

    override fun withUseRipple(useRipple: Boolean): ShapeDelegate {
        return shapeDelegate.withUseRipple(useRipple)
    }

    override fun withContentDrawableState(drawable: Drawable?): ShapeDelegate {
        return shapeDelegate.withContentDrawableState(drawable)
    }

    override fun withRounded(animated: Boolean): ShapeDelegate {
        return shapeDelegate.withRounded(animated)
    }

    override fun withContentDrawableDisable(drawable: Drawable?): ShapeDelegate {
        return shapeDelegate.withContentDrawableDisable(drawable)
    }

    /**
     * This view has no text delegate to keep in step, so the call goes straight to shapeDelegate.
     */
    override fun withStateType(stateType: DrawableState): ShapeDelegate {
        return shapeDelegate.withStateType(stateType)
    }

    override fun withRippleMask(drawable: Drawable?): ShapeDelegate {
        return shapeDelegate.withRippleMask(drawable)
    }

    override fun withContentDrawable(drawable: Drawable?): ShapeDelegate {
        return shapeDelegate.withContentDrawable(drawable)
    }

    override fun withRippleColor(@ColorInt color: Int): ShapeDelegate {
        return shapeDelegate.withRippleColor(color)
    }

    override fun withRenderMode(mode: Int): ShapeDelegate {
        return shapeDelegate.withRenderMode(mode)
    }

    /**
     * The return type is inferred from the delegate's getCurrentAttrs.
     */
    override fun getCurrentAttrs() = shapeDelegate.getCurrentAttrs()

    /**
     * Each property is a pass-through: the getter and the setter read and write the delegate's
     * field, and the layout stores nothing itself.
     */
    override var isRounded: Boolean
        get() = shapeDelegate.isRounded
        set(value) {
            shapeDelegate.isRounded = value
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
    override var contentDrawable: Drawable?
        get() = shapeDelegate.contentDrawable
        set(value) {
            shapeDelegate.contentDrawable = value
        }
    override var contentDrawableState: Drawable?
        get() = shapeDelegate.contentDrawableState
        set(value) {
            shapeDelegate.contentDrawableState = value
        }
    override var contentDrawableDisable: Drawable?
        get() = shapeDelegate.contentDrawableDisable
        set(value) {
            shapeDelegate.contentDrawableDisable = value
        }
    override var renderMode: Int
        get() = shapeDelegate.renderMode
        set(value) {
            shapeDelegate.renderMode = value
        }
    override var stateType: DrawableState
        get() = shapeDelegate.stateType
        set(value) {
            shapeDelegate.stateType = value
        }
    override var normalAttrs: DefaultShapeBuilder
        get() = shapeDelegate.normalAttrs
        set(value) {
            shapeDelegate.normalAttrs = value
        }
    override var stateAttrs: DefaultShapeBuilder
        get() = shapeDelegate.stateAttrs
        set(value) {
            shapeDelegate.stateAttrs = value
        }
    override var disableAttrs: DefaultShapeBuilder
        get() = shapeDelegate.disableAttrs
        set(value) {
            shapeDelegate.disableAttrs = value
        }
    override var useRipple: Boolean
        get() = shapeDelegate.useRipple
        set(value) {
            shapeDelegate.useRipple = value
        }

    /**
     * 初始化状态。此方法将本视图绑定为形状的目标。
     */
    open fun initState() {
        // 将当前视图绑定为形状的目标
        bindTarget(this)
    }

}
