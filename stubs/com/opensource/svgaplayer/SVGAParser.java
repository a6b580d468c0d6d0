// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served): loads an animation file from assets.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {

    /** The stand-in does not read the file's drawing; every animation plays one second at this rate. */
    private static final int DEFAULT_FPS = 20;

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Calls back on the main thread: onComplete when the asset exists and is not empty, else onError. */
    public void decodeFromAssets(String name, ParseCompletion callback) {
        boolean found;
        try (InputStream in = context.getAssets().open(name)) {
            found = in.read() != -1;
        } catch (IOException e) {
            found = false;
        }
        final boolean ok = found;
        mainHandler.post(() -> {
            if (callback == null) return;
            if (ok) {
                callback.onComplete(new SVGAVideoEntity(DEFAULT_FPS, DEFAULT_FPS));
            } else {
                callback.onError();
            }
        });
    }
}
