/*
 * Once either listener is set, touches go through a GestureDetector. Single taps go with their
 * event to the click listener, and long presses go to the long-click listener. With neither
 * listener set, the view behaves as a plain FrameLayout. Nothing here calls the click listener's
 * onTap.
 */
package com.zaltatro.android.app.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A tap area of the player page (the album area, the mini lyric): a single tap goes to the click listener with its
 * motion event, a long press to the long-click listener.
 */
public class PlayerGestureView extends FrameLayout {

    public interface LyricViewClickListener {
        void onClick(android.view.View view, MotionEvent motionEvent);

        void onTap();
    }

    /** The click listener under the name the playing bar uses. */
    public interface GestureClickListener extends LyricViewClickListener {
    }

    public interface GestureLongClickListener {
        void onLongClick(MotionEvent motionEvent);
    }

    private LyricViewClickListener clickListener;
    private GestureLongClickListener longClickListener;
    private final GestureDetector detector;

    public PlayerGestureView(Context context) {
        this(context, null);
    }

    public PlayerGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the following lift and long-press events reaching
                // the detector.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // onSingleTapUp fires on the lift of a quick tap without waiting out the
                // double-tap window, so two quick taps give two clicks.
                if (clickListener != null) {
                    clickListener.onClick(PlayerGestureView.this, e);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(e);
                }
            }
        });
    }

    public void setLyricViewClickListener(LyricViewClickListener listener) {
        clickListener = listener;
    }

    public void setCustomLongClickListener(GestureLongClickListener listener) {
        longClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both listeners are checked, so setting only the long-click listener still turns the
        // detector on, and taps then reach no one.
        if (clickListener == null && longClickListener == null) {
            return super.onTouchEvent(event);
        }
        return detector.onTouchEvent(event);
    }
}
