/*
 * Provides an edit box that draws its background shape through a ShapedViewDelegate and its
 * state-based text colors through a StateTextDelegate, and can paint an optional linear gradient
 * over its text. Nearly every ShapeDelegate and StateTextBuilder member is passed to one of the
 * two delegate fields, so apart from the delegates the view holds only the three gradient fields.
 * Construction binds both delegates to this view and reads the gradient and focus attributes, but
 * does not build the shader yet. The gradient is built in onSizeChanged, which calls applyGradient
 * with the new width or height whenever gradientColor is set.
 */
package com.mc.fastkit.view.shape

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatEditText
import com.mc.fastkit.R
import ui.drawablestate.DrawableState
import shape.DefaultShapeBuilder
import com.mc.fastkit.view.statetext.StateTextBuilder
import com.mc.fastkit.view.statetext.StateTextDelegate

/**
 * 支持形状背景与渐变文字的编辑框视图。
 * 实现了ShapeDelegate接口以提供自定义绘制能力，
 * 并实现了StateTextBuilder接口以管理文本状态。
 *
 * @param context 上下文对象，用于访问应用环境信息
 * @param attrs 属性集，从XML布局中获取自定义属性
 * @param defStyleAttr 默认样式属性，应用于视图的默认样式
 *
 * @see ShapeDelegate
 * @see StateTextBuilder
 */
open class ShapedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatEditText(context, attrs, defStyleAttr), ShapeDelegate, StateTextBuilder {

    // 渐变色字符串，用于文本颜色渐变
    @JvmField
    var gradientColor: String? = null

    // 渐变色位置字符串，用于指定渐变色的分布位置
    @JvmField
    var gradientPosition: String? = null

    // 渐变方向，0为水平渐变，其他值为垂直渐变
    @JvmField
    var gradientOrientation: Int = 0

    // Shape委托实例，用于处理自定义绘制逻辑
    @JvmField
    val shapeDelegate = ShapedViewDelegate(context, attrs)

    // 文本状态委托实例，用于处理文本状态管理
    @JvmField
    val textStateDelegate = StateTextDelegate(context, attrs)

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so both delegates
     * already exist here; moving this block above them would make the forwarding calls reach
     * uninitialised fields. Because initState is open, a subclass override runs before that
     * subclass's own fields are initialised.
     */
    init {
        // 初始化状态和读取属性
        initState()
        // readAttrs only stores the gradient strings, because width and height are still zero at
        // this point. A second read of the same styleable then copies focusableInTouchMode onto
        // the view, and defaults it to true when the layout leaves it out.
        readAttrs(attrs)
        // 从布局文件中获取自定义属性
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ShapedEditText,
            0,
            0
        ).apply {
            // 获取是否可获取触摸焦点的属性值
            val touchEnable = getBoolean(
                R.styleable.ShapedEditText_android_focusableInTouchMode,
                true
            )
            // 设置视图是否可获取触摸焦点
            isFocusableInTouchMode = touchEnable
            // Recycled only after the single read; the TypedArray must not be used after this
            // call.
            recycle() // 回收TypedArray对象
        }
    }

    /**
     * This member and each ShapeDelegate member below hand the call to shapeDelegate and return
     * its result unchanged, so a chained call continues on whatever object the delegate returns.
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

    /**
     * Updates the text delegate's state type first, so text colors follow the same state as the
     * background. The explicit super<ShapeDelegate> runs that interface's default body instead of
     * calling shapeDelegate.withStateType directly.
     */
    override fun withStateType(stateType: DrawableState): ShapeDelegate {
        withStateTextStateType(stateType)
        // 使用接口的默认实现
        return super<ShapeDelegate>.withStateType(stateType)
    }

    /**
     * Text color members go to textStateDelegate instead of shapeDelegate.
     */
    override fun setTextColors(
        @ColorInt normal: Int,
        @ColorInt state: Int,
        @ColorInt disable: Int,
    ): StateTextBuilder {
        return textStateDelegate.setTextColors(normal, state, disable)
    }

    override fun setStateDrawableRes(@DrawableRes resId: Int) =
        shapeDelegate.setStateDrawableRes(resId)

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

    override fun withRippleMask(drawable: Drawable?): ShapeDelegate {
        return shapeDelegate.withRippleMask(drawable)
    }

    /**
     * Fixes which view state the text delegate reacts to; initState seeds it from the shape's
     * stateType.
     */
    override fun withStateTextStateType(stateType: DrawableState): StateTextBuilder {
        return textStateDelegate.withStateTextStateType(stateType)
    }

    override fun withTextColorState(@ColorInt color: Int): StateTextBuilder {
        return textStateDelegate.withTextColorState(color)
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

    override fun withStateTextTarget(target: TextView): StateTextBuilder {
        return textStateDelegate.withStateTextTarget(target)
    }

    override fun getCurrentAttrs() = shapeDelegate.getCurrentAttrs()

    override fun withTextColorDisable(@ColorInt color: Int): StateTextBuilder {
        return textStateDelegate.withTextColorDisable(color)
    }

    /**
     * Each property stores nothing in this view and reads and writes straight through to
     * shapeDelegate. The last four properties go to textStateDelegate.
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
     * Backed by textStateDelegate, so it can differ from stateType unless withStateType is used,
     * which sets both.
     */
    override var stateTextStateType: DrawableState
        get() = textStateDelegate.stateTextStateType
        set(value) {
            textStateDelegate.stateTextStateType = value
        }
    override var stateTextTarget: TextView?
        get() = textStateDelegate.stateTextTarget
        set(value) {
            textStateDelegate.stateTextTarget = value
        }
    override var textColorState: Int
        get() = textStateDelegate.textColorState
        set(value) {
            textStateDelegate.textColorState = value
        }
    override var textColorDisable: Int
        get() = textStateDelegate.textColorDisable
        set(value) {
            textStateDelegate.textColorDisable = value
        }

    /**
     * 初始化状态。此方法将本视图绑定为形状的目标，
     * 并将本视图设为状态文字的目标，同步其状态类型。
     *
     * @see .bindTarget 将形状绑定到当前视图。
     * @see .withStateTextTarget 设置状态文字的目标视图为当前视图。
     * @see .withStateTextStateType 设置状态文字的状态类型。
     */
    open fun initState() {
        // 将当前视图绑定为形状的目标
        bindTarget(this)
        // 使用当前视图作为状态文字的目标，并设置其状态类型
        withStateTextTarget(this)
            .withStateTextStateType(stateType)
    }

    /**
     * 从给定的属性集合中读取并加载渐变相关的自定义属性。
     *
     * @param attrs 属性集，可能为null。
     */
    fun readAttrs(attrs: AttributeSet?) {
        // 获取自定义属性数组，并保证在使用后回收资源
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ShapedEditText, 0, 0
        ).apply {
            // getString returns null when the attribute is absent, and that leaves the gradient
            // off, because onSizeChanged checks gradientColor with isNullOrEmpty.
            gradientColor =
                getString(R.styleable.ShapedEditText_mc_textGradientColor) // 获取渐变颜色字符串
            gradientPosition = getString(R.styleable.ShapedEditText_mc_textGradientPosition) // 获取渐变位置字符串
            // 0 selects the horizontal branch in applyGradient, and any other value, such as 1,
            // selects the vertical one.
            gradientOrientation =
                getInteger(R.styleable.ShapedEditText_mc_textGradientOrientation, 0) // 获取渐变方向整数值
            recycle() // 回收TypedArray资源
        }
    }

    /**
     * 应用渐变效果到文本上。
     *
     * 此方法从gradientColor中解析颜色值，从gradientPosition中解析渐变位置，
     * 然后根据gradientOrientation决定渐变方向，并创建相应的LinearGradient对象。
     * 最后，该渐变效果被应用到控件的绘制上，并通过invalidate()方法重新绘制控件。
     */
    fun applyGradient() {
        // 解析颜色字符串，例如 "#FF0000,#00FF00,#0000FF"
        val colors = gradientColor!!.split(",").map { Color.parseColor(it) }.toIntArray()
        // 解析位置字符串，例如 "0.0,0.5,1.0"
        val colorPositions = gradientPosition?.split(",")
            ?.map { it.toFloat() }?.toFloatArray()

        // 根据渐变方向创建不同的渐变效果
        val shader = if (gradientOrientation == 0) {
            // 水平渐变
            LinearGradient(
                0f, 0f, width.toFloat(), 0f,
                colors, colorPositions, Shader.TileMode.CLAMP
            )
        } else {
            // 垂直渐变
            LinearGradient(
                0f, 0f, 0f, height.toFloat(),
                colors, colorPositions, Shader.TileMode.CLAMP
            )
        }

        // 应用渐变效果并刷新控件绘制
        paint.shader = shader
        // Changing the paint's shader does not schedule a redraw by itself, so this call is needed
        // for the new gradient to appear.
        invalidate()
    }

    /**
     * The gradient's end point is the current width or height, so it is rebuilt on every size
     * change. For example, when the view widens from 200 to 400, the horizontal end moves from
     * x=200 to x=400; without the rebuild CLAMP would fill the extra 200 pixels with the last
     * color. The override is made public, which widens it from protected.
     */
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 在尺寸变化后应用渐变
        if (!gradientColor.isNullOrEmpty()) {
            // Only reached when gradientColor is non-empty, which keeps the !! in applyGradient
            // from throwing. Entries are split on commas without trimming, and Color.parseColor
            // throws IllegalArgumentException for an entry it cannot read. A position list, when
            // given, must have as many entries as there are colors. With no positions the colors
            // spread evenly: "#FF0000,#00FF00,#0000FF" across a width of 300 puts pure green at
            // x=150.
            applyGradient()
        }
    }
}
