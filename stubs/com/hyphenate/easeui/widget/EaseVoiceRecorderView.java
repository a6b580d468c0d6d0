// Stand-in for EaseIMKit (forked by the app): the voice recording overlay of the chat layout. While
// the voice panel's button is held it records a clip with the app's SimpleAudioRecorder (Android's
// MediaRecorder) and shows itself; on release a clip of a second or more goes to the callback with
// its length in seconds, a shorter one is dropped.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.easeui.R;
import com.solnevik.watcher.utils.SimpleAudioRecorder;

import java.io.File;

public class EaseVoiceRecorderView extends android.widget.RelativeLayout {
    /** Receives a clip that was recorded long enough. */
    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    private static final long MIN_LENGTH_MS = 1000;
    private boolean recording;
    private long startTime;

    public EaseVoiceRecorderView(Context context) {
        this(context, null);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView hint = new TextView(context);
        hint.setText(R.string.recording);
        hint.setTextColor(Color.WHITE);
        hint.setBackgroundColor(0xCC333333);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        hint.setPadding(pad, pad, pad, pad);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(hint, lp);
        setVisibility(GONE);
    }

    private SimpleAudioRecorder recorder() {
        return SimpleAudioRecorder.Companion.getInstance(getContext());
    }

    /** The press-to-speak button's touches: a press records, a release sends, a cancel drops the clip. */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback callback) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            v.setPressed(true);
            File dir = new File(getContext().getCacheDir(), "voice");
            recording = recorder().startRecording(dir.getPath(), "voice_" + System.currentTimeMillis(), new SimpleAudioRecorder.RecordingConfig()) != null;
            startTime = SystemClock.elapsedRealtime();
            setVisibility(recording ? VISIBLE : GONE);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            v.setPressed(false);
            if (!recording) return true;
            setVisibility(GONE);
            recording = false;
            long length = SystemClock.elapsedRealtime() - startTime;
            boolean stopped = recorder().stopRecording() >= 0;
            if (action == MotionEvent.ACTION_UP && stopped && length >= MIN_LENGTH_MS) {
                callback.onVoiceRecordComplete(recorder().getOutputPath(), (int) (length / 1000));
                return true;
            }
            recorder().deleteOutputFile();
            if (action == MotionEvent.ACTION_UP && length < MIN_LENGTH_MS) Toast.makeText(getContext(), R.string.voice_time_is_too_short, Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
