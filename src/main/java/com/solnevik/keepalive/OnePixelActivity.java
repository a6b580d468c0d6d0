/*
 * Shows a tiny window pinned to the top-left corner that closes itself on any touch and registers
 * itself with OnePixelManager once created. onCreate adds window flags that let it appear over the
 * lock screen and keep the screen on, inflates its layout, and then calls configureWindow to size
 * the window. When KeepAlive reports enabled, the window is 20 by 20 pixels with a red background,
 * which makes it visible; otherwise it is 1 by 1 pixel.
 */
package com.solnevik.keepalive;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import androidx.annotation.Nullable;

/**
 * 1像素的Activity
 */
@SuppressWarnings("deprecation")
public final class OnePixelActivity extends AppCompatActivity {

    /**
     * Consumes every touch by finishing and returning true, so no view ever receives it.
     * FLAG_WATCH_OUTSIDE_TOUCH, added in onCreate, lets touches outside the tiny window arrive
     * here as well.
     */
    @Override
    public boolean dispatchTouchEvent(@Nullable MotionEvent ev) {

        // 用户手动滑过时,直接结束.
        finish();
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // On API 27 and later, setShowWhenLocked is called in addition to the
        // FLAG_SHOW_WHEN_LOCKED flag added above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        }
        setContentView(R.layout.activity_one_pixel);
        // Must come after setContentView, because configureWindow looks up the main view to color
        // it.
        configureWindow();

        // Mark Activity
        OnePixelManager.Companion.getInstance().setActivityRef(this);
    }

    public final void configureWindow() {
        // set keepalive activity to 1 pixel
        getWindow().setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        // For example, enabled gives a 20x20 window and disabled gives 1x1. With x and y at 0 and
        // START|TOP gravity, the window sits in the corner either way.
        params.width = KeepAlive.INSTANCE.isEnabled() ? 20 : 1;
        params.height = KeepAlive.INSTANCE.isEnabled() ? 20 : 1;
        params.type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        if (KeepAlive.INSTANCE.isEnabled()) {
            findViewById(R.id.main).setBackgroundColor(Color.RED);
        }
        getWindow().setAttributes(params);
    }
}
