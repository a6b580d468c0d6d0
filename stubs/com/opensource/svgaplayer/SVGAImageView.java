// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served): steps through an animation's frames, drawing nothing of its own.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    /** 0 or less plays forever. */
    private int loops = 0;
    private ValueAnimator animator;
    private int currentFrame = 0;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        stopAnimation();
        this.videoItem = videoItem;
        currentFrame = 0;
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning() && !animator.isPaused();
    }

    /** Plays from the current frame (after a pause) or from the start. Without an animation nothing happens. */
    public void startAnimation() {
        if (animator != null && animator.isPaused()) {
            animator.resume();
            return;
        }
        play(currentFrame);
    }

    public void pauseAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.pause();
            if (callback != null) callback.onPause();
        }
    }

    public void stopAnimation() {
        if (animator != null) {
            ValueAnimator a = animator;
            animator = null;
            a.removeAllListeners();
            a.removeAllUpdateListeners();
            a.cancel();
        }
    }

    /** Goes to the frame, and plays on from it when andPlay is true. */
    public void stepToFrame(int frame, boolean andPlay) {
        stopAnimation();
        if (videoItem == null) return;
        currentFrame = Math.max(0, Math.min(frame, videoItem.getFrames() - 1));
        if (andPlay) {
            play(currentFrame);
        } else if (callback != null) {
            callback.onStep(currentFrame, percentage(currentFrame));
        }
    }

    private double percentage(int frame) {
        int frames = videoItem.getFrames();
        return frames <= 1 ? 1.0 : (frame + 1) / (double) frames;
    }

    private void play(int fromFrame) {
        stopAnimation();
        if (videoItem == null || videoItem.getFrames() <= 0) return;
        int frames = videoItem.getFrames();
        int fps = Math.max(1, videoItem.getFps());
        ValueAnimator a = ValueAnimator.ofInt(fromFrame, frames - 1);
        a.setDuration(Math.max(1, (frames - fromFrame) * 1000L / fps));
        a.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        a.addUpdateListener(animation -> {
            currentFrame = (int) animation.getAnimatedValue();
            if (callback != null) callback.onStep(currentFrame, percentage(currentFrame));
        });
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) callback.onRepeat();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator != animation) return;
                animator = null;
                currentFrame = 0;
                if (callback != null) callback.onFinished();
            }
        });
        animator = a;
        a.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
