package com.solnevik.watcher.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.solnevik.watcher.R

/**
 * 在文本中目标文字下方画一条横线的 TextView（目标文字可跨行）
 */
class BottomLineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var lineHeight = 0f
    private var targetText: String? = null

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BottomLineTextView)
        linePaint.color = ta.getColor(R.styleable.BottomLineTextView_bottomLineColor, currentTextColor)
        lineHeight = ta.getDimension(
            R.styleable.BottomLineTextView_bottomLineHeight,
            2 * resources.displayMetrics.density
        )
        targetText = ta.getString(R.styleable.BottomLineTextView_targetText)
        ta.recycle()
    }

    fun setTargetText(text: String?) {
        targetText = text
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val target = targetText
        val layout = layout
        if (target.isNullOrEmpty() || layout == null) return
        val start = text.indexOf(target)
        if (start < 0) return
        val end = start + target.length
        for (line in layout.getLineForOffset(start)..layout.getLineForOffset(end)) {
            val lineStart = maxOf(start, layout.getLineStart(line))
            val lineEnd = minOf(end, layout.getLineEnd(line))
            if (lineStart >= lineEnd) continue
            val left = layout.getPrimaryHorizontal(lineStart)
            val right = if (lineEnd == layout.getLineEnd(line)) layout.getLineRight(line)
            else layout.getPrimaryHorizontal(lineEnd)
            val bottom = layout.getLineBaseline(line) + paint.descent()
            canvas.drawRect(
                totalPaddingLeft + left,
                totalPaddingTop + bottom - lineHeight,
                totalPaddingLeft + right,
                totalPaddingTop + bottom,
                linePaint
            )
        }
    }
}
