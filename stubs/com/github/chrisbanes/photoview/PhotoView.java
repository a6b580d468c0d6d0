// Stand-in for PhotoView (chrisbanes, JitPack only): an image view with a zoom scale and a displayed-rectangle listener.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private float scale = 1f;
    private OnMatrixChangedListener matrixChangeListener;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getScale() {
        return scale;
    }

    /** Zooms the image about its centre and reports the new displayed rectangle. */
    public void setScale(float scale) {
        this.scale = scale;
        setScaleX(scale);
        setScaleY(scale);
        notifyMatrix();
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        this.matrixChangeListener = listener;
    }

    /** The drawable's rectangle as shown on screen. */
    public RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) return null;
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        Matrix m = new Matrix(getImageMatrix());
        m.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        m.mapRect(rect);
        return rect;
    }

    private void notifyMatrix() {
        RectF rect = getDisplayRect();
        if (matrixChangeListener != null && rect != null) matrixChangeListener.onMatrixChanged(rect);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        notifyMatrix();
    }
}
