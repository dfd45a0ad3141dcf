package com.zaltatro.android.app.player.shortvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame of the player page that holds the short video's player view. */
public class SvPlayerWrapperView extends FrameLayout {

    public SvPlayerWrapperView(Context context) {
        super(context);
    }

    public SvPlayerWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The id of the player view it holds (its first child), or its own id while it holds none. */
    public int getSVPlayerViewID() {
        return getChildCount() > 0 ? getChildAt(0).getId() : getId();
    }
}
