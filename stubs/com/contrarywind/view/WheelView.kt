// Stand-in for Android-PickerView's wheel (com.contrarywind:wheelview, not served): a vertical picker drawing its adapter's items; a drag moves the selection.
package com.contrarywind.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.listener.OnItemSelectedListener
import kotlin.math.abs
import kotlin.math.roundToInt

open class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var textSize = 16 * resources.displayMetrics.scaledDensity
    private var textColorOut = Color.GRAY
    private var textColorCenter = Color.BLACK
    private var alphaGradient = false
    private var visibleCount = 5
    private var lineSpacing = 1.6f
    private var listener: OnItemSelectedListener? = null
    private var downY = 0f
    private var dragOffset = 0f

    var adapter: WheelAdapter<*>? = null
        set(value) {
            field = value
            currentItem = currentItem.coerceIn(0, maxOf(0, (value?.getItemsCount() ?: 1) - 1))
            requestLayout()
            invalidate()
        }

    var currentItem: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    fun setTextSize(size: Float) {
        textSize = size * resources.displayMetrics.scaledDensity
        requestLayout()
        invalidate()
    }

    fun setTextColorOut(color: Int) {
        textColorOut = color
        invalidate()
    }

    fun setTextColorCenter(color: Int) {
        textColorCenter = color
        invalidate()
    }

    fun setTypeface(typeface: Typeface?) {
        paint.typeface = typeface
        invalidate()
    }

    fun setDividerColor(color: Int) {
        dividerPaint.color = color
        invalidate()
    }

    fun setAlphaGradient(gradient: Boolean) {
        alphaGradient = gradient
        invalidate()
    }

    fun setItemsVisibleCount(count: Int) {
        visibleCount = if (count % 2 == 0) count + 1 else count
        requestLayout()
    }

    fun setLineSpacingMultiplier(multiplier: Float) {
        lineSpacing = multiplier
        requestLayout()
    }

    private var gravity = Gravity.CENTER

    fun setGravity(gravity: Int) {
        this.gravity = gravity
        invalidate()
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }

    private val itemHeight: Float get() = textSize * lineSpacing

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (itemHeight * visibleCount).roundToInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val adapter = adapter ?: return
        val count = adapter.getItemsCount()
        val centerY = height / 2f
        paint.textSize = textSize
        val half = visibleCount / 2
        for (offset in -half - 1..half + 1) {
            val index = currentItem + offset
            if (index !in 0 until count) continue
            val y = centerY + offset * itemHeight + dragOffset
            val distance = abs(y - centerY) / itemHeight
            paint.color = if (distance < 0.5f) textColorCenter else textColorOut
            if (alphaGradient) paint.alpha = (255 * (1f - distance / (half + 1))).coerceIn(0f, 255f).toInt()
            val baseline = y - (paint.descent() + paint.ascent()) / 2
            val text = adapter.getItem(index).toString()
            val x = when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.LEFT, Gravity.START -> paddingLeft + paint.measureText(text) / 2
                Gravity.RIGHT, Gravity.END -> width - paddingRight - paint.measureText(text) / 2
                else -> width / 2f
            }
            canvas.drawText(text, x, baseline, paint)
        }
        canvas.drawLine(0f, centerY - itemHeight / 2, width.toFloat(), centerY - itemHeight / 2, dividerPaint)
        canvas.drawLine(0f, centerY + itemHeight / 2, width.toFloat(), centerY + itemHeight / 2, dividerPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val count = adapter?.getItemsCount() ?: return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> downY = event.y
            MotionEvent.ACTION_MOVE -> {
                dragOffset = event.y - downY
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val steps = (-(event.y - downY) / itemHeight).roundToInt()
                dragOffset = 0f
                val target = (currentItem + steps).coerceIn(0, maxOf(0, count - 1))
                currentItem = target
                listener?.onItemSelected(target)
            }
        }
        return true
    }
}
