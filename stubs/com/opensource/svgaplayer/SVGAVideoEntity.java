// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served): a decoded animation (its length only).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final int fps;
    private final int frames;

    public SVGAVideoEntity(int fps, int frames) {
        this.fps = fps;
        this.frames = frames;
    }

    public int getFps() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }
}
