/*
 * Turns raw touches into single or double taps for a listener. Once a listener is set,
 * onTouchEvent hands each event to a GestureDetector, and the detector's callbacks forward to that
 * listener.
 */
package com.zaltatro.android.app.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** A transparent tap area that tells a single tap from a double tap. */
public class DoubleClickView extends View {

    public interface OnDoubleClickListener {
        void onSingleTap();

        void onDoubleTap();
    }

    private OnDoubleClickListener listener;
    private final GestureDetector detector;

    public DoubleClickView(Context context) {
        this(context, null);
    }

    public DoubleClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the rest of the gesture coming. Returning false
                // here would stop the detector from seeing the lift and the second tap.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) {
                    listener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.onDoubleTap();
                }
                return true;
            }
        });
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no listener the view falls back to plain View touch handling, and the detector sees
        // nothing.
        return listener != null ? detector.onTouchEvent(event) : super.onTouchEvent(event);
    }
}
