/*
 * Wraps another Drawable and draws it with a rectangular area made fully transparent. The wrapped
 * drawable is painted into an offscreen layer, the hole path is painted over it in CLEAR mode to
 * wipe those pixels, and restoring the layer composites the result onto the canvas. Alpha and
 * color filter are forwarded to the wrapped drawable, and the reported opacity drops from opaque
 * to translucent when a hole exists.
 */
package com.solnevik.watcher.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HoleMaskDrawable extends Drawable {
    public final Drawable drawable;
    public final Path holePath = new Path();
    /**
     * Serves both as the layer paint for saveLayer and as the CLEAR paint for the hole; it is
     * opaque white, so the layer composites at full strength.
     */
    public final Paint clearPaint;

    public HoleMaskDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setColor(Color.WHITE);
    }

    /**
     * The rectangle uses the same canvas coordinates the wrapped drawable draws in.
     */
    public HoleMaskDrawable(@NonNull Drawable drawable, int left, int top, int right, int bottom) {
        this(drawable);
        // 添加挖空区域
        holePath.addRect(left, top, right, bottom, Path.Direction.CW);
    }



    @Override
    public void draw(@NonNull Canvas canvas) {
        // Bounds are copied on every draw, so the wrapped drawable follows any bounds change on
        // this wrapper.
        drawable.setBounds(getBounds());

        // With no hole, the offscreen layer is skipped and the wrapped drawable draws straight
        // onto the canvas.
        if (holePath.isEmpty()) {
            drawable.draw(canvas);
            return;
        }

        // 创建透明图层
        int saveCount = canvas.saveLayer(0f, 0f,
                getBounds().width(), getBounds().height(),
                clearPaint, Canvas.ALL_SAVE_FLAG);

        // 绘制原始对象
        drawable.draw(canvas);

        // 使用 CLEAR 模式创建挖空区域
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPath(holePath, clearPaint);
        // The mode has to be removed again because the same paint goes to saveLayer on the next
        // draw, where CLEAR would wipe the whole layer when it is composited.
        clearPaint.setXfermode(null);

        // 恢复画布
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        int opacity = drawable.getOpacity();
        // An opaque drawable with a hole has see-through pixels, so OPAQUE becomes TRANSLUCENT;
        // every other format passes through unchanged.
        return (opacity == PixelFormat.OPAQUE && !holePath.isEmpty()) ? PixelFormat.TRANSLUCENT : opacity;
    }
}
