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

/**
 * A FrameLayout whose shape background and state handling live in a ShapedViewDelegate built from
 * the same attributes. Every ShapeDelegate member forwards to it, and the layout holds no shape
 * state of its own.
 */
open class ShapedFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ShapeDelegate {

    // Shape委托实例，用于处理自定义绘制逻辑
    @JvmField
    val shapeDelegate = ShapedViewDelegate(context, attrs)

    /**
     * shapeDelegate is declared above, so it exists when initState runs. initState is open, and an
     * override runs before the subclass's own properties are initialized.
     */
    init {
        // 初始化状态
        initState()
    }

    /**
     * The setters here only assign delegate properties; this class triggers no redraw itself.
     */
    override fun setContentDrawable(drawable: Drawable?) {
        shapeDelegate.contentDrawable = drawable
    }

    override fun setContentDrawableDisable(drawable: Drawable?) {
        shapeDelegate.contentDrawableDisable = drawable
    }

    override fun setContentDrawableState(drawable: Drawable?) {
        shapeDelegate.contentDrawableState = drawable
    }

    /**
     * setColor and setColorRes also return the delegate's result rather than this view.
     */
    override fun setColor(color: String): ShapeDelegate {
        return shapeDelegate.setColor(color)
    }

    override fun setColorRes(color: Int): ShapeDelegate {
        return shapeDelegate.setColorRes(color)
    }

    override fun setDisableDrawableRes(@DrawableRes resId: Int) = shapeDelegate.setDisableDrawableRes(resId)

    override fun setRenderMode(mode: Int) {
        shapeDelegate.renderMode = mode
    }

    override fun setRippleColor(color: Int) {
        shapeDelegate.rippleColor = color
    }

    override fun setRippleMask(drawable: Drawable?) {
        shapeDelegate.rippleMask = drawable
    }

    override fun setRounded(animated: Boolean) {
        shapeDelegate.isRounded = animated
    }

    override fun getPressedAttrs(): DefaultShapeBuilder {
        return shapeDelegate.pressedAttrs
    }

    override fun getSelectedAttrs(): DefaultShapeBuilder {
        return shapeDelegate.selectedAttrs
    }

    override fun refreshShape() {
        shapeDelegate.refreshShape()
    }

    override fun bindTarget(target: View) {
        shapeDelegate.bindTarget(target)
    }

    override fun setUseRipple(useRipple: Boolean) {
        shapeDelegate.useRipple = useRipple
    }

    override fun getContentDrawable() = shapeDelegate.contentDrawable

    override fun setStateDrawableRes(@DrawableRes resId: Int) = shapeDelegate.setStateDrawableRes(resId)


    override fun setNormalDrawableRes(@DrawableRes resId: Int) = shapeDelegate.setNormalDrawableRes(resId)

    override fun getContentDrawableDisable() = shapeDelegate.contentDrawableDisable

    override fun getContentDrawableState() = shapeDelegate.contentDrawableState

    override fun getNormalAttrs(): DefaultShapeBuilder {
        return shapeDelegate.normalAttrs
    }

    override fun getStateType(): DrawableState {
        return shapeDelegate.stateType
    }

    override fun getUseRipple(): Boolean {
        return shapeDelegate.useRipple
    }

    /**
     * The with* methods return shapeDelegate's result, so chained calls continue on the delegate,
     * not on this view.
     */
    override fun withUseRipple(useRipple: Boolean): ShapeDelegate {
        return shapeDelegate.withUseRipple(useRipple)
    }

    override fun withContentDrawableState(drawable: Drawable?): ShapeDelegate {
        return shapeDelegate.withContentDrawableState(drawable)
    }

    override fun getRippleMask() = shapeDelegate.rippleMask

    override fun setStateAttrs(value: DefaultShapeBuilder) {
        shapeDelegate.stateAttrs = value
    }

    override fun withRounded(animated: Boolean): ShapeDelegate {
        return shapeDelegate.withRounded(animated)
    }


    override fun getStateAttrs(): DefaultShapeBuilder {
        return shapeDelegate.stateAttrs
    }

    override fun withContentDrawableDisable(drawable: Drawable?): ShapeDelegate {
        return shapeDelegate.withContentDrawableDisable(drawable)
    }


    override fun getRenderMode() = shapeDelegate.renderMode

    override fun setStateType(value: DrawableState) {
        shapeDelegate.stateType = value
    }

    /**
     * This goes straight to shapeDelegate; unlike ShapedEditText, there is no text state to keep
     * in step.
     */
    override fun withStateType(stateType: DrawableState): ShapeDelegate {
        return shapeDelegate.withStateType(stateType)
    }

    override fun setDisableAttrs(value: DefaultShapeBuilder) {
        shapeDelegate.disableAttrs = value
    }

    override fun setNormalAttrs(value: DefaultShapeBuilder) {
        shapeDelegate.normalAttrs = value
    }

    override fun getRippleColor() = shapeDelegate.rippleColor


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


    override fun getCurrentAttrs() = shapeDelegate.currentAttrs

    override fun isRounded() = shapeDelegate.isRounded

    override fun getDisableAttrs(): DefaultShapeBuilder {
        return shapeDelegate.disableAttrs
    }


    /**
     * 初始化状态。此方法将本视图绑定为形状的目标。
     */
    open fun initState() {
        // 将当前视图绑定为形状的目标
        bindTarget(this)
    }

}
