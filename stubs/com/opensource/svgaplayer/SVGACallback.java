// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served): playback callbacks.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
