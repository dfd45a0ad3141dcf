package com.zaltatro.framework.lyric4;

import android.content.Context;
import android.util.AttributeSet;

/** The mini lyric of the playing bar and the player's cover page: a fixed number of rows, one by default. */
public class FixLineLyricView extends BaseLyricView {
    public FixLineLyricView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixLineLyricView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxRows = 1;
    }
}
