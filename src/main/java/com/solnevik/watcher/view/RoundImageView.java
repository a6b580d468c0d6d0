/*
 * Draws an image view with separately rounded corners and an optional solid border. It renders the
 * normal image drawing into an off-screen bitmap, erases the corners and padding from it, strokes
 * the border and copies the result to the real canvas. init or the fluent setters supply radii,
 * border width and colour in pixels, plus a width:height ratio that onMeasure uses to fix one side
 * from the other. onSizeChanged caches padding and content size, and every corner, edge and border
 * helper computes its geometry from those cached values.
 */
package com.solnevik.watcher.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

import com.solnevik.watcher.R;

public class RoundImageView extends AppCompatImageView {

    /**
     * maskPaint erases with DST_OUT, bitmapPaint copies the finished bitmap to the real canvas,
     * and borderPaint strokes and fills the border; init builds all three.
     */
    public Paint maskPaint;
    public Paint bitmapPaint;
    public Paint borderPaint;

    public float topLeftRadius = 0;
    public float topRightRadius = 0;
    public float bottomLeftRadius = 0;
    public float bottomRightRadius = 0;

    // 边框宽度
    public float borderWidth = 0;
    public int borderColor = Color.WHITE;

    /**
     * Raw layout_width and layout_height from XML, where -1 means match_parent and -2
     * wrap_content, otherwise pixels. layoutRatio is width divided by height, and 0 means no
     * ratio.
     */
    public float layoutWidth;
    public float layoutHeight;
    public float layoutRatio = 0f;

    /**
     * Padding as cached by onSizeChanged; the drawing helpers read these fields, not the view's
     * getters.
     */
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;

    // 内容宽度
    public float contentWidth;
    // 内容高度
    public float contentHeight;


    public RoundImageView(Context context) {
        super(context);
        init(context, null);
    }


    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Converts dp to pixels with the display metrics, e.g. 8 dp at density 2.0 gives 16 px.
     */
    public final float dipToPx(float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dip, getResources().getDisplayMetrics());
    }

    /**
     * Takes the radius in dp and applies it to all four corners, e.g. setRadius(10) at density 3
     * sets each to 30 px; returns this for chaining.
     */
    public RoundImageView setRadius(float radius) {
        radius = dipToPx(radius);
        this.topLeftRadius = radius;
        this.topRightRadius = radius;
        this.bottomLeftRadius = radius;
        this.bottomRightRadius = radius;
        invalidate();
        return this;
    }

    /**
     * 设置四角的圆角大小
     *
     * @param topLeftRadius     左上圆角大小
     * @param topRightRadius    右上圆角大小
     * @param bottomLeftRadius  左下圆角大小
     * @param bottomRightRadius 右下圆角大小
     */
    public RoundImageView setCornerRadii(float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
        this.topLeftRadius = dipToPx(topLeftRadius);
        this.topRightRadius = dipToPx(topRightRadius);
        this.bottomLeftRadius = dipToPx(bottomLeftRadius);
        this.bottomRightRadius = dipToPx(bottomRightRadius);
        invalidate();
        return this;
    }

    /**
     * Returns without repainting when the colour is unchanged; otherwise borderPaint is updated as
     * well, since draw takes the colour only from that paint.
     */
    public RoundImageView setBorderColor(@ColorInt int borderColor) {
        if (this.borderColor == borderColor) {
            return this;
        }
        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        invalidate();
        return this;
    }

    /**
     * The comparison uses the converted pixel value, so passing the current width again in dp
     * returns without invalidating.
     */
    public RoundImageView setBorderWidth(float borderWidth) {
        borderWidth = dipToPx(borderWidth);
        if (this.borderWidth == borderWidth) {
            return this;
        }
        this.borderWidth = borderWidth;
        invalidate();
        return this;
    }

    /**
     * The spec passes through untouched only when both layout dimensions are wrap_content.
     * Otherwise a positive layoutRatio may replace one spec with an EXACTLY spec derived from the
     * other side.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize;
        int heightSize;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // match_parent (-1) is replaced by this pass's width size, so the ratio branches below see
        // it as a known positive size.
        if (layoutWidth == -1) {
            layoutWidth = widthSize;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (layoutHeight == -1) {
            layoutHeight = heightSize;
        }
        if (layoutWidth == -2 && layoutHeight == -2) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Width takes priority. If it is unset or not exact and the height is known, it is
            // derived from the height; otherwise a non-exact height is derived from an exact
            // width. With ratio "16:9" and an exact width of 320, the height becomes 180.
            if (layoutRatio > 0) {
                // This branch uses layoutHeight, the XML or match_parent height, not heightSize;
                // with layoutHeight 300 and ratio 4:3 the width spec becomes EXACTLY 400.
                // wrap_content (-2) is not positive, so it never drives this branch.
                if (layoutHeight > 0 && (layoutWidth == 0 || widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED)) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (layoutHeight * layoutRatio), MeasureSpec.EXACTLY);
                } else if (widthMode == MeasureSpec.EXACTLY && (layoutHeight == 0 || heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED)) {
                    // The int cast truncates, e.g. width 100 at ratio 3:1 gives height 33.
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthSize / layoutRatio), MeasureSpec.EXACTLY);
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
        contentWidth = w - paddingLeft - paddingRight;
        contentHeight = h - paddingTop - paddingBottom;
    }

    /**
     * Reads the styled attributes when the view is inflated from XML. Per-corner attributes
     * default to the current field values, so corners with no attribute keep 0.
     */
    public final void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            // getLayoutDimension returns -1 or -2 for match_parent or wrap_content, which is what
            // onMeasure tests for.
            layoutWidth = ta.getLayoutDimension(R.styleable.RoundImageView_android_layout_width, 0);
            layoutHeight = ta.getLayoutDimension(R.styleable.RoundImageView_android_layout_height, 0);
            float radius = ta.getDimensionPixelSize(R.styleable.RoundImageView_radius, 0);
            topLeftRadius = ta.getDimensionPixelSize(R.styleable.RoundImageView_topLeftRadius, (int) topLeftRadius);
            topRightRadius = ta.getDimensionPixelSize(R.styleable.RoundImageView_topRightRadius, (int) topRightRadius);
            bottomLeftRadius = ta.getDimensionPixelSize(R.styleable.RoundImageView_bottomLeftRadius, (int) bottomLeftRadius);
            bottomRightRadius = ta.getDimensionPixelSize(R.styleable.RoundImageView_bottomRightRadius, (int) bottomRightRadius);
            borderWidth = ta.getDimensionPixelSize(R.styleable.RoundImageView_borderWidth, (int) borderWidth);
            borderColor = ta.getColor(R.styleable.RoundImageView_borderColor, borderColor);

            // The ratio is written width:height, e.g. "16:9" gives about 1.778. Text without a
            // colon leaves the ratio at 0, parts after the second are ignored, and a non-numeric
            // part makes parseFloat throw NumberFormatException.
            String ratioText = ta.getString(R.styleable.RoundImageView_layoutRatio);
            if (!TextUtils.isEmpty(ratioText)) {
                String[] split = ratioText.split(":");
                if (split.length >= 2) {
                    layoutRatio = Float.parseFloat(split[0]) / Float.parseFloat(split[1]);
                }
            }

            ta.recycle();

            // radius was read before recycle. A positive shared radius overrides every per-corner
            // attribute.
            if (radius > 0) {
                topLeftRadius = radius;
                topRightRadius = radius;
                bottomLeftRadius = radius;
                bottomRightRadius = radius;
            }
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            float radius = density * 0;
            topLeftRadius *= density;
            topRightRadius *= density;
            bottomLeftRadius *= density;
            bottomRightRadius *= density;
            if (radius > 0) {
                topLeftRadius = radius;
                topRightRadius = radius;
                bottomLeftRadius = radius;
                bottomRightRadius = radius;
            }
        }

        // DST_OUT keeps the destination only where the source is transparent, so painting with
        // this opaque paint clears those pixels; the white never reaches the image.
        maskPaint = new Paint();
        maskPaint.setColor(Color.WHITE);
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Bitmap.createBitmap rejects zero or negative sizes, so a view with no size draws
        // directly without masking.
        if (width <= 0 || height <= 0) {
            super.draw(canvas);
        } else {
            // ARGB_8888 has an alpha channel, which DST_OUT needs in order to leave transparent
            // pixels.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(bitmap);
            // The corner shapes erase everything outside each positive radius, and the edge strips
            // clear the padding band between corners. Together they clear the whole padding ring,
            // so the image shows only inside the content box; with zero padding the strips erase
            // nothing.
            super.draw(bitmapCanvas);

            // 绘制四个圆角部分
            if (topLeftRadius > 0) {
                drawLiftUp(bitmapCanvas);
            }
            if (topRightRadius > 0) {
                drawRightUp(bitmapCanvas);
            }
            if (bottomLeftRadius > 0) {
                drawLiftDown(bitmapCanvas);
            }
            if (bottomRightRadius > 0) {
                drawRightDown(bitmapCanvas);
            }
            // 绘制四个边框
            drawTopEdge(bitmapCanvas);
            drawRightEdge(bitmapCanvas);
            drawBottomEdge(bitmapCanvas);
            drawLeftEdge(bitmapCanvas);


            if (borderWidth > 0) {
                // Arcs are stroked, and a stroke is centred on its path, which the border helpers
                // allow for.
                borderPaint.setStrokeWidth(borderWidth);
                borderPaint.setStyle(Paint.Style.STROKE);
                drawTopLeftBorder(bitmapCanvas);
                drawTopRightBorder(bitmapCanvas);
                drawBottomRightBorder(bitmapCanvas);
                drawBottomLeftBorder(bitmapCanvas);
                // Width and style go back to 0 and FILL because the straight pieces are filled
                // rectangles. These lie just outside the content box, inside the padding, so they
                // show only where the padding is at least borderWidth.
                borderPaint.setStrokeWidth(0);
                borderPaint.setStyle(Paint.Style.FILL);

                // 绘制四个边框
                drawTopBorder(bitmapCanvas);
                drawRightBorder(bitmapCanvas);
                drawBottomBorder(bitmapCanvas);
                drawLeftBorder(bitmapCanvas);
            }

            canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
            bitmap.recycle();
        }
    }

    /**
     * Erases the area between the view's top-left corner and a quarter circle of radius
     * topLeftRadius set in the content box's top-left corner. The path runs out to the view edge
     * and back to the arc's top point, and arcTo sweeps -90 degrees from top to left, ending where
     * the path began. With no padding and radius 20, it removes the notch outside the arc in the
     * 20 by 20 corner square.
     */
    public final void drawLiftUp(Canvas canvas) {
        android.graphics.Path path = new android.graphics.Path();
        path.moveTo(paddingLeft, paddingTop + topLeftRadius);
        path.lineTo(0, paddingTop + topLeftRadius);
        path.lineTo(0, 0);
        path.lineTo(paddingLeft + topLeftRadius, 0);
        path.lineTo(paddingLeft + topLeftRadius, paddingTop);
        path.arcTo(new RectF(paddingLeft, paddingTop, paddingLeft + topLeftRadius * 2, paddingTop + topLeftRadius * 2), -90, -90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    /**
     * Mirror of the top-left case: the arc sweeps +90 degrees from the top point to the right-hand
     * point of an oval that ends at the content box's right edge.
     */
    public final void drawRightUp(Canvas canvas) {
        android.graphics.Path path = new android.graphics.Path();
        path.moveTo(paddingLeft + contentWidth, paddingTop + topRightRadius);
        path.lineTo(paddingLeft + contentWidth + paddingRight, paddingTop + topRightRadius);
        path.lineTo(paddingLeft + contentWidth + paddingRight, 0);
        path.lineTo(paddingLeft + contentWidth - topRightRadius, 0);
        path.lineTo(paddingLeft + contentWidth - topRightRadius, paddingTop);
        path.arcTo(new RectF(paddingLeft + contentWidth - topRightRadius * 2, paddingTop, paddingLeft + contentWidth, paddingTop + topRightRadius * 2), -90, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    /**
     * Bottom-left counterpart: the arc starts at 90 degrees, the bottom, and sweeps 90 more to the
     * left side.
     */
    public final void drawLiftDown(Canvas canvas) {
        android.graphics.Path path = new android.graphics.Path();
        path.moveTo(paddingLeft, paddingTop + contentHeight - bottomLeftRadius);
        path.lineTo(0, paddingTop + contentHeight - bottomLeftRadius);
        path.lineTo(0, paddingTop + contentHeight + paddingBottom);
        path.lineTo(paddingLeft + bottomLeftRadius, paddingTop + contentHeight + paddingBottom);
        path.lineTo(paddingLeft + bottomLeftRadius, paddingTop + contentHeight);
        path.arcTo(new RectF(paddingLeft, paddingTop + contentHeight - bottomLeftRadius * 2, paddingLeft + bottomLeftRadius * 2, paddingTop + contentHeight), 90, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    /**
     * Bottom-right counterpart: the arc starts at 0 degrees, the right side, which equals the
     * path's last point, so arcTo adds no connecting line.
     */
    public final void drawRightDown(Canvas canvas) {
        android.graphics.Path path = new android.graphics.Path();
        path.moveTo(paddingLeft + contentWidth - bottomRightRadius, paddingTop + contentHeight);
        path.lineTo(paddingLeft + contentWidth - bottomRightRadius, paddingTop + contentHeight + paddingBottom);
        path.lineTo(paddingLeft + contentWidth + paddingRight, paddingTop + contentHeight + paddingBottom);
        path.lineTo(paddingLeft + contentWidth + paddingRight, paddingTop + contentHeight - bottomRightRadius);
        path.lineTo(paddingLeft + contentWidth, paddingTop + contentHeight - bottomRightRadius);
        path.arcTo(new RectF(paddingLeft + contentWidth - bottomRightRadius * 2, paddingTop + contentHeight - bottomRightRadius * 2, paddingLeft + contentWidth, paddingTop + contentHeight), 0, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    /**
     * Each edge strip ends at the neighbouring corners' radii, so it meets the corner shapes
     * without gaps or overlap.
     */
    public final void drawTopEdge(Canvas canvas) {
        canvas.drawRect(paddingLeft + topLeftRadius, 0, paddingLeft + contentWidth - topRightRadius, paddingTop, maskPaint);
    }

    public final void drawRightEdge(Canvas canvas) {
        canvas.drawRect(paddingLeft + contentWidth, paddingTop + topRightRadius, paddingLeft + contentWidth + paddingRight, paddingTop + contentHeight - bottomRightRadius, maskPaint);
    }

    public final void drawBottomEdge(Canvas canvas) {
        canvas.drawRect(paddingLeft + bottomLeftRadius, paddingTop + contentHeight, paddingLeft + contentWidth - bottomRightRadius, paddingTop + contentHeight + paddingBottom, maskPaint);
    }

    public final void drawLeftEdge(Canvas canvas) {
        canvas.drawRect(0, paddingTop + topLeftRadius, paddingLeft, paddingTop + contentHeight - bottomLeftRadius, maskPaint);
    }

    /**
     * The oval is the corner's arc oval grown by half the border width, so the centred stroke
     * reaches from the rounded content edge outward by borderWidth. With a radius of 0, the
     * stroked quarter circle fills the square where the top and left border bands meet.
     */
    public final void drawTopLeftBorder(Canvas canvas) {
        RectF borderRectF = new RectF(paddingLeft - borderWidth / 2, paddingTop - borderWidth / 2, paddingLeft + topLeftRadius * 2 + borderWidth / 2, paddingTop + topLeftRadius * 2 + borderWidth / 2);
        canvas.drawArc(borderRectF, -90, -90, false, borderPaint);
    }

    /**
     * Angles run clockwise from the positive x axis, so -90 with sweep 90 goes from the oval's top
     * to its right side.
     */
    public final void drawTopRightBorder(Canvas canvas) {
        RectF borderRectF = new RectF(paddingLeft + contentWidth - topRightRadius * 2 - borderWidth / 2, paddingTop - borderWidth / 2, paddingLeft + contentWidth + borderWidth / 2, paddingTop + topRightRadius * 2 + borderWidth / 2);
        canvas.drawArc(borderRectF, -90, 90, false, borderPaint);
    }

    public final void drawBottomRightBorder(Canvas canvas) {
        RectF borderRectF = new RectF(paddingLeft + contentWidth - bottomRightRadius * 2 - borderWidth / 2, paddingTop + contentHeight - bottomRightRadius * 2 - borderWidth / 2, paddingLeft + contentWidth + borderWidth / 2, paddingTop + contentHeight + borderWidth / 2);
        canvas.drawArc(borderRectF, 0, 90, false, borderPaint);
    }

    public final void drawBottomLeftBorder(Canvas canvas) {
        RectF borderRectF = new RectF(paddingLeft - borderWidth / 2, paddingTop + contentHeight - bottomLeftRadius * 2 - borderWidth / 2, paddingLeft + bottomLeftRadius * 2 + borderWidth / 2, paddingTop + contentHeight + borderWidth / 2);
        canvas.drawArc(borderRectF, 90, 90, false, borderPaint);
    }

    /**
     * A filled band of thickness borderWidth directly above the content box, spanning between the
     * two top corner arcs.
     */
    public final void drawTopBorder(Canvas canvas) {
        canvas.drawRect(paddingLeft + topLeftRadius, paddingTop - borderWidth, paddingLeft + contentWidth - topRightRadius, paddingTop, borderPaint);
    }

    public final void drawRightBorder(Canvas canvas) {
        canvas.drawRect(paddingLeft + contentWidth, paddingTop + topRightRadius, paddingLeft + contentWidth + borderWidth, paddingTop + contentHeight - bottomRightRadius, borderPaint);
    }

    public final void drawBottomBorder(Canvas canvas) {
        canvas.drawRect(paddingLeft + bottomLeftRadius, paddingTop + contentHeight, paddingLeft + contentWidth - bottomRightRadius, paddingTop + contentHeight + borderWidth, borderPaint);
    }

    /**
     * The left band sits in the padding just left of the content box, running from the top-left
     * arc down to the bottom-left arc.
     */
    public final void drawLeftBorder(Canvas canvas) {
        canvas.drawRect(paddingLeft - borderWidth, paddingTop + topLeftRadius, paddingLeft, paddingTop + contentHeight - bottomLeftRadius, borderPaint);
    }
}
