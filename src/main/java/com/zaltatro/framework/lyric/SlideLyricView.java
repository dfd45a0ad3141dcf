package com.zaltatro.framework.lyric;

import android.content.Context;
import android.util.AttributeSet;

/** The player page's lyric, which the user slides through; its middle line marks the row to seek to. */
public class SlideLyricView extends FullScreenLyricView {
    public SlideLyricView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
