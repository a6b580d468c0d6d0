package com.solnevik.watcher.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import com.solnevik.watcher.R

/**
 * 开关按钮：点击切换选中状态，滑块带动画
 */
class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Checkable {

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(view: SwitchButton, isChecked: Boolean)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val checkedColor: Int
    private val uncheckColor: Int
    private val buttonColor: Int
    private val density = resources.displayMetrics.density

    private var checked = false

    // 滑块位置 0 = 关，1 = 开
    private var fraction = 0f
    private var animator: ValueAnimator? = null
    private var listener: OnCheckedChangeListener? = null

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton)
        checkedColor = ta.getColor(R.styleable.SwitchButton_sb_checked_color, Color.parseColor("#FF51D367"))
        uncheckColor = ta.getColor(R.styleable.SwitchButton_sb_uncheck_color, Color.parseColor("#FFDDDDDD"))
        buttonColor = ta.getColor(R.styleable.SwitchButton_sb_button_color, Color.WHITE)
        checked = ta.getBoolean(R.styleable.SwitchButton_sb_checked, false)
        ta.recycle()
        fraction = if (checked) 1f else 0f
        isClickable = true
        setOnClickListener { toggle(true) }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        setChecked(checked, false)
    }

    override fun toggle() = toggle(true)

    fun toggle(animate: Boolean) = setChecked(!checked, animate)

    private fun setChecked(checked: Boolean, animate: Boolean) {
        if (this.checked == checked) return
        this.checked = checked
        animator?.cancel()
        val target = if (checked) 1f else 0f
        if (animate && isAttachedToWindow) {
            animator = ValueAnimator.ofFloat(fraction, target).setDuration(200).apply {
                addUpdateListener {
                    fraction = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        } else {
            fraction = target
            invalidate()
        }
        listener?.onCheckedChanged(this, checked)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize((52 * density).toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((32 * density).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = (width - paddingLeft - paddingRight).toFloat()
        val h = (height - paddingTop - paddingBottom).toFloat()
        if (w <= 0 || h <= 0) return
        val radius = h / 2
        rect.set(paddingLeft.toFloat(), paddingTop.toFloat(), paddingLeft + w, paddingTop + h)
        paint.color = if (fraction >= 0.5f) checkedColor else uncheckColor
        canvas.drawRoundRect(rect, radius, radius, paint)
        val inset = 2 * density
        val cx = paddingLeft + radius + (w - h) * fraction
        paint.color = buttonColor
        canvas.drawCircle(cx, paddingTop + radius, radius - inset, paint)
    }
}
