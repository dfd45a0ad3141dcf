package com.zaltatro.android.app.player.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltatro.framework.lyric4.MultipleLineLyricView;

/** The player page's full lyric whose top and bottom rows fade out (the edge is off while words are scaled). */
public class FadingMultipleLineLyricView extends MultipleLineLyricView {
    public FadingMultipleLineLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFadingEdgeLength((int) (48 * context.getResources().getDisplayMetrics().density));
        setEnableFadingEdge(true);
    }

    public void setEnableFadingEdge(boolean enable) {
        setVerticalFadingEdgeEnabled(enable);
        invalidate();
    }
}
