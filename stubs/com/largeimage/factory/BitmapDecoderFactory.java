// Stand-in for the LargeImageView widget (no published artifact under com.largeimage): the source of a large image.
package com.largeimage.factory;

import android.graphics.Bitmap;

public interface BitmapDecoderFactory {
    /** The image, scaled down by sampleSize (a power of two). */
    Bitmap decode(int sampleSize);
}
