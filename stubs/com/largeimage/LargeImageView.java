// Stand-in for the LargeImageView widget (no published artifact under com.largeimage): shows a very tall image at the view's width.
package com.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.largeimage.factory.BitmapDecoderFactory;

public class LargeImageView extends ImageView {
    public LargeImageView(Context context) {
        super(context);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_START);
        setAdjustViewBounds(true);
    }

    /** Decodes the image, sampled down so that it is not far wider than the screen. */
    public void setImage(BitmapDecoderFactory factory) {
        int screen = getResources().getDisplayMetrics().widthPixels;
        Bitmap probe = factory.decode(16);
        int sample = 1;
        if (probe != null) {
            int width = probe.getWidth() * 16;
            while (width / (sample * 2) >= screen) sample *= 2;
        }
        setImageBitmap(factory.decode(sample));
    }
}
