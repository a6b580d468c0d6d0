// Stand-in for the Baidu map SDK, which no registry serves: a marker animation run with a ValueAnimator.
package com.baidu.mapapi.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

import com.baidu.mapapi.map.Marker;

import java.util.ArrayList;
import java.util.List;

public abstract class Animation {
    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }

    private long duration = 300L;
    private Interpolator interpolator;
    private AnimationListener listener;
    private final List<ValueAnimator> running = new ArrayList<>();

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    /** Sets the marker to this animation's state at the given fraction (0..1). */
    protected abstract void apply(Marker marker, float fraction);

    /** Called by {@link Marker#startAnimation()}. */
    public void start(final Marker marker) {
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        if (interpolator != null) animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> {
            if (!marker.isRemoved()) apply(marker, (Float) a.getAnimatedValue());
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) listener.onAnimationStart();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                if (listener != null) listener.onAnimationCancel();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                running.remove(animator);
                if (!cancelled) {
                    if (!marker.isRemoved()) apply(marker, 1f);
                    if (listener != null) listener.onAnimationEnd();
                }
            }
        });
        running.add(animator);
        animator.start();
    }

    public void cancel() {
        for (ValueAnimator animator : new ArrayList<>(running)) {
            animator.cancel();
        }
        running.clear();
    }
}
