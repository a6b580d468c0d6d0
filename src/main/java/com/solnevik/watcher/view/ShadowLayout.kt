/*
 * Draws a rounded drop shadow behind its children by painting it into a bitmap that becomes the
 * view's background. Corner radius, shadow radius, colour and offsets are read once from XML
 * attributes. The same values set symmetric padding, which keeps children inside the shadowed
 * area. A full-size bitmap is redrawn after every layout with non-empty bounds. A size change also
 * builds one, but only while no background exists yet.
 */
package com.solnevik.watcher.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import com.solnevik.watcher.R
import kotlin.jvm.JvmOverloads
import kotlin.math.abs

class ShadowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?=null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Dimensions are in pixels as resolved by getDimension, and shadowColor is an ARGB int whose
     * default 0 is fully transparent.
     */
    private var cornerRadius: Float = 0f
    private var shadowRadius: Float = 0f
    private var shadowColor: Int = 0
    private var shadowDx: Float = 0f
    private var shadowDy: Float = 0f

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout)
        cornerRadius = ta.getDimension(R.styleable.ShadowLayout_sl_cornerRadius, 0f)
        shadowRadius = ta.getDimension(R.styleable.ShadowLayout_sl_shadowRadius, 0f)
        shadowColor = ta.getColor(R.styleable.ShadowLayout_sl_shadowColor, 0x0)
        shadowDx = ta.getDimension(R.styleable.ShadowLayout_sl_dx, 0f)
        shadowDy = ta.getDimension(R.styleable.ShadowLayout_sl_dy, 0f)
        ta.recycle()
        // Each side's padding covers the blur plus the offset's magnitude, with the sign dropped.
        // For example, radius 8 and dy -4 give 12 px on both top and bottom.
        val realPaddingX = (shadowRadius + abs(shadowDx)).toInt()
        val realPaddingY = (shadowRadius + abs(shadowDy)).toInt()
        this.setPadding(realPaddingX, realPaddingY, realPaddingX, realPaddingY)
    }

    private fun updateBackground(w: Int, h: Int) {
        val bitmap =
            createShadowBitmap(w, h, shadowRadius, shadowColor, cornerRadius, shadowDx, shadowDy)
        this.background = BitmapDrawable(resources, bitmap)
    }

    /**
     * Overridden to 0 so the bitmap background's intrinsic size is never used as a minimum during
     * measurement.
     */
    override fun getSuggestedMinimumHeight(): Int {
        return 0
    }

    override fun getSuggestedMinimumWidth(): Int {
        return 0
    }

    /**
     * Rebuilt after every layout with non-empty bounds so the bitmap matches the current size.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val modelWidth = right - left
        val modelHeight = bottom - top
        if (modelWidth > 0 && modelHeight > 0) {
            updateBackground(modelWidth, modelHeight)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            // This only fills in a missing background; onLayout performs every later rebuild.
            if (background == null) {
                updateBackground(w, h)
            }
        }
    }
    private fun createShadowBitmap(
        shadowWidth: Int,
        shadowHeight: Int,
        shadowRadius: Float,
        shadowColor: Int,
        cornerRadius: Float,
        dx: Float, dy: Float, fillColor: Int = Color.TRANSPARENT
    ): Bitmap {
        // The bitmap covers the whole view, padding included.
        val output = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        // The shape is inset by shadowRadius on each side so the blur stays inside the bitmap.
        val shadowRect = RectF(
            shadowRadius,
            shadowRadius,
            shadowWidth - shadowRadius,
            shadowHeight - shadowRadius
        )
        // Both branches shrink the rect by the offset's magnitude at top and bottom, so the shape
        // stays centred and only the shadow layer moves. For example, height 100, radius 8 and dy
        // -4 give top 12 and bottom 88.
        if (dy > 0) {
            shadowRect.top = shadowRect.top + dy
            shadowRect.bottom = shadowRect.bottom - dy
        } else if (dy < 0) {
            shadowRect.top = shadowRect.top + abs(dy)
            shadowRect.bottom = shadowRect.bottom - abs(dy)
        }
        if (dx > 0) {
            shadowRect.left = shadowRect.left + dx
            shadowRect.right = shadowRect.right - dx
        } else if (dx < 0) {
            shadowRect.left = shadowRect.left + abs(dx)
            shadowRect.right = shadowRect.right - abs(dx)
        }
        val shadowPaint = Paint()
        shadowPaint.isAntiAlias = true
        // updateBackground never passes fillColor, so the rounded shape itself is filled
        // transparent.
        shadowPaint.color = fillColor
        shadowPaint.style = Paint.Style.FILL
        // 编辑器预览时不绘制阴影
        if (!isInEditMode) {
            shadowPaint.setShadowLayer(
                shadowRadius,
                dx,
                dy,
                shadowColor
            )
        }
        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint)
        return output
    }

}
