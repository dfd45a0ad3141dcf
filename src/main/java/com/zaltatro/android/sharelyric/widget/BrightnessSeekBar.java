package com.zaltatro.android.sharelyric.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** The lyric card's brightness, shown as a bar that the swipe over the card moves. */
public class BrightnessSeekBar extends SeekBar {

    public BrightnessSeekBar(Context context) {
        super(context);
    }

    public BrightnessSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
