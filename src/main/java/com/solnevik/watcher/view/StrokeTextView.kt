/*
 * A TextView that can fill its text with a linear gradient and outline each glyph. The constructor
 * reads the stroke width and colour, plus optional gradient colours, positions and orientation,
 * from XML attributes. onDraw turns the layout's lines into one glyph path, sets the gradient
 * shader on the text paint and lets TextView draw the fill. It then strokes that path on top.
 * strokeWidth and strokeColor are public and take effect on the next draw.
 */
package com.solnevik.watcher.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.mc.fastkit.ext.spToPx
import com.solnevik.watcher.R

open class StrokeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }

    var strokeWidth = spToPx(0.5f)
    var strokeColor = Color.WHITE
    private var gradientColors: String? = null
    private var gradientPositions: String? = null
    private var gradientOrientation = 0


    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView, 0, 0)
        strokeWidth = a.getDimension(R.styleable.StrokeTextView_yl_strokeWidth, spToPx(0.5f))
        strokeColor = a.getColor(R.styleable.StrokeTextView_yl_strokeColor, Color.WHITE)
        gradientColors = a.getString(R.styleable.StrokeTextView_yl_textGradientColor)
        gradientPositions = a.getString(R.styleable.StrokeTextView_yl_textGradientPosition)
        gradientOrientation = a.getInteger(R.styleable.StrokeTextView_yl_textGradientOrientation, 0)
        a.recycle()
    }

    private fun applyGradientShader() {
        // Colours come as a comma-separated list for Color.parseColor. Positions are optional
        // comma-separated floats; when they are null, LinearGradient spaces the colours evenly.
        val colors = gradientColors!!.split(",").map { Color.parseColor(it) }.toIntArray()
        val positions = gradientPositions?.split(",")?.map { it.toFloat() }?.toFloatArray()

        // Orientation 0 runs left to right across the width; any other value runs top to bottom.
        val shader = when (gradientOrientation) {
            0 -> LinearGradient(
                0f,
                0f,
                width.toFloat(),
                0f,
                colors,
                positions,
                Shader.TileMode.CLAMP
            )

            else -> LinearGradient(
                0f,
                0f,
                0f,
                height.toFloat(),
                colors,
                positions,
                Shader.TileMode.CLAMP
            )
        }

        // The shader is rebuilt on every draw, so it always spans the current width or height.
        paint.shader = shader
    }

    override fun onDraw(canvas: Canvas) {
        val textPath = Path()
        if (layout != null && text.isNotEmpty()) {
            // Padding and gravity offset are added to match where TextView draws each line.
            for (i in 0 until layout.lineCount) {
                val left = layout.getLineLeft(i) + paddingLeft
                val baseline = layout.getLineBaseline(i).toFloat() + totalPaddingTop
                val linePath = Path()
                // getLineVisibleEnd leaves trailing whitespace out of the outline.
                paint.getTextPath(text.toString(), layout.getLineStart(i), layout.getLineVisibleEnd(i), left, baseline, linePath)
                textPath.addPath(linePath)
            }
        }

        // Without gradient colours the paint's shader is left as it is.
        if (!gradientColors.isNullOrEmpty()) {
            applyGradientShader()
        }
        super.onDraw(canvas)

        if (strokeWidth > 0 && !textPath.isEmpty) {
            strokePaint.apply {
                strokeWidth = this@StrokeTextView.strokeWidth
                color = strokeColor
                strokeJoin = Paint.Join.ROUND
            }

            val saveCount = canvas.save()
            try {
                // Clipping out the glyphs leaves only the outer half of the stroke visible, so a
                // 2px stroke shows 1px outside the letters and never covers the fill.
                canvas.clipOutPath(textPath)
                canvas.drawPath(textPath, strokePaint)
            } finally {
                // Restoring in finally keeps the clip from leaking into later drawing on this
                // canvas.
                canvas.restoreToCount(saveCount)
            }
        }
    }

}
