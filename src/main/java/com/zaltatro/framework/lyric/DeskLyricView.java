package com.zaltatro.framework.lyric;

import android.content.Context;
import android.util.AttributeSet;

/** The small lyric of the lock screen and the desktop: two rows, the one being sung and the next. */
public class DeskLyricView extends FullScreenLyricView {
    public DeskLyricView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxRows = 2;
    }
}
