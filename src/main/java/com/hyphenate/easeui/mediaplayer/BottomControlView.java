/*
 * Bottom control bar for a video player, with a play button, seek bar, current and total time
 * labels, and a thin progress bar used while the bar is hidden. It drives a Mediaplayer set
 * through attach(), which must be called before the play button or seek bar is used, since those
 * paths read the player directly. Progress refreshes come from a self-rescheduling Runnable posted
 * on this view, started and stopped by onPlayOrPause and guarded by mIsStartProgress so only one
 * chain runs. While the user drags, mIsDragging blocks progress refreshes and keeps the bar from
 * hiding.
 */
package com.hyphenate.easeui.mediaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeui.R;

import java.util.Locale;

public class BottomControlView extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    protected Mediaplayer mControlWrapper;
    private LinearLayout mBottomContainer;

    private ImageView mPlayButton;
    private TextView mCurrTime;
    private TextView mTotalTime;
    private SeekBar mVideoProgress;
    private ProgressBar mBottomProgress;

    /**
     * Set between onStartTrackingTouch and onStopTrackingTouch.
     */
    private boolean mIsDragging;//mIsDragging是否正在拖动进度条
    /**
     * When true, the thin mBottomProgress stands in for the bar while it is hidden.
     */
    private boolean mIsShowBottomProgress = false;

    public BottomControlView(@NonNull Context context) {
        this(context, (AttributeSet) null);
    }

    public BottomControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts hidden; onVisibilityChanged(true, ...) reveals it.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        mBottomContainer = findViewById(R.id.bottom_container);
        mVideoProgress = findViewById(R.id.seekBar);
        mVideoProgress.setOnSeekBarChangeListener(this);
        mTotalTime = findViewById(R.id.total_time);
        mCurrTime = findViewById(R.id.curr_time);
        mPlayButton = findViewById(R.id.iv_play);
        mPlayButton.setOnClickListener(this);

        mBottomProgress = findViewById(R.id.bottom_progress);
    }

    public void attach(@NonNull Mediaplayer controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    public int getLayoutId() {
        return R.layout.player_layout_bottom_control_view;
    }

    public View getView() {
        return this;
    }

    /**
     * Each run refreshes the UI and reposts itself to fire on the next whole second of playback:
     * at position 3250 ms the delay is 750 ms. Once playback stops it does not repost and clears
     * mIsStartProgress, so startProgress can begin a new chain.
     */
    protected Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            int pos = setProgress();
            if (mControlWrapper != null && mControlWrapper.isPlaying()) {
                long delayMillis = (long) ((1000 - (pos % 1000)) / 1.0f);
                BottomControlView.this.postDelayed(this, delayMillis);
            } else {
                setStartProgress(BottomControlView.this, false);
            }
        }
    };

    /**
     * 格式化时间
     */
    public static String stringForTime(int timeMs) {
        // Milliseconds are truncated to whole seconds: 3725000 gives "1:02:05" and 65000 gives
        // "01:05".
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        }
    }

    public void showBottomProgress(boolean isShow) {
        // Only stores the flag; it takes effect at the next visibility change.
        mIsShowBottomProgress = isShow;
    }

    /**
     * Showing first syncs the play button's selected state to the player. Hiding is skipped
     * entirely while dragging, so the bar stays up during a drag, and the thin bar then fades in
     * over 300 ms.
     */
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        if (isVisible) {
            if (mControlWrapper != null) {
                if (mControlWrapper.isPlaying()) {
                    mPlayButton.setSelected(true);
                } else {
                    mPlayButton.setSelected(false);
                }
            }
            setVisibility(VISIBLE);
            if (anim != null) {
                mBottomContainer.startAnimation(anim);
            }
            if (mIsShowBottomProgress) {
                mBottomProgress.setVisibility(GONE);
            }
        } else {
            if (!mIsDragging) {
                setVisibility(GONE);
                if (anim != null) {
                    mBottomContainer.startAnimation(anim);
                }
                if (mIsShowBottomProgress) {
                    mBottomProgress.setVisibility(VISIBLE);
                    AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                    animation.setDuration(300);
                    mBottomProgress.startAnimation(animation);
                }
            }
        }
    }

    /**
     * Empty hook that subclasses can override.
     */
    public void onPlayStateChanged(int playState) {

    }

    public void onPlayOrPause(boolean playOrPause) {
        if (playOrPause) {
            startProgress();
            mPlayButton.setSelected(true);
        } else {
            stopProgress();
            mPlayButton.setSelected(false);
        }
    }

    public void startProgress() {
        // The flag stops repeated calls from posting a second chain of mShowProgress.
        if (mIsStartProgress) {
            return;
        }
        post(mShowProgress);
        mIsStartProgress = true;
    }

    public void stopProgress() {
        if (!mIsStartProgress) {
            return;
        }
        removeCallbacks(mShowProgress);
        mIsStartProgress = false;
    }

    /**
     * Used by mShowProgress to clear the flag when it ends on its own rather than through
     * stopProgress.
     */
    public static void setStartProgress(BottomControlView controller, boolean start) {
        controller.mIsStartProgress = start;
    }

    /**
     * True while a mShowProgress chain is pending or running.
     */
    private boolean mIsStartProgress = false;

    /**
     * Returns the position so mShowProgress can align its next delay to a whole second.
     */
    public int setProgress() {
        int pos = mControlWrapper.getCurPosition();
        setProgress(mControlWrapper.getDuration(), pos);
        return pos;
    }

    public void setProgress(int duration, int position) {
        if (mIsDragging) {
            return;
        }

        // Positions within 500 ms of the end snap to the duration so the bar reads full: duration
        // 10000 and position 9600 become 10000.
        if (position + 500 >= duration) {
            position = duration;
        }
        if (mVideoProgress != null) {
            if (duration > 0) {
                mVideoProgress.setEnabled(true);
                // Scales to the seek bar's max: position 2500 of 10000 with max 1000 gives 250. A
                // non-positive duration disables the seek bar and leaves both progress values as
                // they were.
                int pos = (int) (position * 1.0 / duration * mVideoProgress.getMax());
                mVideoProgress.setProgress(pos);
                mBottomProgress.setProgress(pos);
            } else {
                mVideoProgress.setEnabled(false);
            }
            mVideoProgress.setSecondaryProgress(mVideoProgress.getMax());
            mBottomProgress.setSecondaryProgress(mBottomProgress.getMax());
        }
        if (mTotalTime != null) {
            mTotalTime.setText(stringForTime(duration));
        }
        if (mCurrTime != null) {
            mCurrTime.setText(stringForTime(position));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_play) {
            // 播放
            mControlWrapper.togglePlay();
            // Reads isPlaying after toggling so the progress loop and button match the player's
            // new state.
            onPlayOrPause(mControlWrapper.isPlaying());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }

        // Long arithmetic keeps duration * progress from overflowing: 3600000 ms times 1000 is
        // 3.6e9, beyond int range. Only user changes seek, so live seeks follow the drag.
        long duration = mControlWrapper.getDuration();
        long newPosition = (duration * progress) / mVideoProgress.getMax();
        if (mCurrTime != null) {
            mCurrTime.setText(stringForTime((int) newPosition));
        }
        mControlWrapper.seekTo((int) newPosition);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mIsDragging = true;
        // Stops the refresh loop and pauses so position updates do not fight the drag.
        stopProgress();
        mControlWrapper.pauseForSeek();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = mControlWrapper.getDuration();
        long newPosition = (duration * seekBar.getProgress()) / mVideoProgress.getMax();
        // The release seek passes mode 3 to the two-argument seekTo, and the drag flag is cleared
        // before setProgress, which would otherwise return early.
        mControlWrapper.seekTo((int) newPosition, 3);
        mIsDragging = false;
        setProgress();
        mControlWrapper.start();
    }
}
