// Stand-in for IndicatorSeekBar (com.github.warkiz.widget:indicatorseekbar, not served): a SeekBar whose indicator text follows the progress.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {

    private String indicatorTextFormat = "${PROGRESS}";
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setContentDescription(getIndicatorText());
                if (listener != null) {
                    listener.onSeeking(new SeekParams(IndicatorSeekBar.this, progress, fromUser));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    /** Moves to the progress, rounded to a whole step. */
    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }

    /** The indicator's text; {@code ${PROGRESS}} stands for the current progress. */
    public void setIndicatorTextFormat(String format) {
        indicatorTextFormat = format == null ? "${PROGRESS}" : format;
        setContentDescription(getIndicatorText());
    }

    public String getIndicatorText() {
        return indicatorTextFormat.replace("${PROGRESS}", String.valueOf(getProgress()));
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }
}
