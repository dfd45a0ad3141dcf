/*
 * Passes the card's own touches to a GestureDetector and forwards only flings to the
 * ScrollCallBack set through setScollCallBack. The callback's return value decides whether the
 * fling is consumed. With no callback set, flings are not consumed.
 */
package com.zaltatro.android.sharelyric.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/** The lyric card: a fling over it goes to the callback (the card's brightness). */
public class ShareLyricTouchRelativeLayout extends RelativeLayout {

    public interface ScrollCallBack {
        boolean onScroll(MotionEvent downEvent, MotionEvent upEvent, float velocityX, float velocityY);
    }

    private ScrollCallBack callBack;
    private final GestureDetector detector;

    public ShareLyricTouchRelativeLayout(Context context) {
        this(context, null);
    }

    public ShareLyricTouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true claims ACTION_DOWN; without it the layout gets none of the
                // gesture's later events, so no fling could be detected.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // e1 is the down event and e2 the event that ends the fling; velocities are in
                // pixels per second.
                return callBack != null && callBack.onScroll(e1, e2, velocityX, velocityY);
            }
        });
    }

    public void setScollCallBack(ScrollCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed reach this method.
        return detector.onTouchEvent(event);
    }
}
