// Stand-in for the Umeng Share SDK, which no registry serves: an image from a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
