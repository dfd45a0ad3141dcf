package com.zaltatro.android.audiobook.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The tag at the start of a program row: its number, or, on the current program, a mark that
 * tells playing ("▶") from paused ("❚❚").
 */
public class LongAudioItemPlayTagIcon extends TextView {

    public LongAudioItemPlayTagIcon(Context context) {
        super(context);
    }

    public LongAudioItemPlayTagIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayingState(boolean current, boolean playing) {
        if (current) {
            setText(playing ? "▶" : "❚❚");
        }
    }
}
