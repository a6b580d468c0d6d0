package com.hyphenate.easeui.mediaplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

/**
 * The preview's video player: a texture with Android's MediaPlayer behind it and the bottom
 * control bar. A tap toggles the controls; every page hears it through controlerData.
 */
public class VideoView extends FrameLayout {
    /** Whether the controls are shown, shared by all preview pages. */
    public static final MutableLiveData<Boolean> controlerData = new MutableLiveData<>(false);

    private final TextureView textureView;
    private final BottomControlView controlView;
    private final AndroidPlayer player = new AndroidPlayer();
    private View playButton;
    private View thumbView;
    private boolean userVisible = true;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        controlView = new BottomControlView(context);
        controlView.attach(player);
        addView(controlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            private Surface videoSurface;

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                videoSurface = new Surface(surface);
                player.setSurface(videoSurface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                player.setSurface(null);
                if (videoSurface != null) {
                    videoSurface.release();
                    videoSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        player.setOnPlayStateChangedListener(new Mediaplayer.OnPlayStateChangedListener() {
            @Override
            public void onCompletion() {
                controlView.onPlayOrPause(false);
                if (playButton != null) playButton.setVisibility(VISIBLE);
            }

            @Override
            public void onError() {
                controlView.onPlayOrPause(false);
                if (playButton != null) playButton.setVisibility(VISIBLE);
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
            }

            @Override
            public void onPrepared() {
                if (thumbView != null) thumbView.setVisibility(GONE);
                if (userVisible) player.start();
            }

            @Override
            public void onStart() {
                controlView.onPlayOrPause(true);
                if (playButton != null) playButton.setVisibility(GONE);
            }

            @Override
            public void onPause() {
                controlView.onPlayOrPause(false);
            }

            @Override
            public boolean onInfo(int what, int extra) {
                return false;
            }
        });
    }

    public void setPlayButton(View playButton) {
        this.playButton = playButton;
    }

    public void setThumbView(View thumbView) {
        this.thumbView = thumbView;
    }

    public void play(String path) {
        if (path == null) return;
        player.play(path);
    }

    /** A page scrolled away pauses its video. */
    public void setUserVisibleHint(boolean visible) {
        userVisible = visible;
        if (!visible && player.isPlaying()) player.pause();
    }

    public void showOrHideController(boolean show) {
        controlView.setVisibility(show ? VISIBLE : GONE);
        controlView.onVisibilityChanged(show, null);
    }

    /** A tap toggles the controls of every page. */
    public void onClick() {
        Boolean shown = controlerData.getValue();
        controlerData.setValue(shown == null || !shown);
    }

    @Override
    protected void onDetachedFromWindow() {
        player.release();
        super.onDetachedFromWindow();
    }

    /** Mediaplayer over android.media.MediaPlayer. */
    private static final class AndroidPlayer extends Mediaplayer {
        private MediaPlayer mp;
        private Surface surface;
        private boolean prepared;
        private OnPlayStateChangedListener listener;

        @Override
        public void setOnPlayStateChangedListener(OnPlayStateChangedListener callBack) {
            this.listener = callBack;
        }

        @Override
        public OnPlayStateChangedListener getOnPlayStateChangedListener() {
            return listener;
        }

        @Override
        public void play(String url) {
            release();
            prepared = false;
            mp = new MediaPlayer();
            mp.setOnPreparedListener(p -> {
                prepared = true;
                if (listener != null) listener.onPrepared();
            });
            mp.setOnCompletionListener(p -> {
                if (listener != null) listener.onCompletion();
            });
            mp.setOnErrorListener((p, what, extra) -> {
                if (listener != null) listener.onError();
                return true;
            });
            mp.setOnVideoSizeChangedListener((p, w, h) -> {
                if (listener != null) listener.onVideoSizeChanged(w, h);
            });
            mp.setOnInfoListener((p, what, extra) -> listener != null && listener.onInfo(what, extra));
            try {
                if (surface != null) mp.setSurface(surface);
                mp.setDataSource(url);
                mp.prepareAsync();
            } catch (Exception e) {
                if (listener != null) listener.onError();
            }
        }

        @Override
        public void start() {
            if (mp != null && prepared) {
                mp.start();
                if (listener != null) listener.onStart();
            }
        }

        @Override
        public void pause() {
            if (mp != null && prepared && mp.isPlaying()) {
                mp.pause();
                if (listener != null) listener.onPause();
            }
        }

        @Override
        public void pauseForSeek() {
            if (mp != null && prepared && mp.isPlaying()) mp.pause();
        }

        @Override
        public void togglePlay() {
            if (isPlaying()) pause();
            else start();
        }

        @Override
        public void seekTo(long progress) {
            if (mp != null && prepared) mp.seekTo((int) progress);
        }

        @Override
        public void seekTo(long progress, int mode) {
            if (mp != null && prepared) mp.seekTo(progress, mode);
        }

        @Override
        public void stop() {
            if (mp != null && prepared) mp.stop();
            prepared = false;
        }

        @Override
        public void release() {
            if (mp != null) mp.release();
            mp = null;
            prepared = false;
        }

        @Override
        public void reset() {
            if (mp != null) mp.reset();
            prepared = false;
        }

        @Override
        public boolean isPlaying() {
            return mp != null && prepared && mp.isPlaying();
        }

        @Override
        public void setSurface(Surface surface) {
            this.surface = surface;
            if (mp != null) mp.setSurface(surface);
        }

        @Override
        public boolean isPrepared() {
            return prepared;
        }

        @Override
        public int getDuration() {
            return mp != null && prepared ? mp.getDuration() : 0;
        }

        @Override
        public int getVideoWidth() {
            return mp != null ? mp.getVideoWidth() : 0;
        }

        @Override
        public int getVideoHeight() {
            return mp != null ? mp.getVideoHeight() : 0;
        }

        @Override
        public int getCurPosition() {
            return mp != null && prepared ? mp.getCurrentPosition() : 0;
        }
    }
}
