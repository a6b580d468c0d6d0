/*
 * Package-private playback contract driven by BottomControlView: loading a URL, start, pause,
 * toggling, seeking, stop, release and reset, binding a Surface, and queries for duration,
 * position, video size and readiness. The nested listener receives completion, error, size change,
 * prepared, start, pause and info events from an implementation. One listener is set and read back
 * through its setter and getter. BottomControlView treats getDuration and getCurPosition as
 * milliseconds when formatting times and scaling the seek bar.
 */
package com.hyphenate.easeui.mediaplayer;

import android.view.Surface;

abstract class Mediaplayer {
    public interface OnPlayStateChangedListener {

        /**
         * 播放完成
         */
        void onCompletion();

        /**
         * 播放错误
         */
        void onError();

        /**
         * 播放视频大小改变
         */
        void onVideoSizeChanged(int width, int height);

        /**
         * 播放准备好
         */
        void onPrepared();

        /**
         * 播放开始
         */
        void onStart();

        /**
         * 播放暂停
         */
        void onPause();

        /**
         * 播放器相关回调
         */
        boolean onInfo(int what, int extra);
    }

    public Mediaplayer() {
    }

    public abstract void setOnPlayStateChangedListener(OnPlayStateChangedListener callBack);

    public abstract OnPlayStateChangedListener getOnPlayStateChangedListener();

    public abstract void play(String url);

    public abstract void start();

    public abstract void pause();

    public abstract void pauseForSeek();

    public abstract void togglePlay();

    public abstract void seekTo(long progress);

    /**
     * BottomControlView uses this variant with mode 3 when a drag ends.
     */
    public abstract void seekTo(long progress, int mode);

    public abstract void stop();

    public abstract void release();

    public abstract void reset();

    public abstract boolean isPlaying();

    public abstract void setSurface(Surface surface);

    public abstract boolean isPrepared();

    public abstract int getDuration();

    public abstract int getVideoWidth();

    public abstract int getVideoHeight();

    /**
     * Same unit as getDuration, since BottomControlView divides one by the other for the seek bar.
     */
    public abstract int getCurPosition();
}
