package com.zaltatro.android.app.playbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The playing bar's right part (song, lyric, buttons). It tells whether a child handled the last
 * touch, so that a drag over it is not also taken as a tap on the bar.
 */
public class PlayingBarRightRelativeLayout extends RelativeLayout {
    private boolean handledTouch;

    public PlayingBarRightRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            handledTouch = false;
        }
        boolean handled = super.dispatchTouchEvent(event);
        handledTouch |= handled;
        return handled;
    }

    public boolean hasHandledTouch() {
        return handledTouch;
    }
}
