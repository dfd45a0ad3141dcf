/*
 * Turns a drag round a circular dial into a level from 0 to 100 and draws that level as an arc.
 * Each touch point becomes an angle through angleAt, and the angle becomes a percentage.
 * setProgress clamps and stores the percentage, and onDraw sweeps that share of the circle. The
 * opened flag only picks the arc's colour and keeps its value during drags.
 */
package com.zaltatro.android.app.eq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The dial of a speaker's level: dragging round it (clockwise from the top) sets the level from 0
 * to 100; the callback hears the drag's start, each step and its end (angle in degrees, the level
 * as a fraction and as a percentage).
 */
public class CircleDashBoard extends View {

    public interface Callback {
        void onProgress(float angle, float capacity, int percentage);

        void onStop(float angle, float capacity, int percentage);

        void onStart();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int percentage;
    private boolean opened;
    private Callback callback;

    public CircleDashBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12f);
    }

    public void setProgress(int percentage, boolean opened) {
        this.percentage = Math.max(0, Math.min(100, percentage));
        this.opened = opened;
        invalidate();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Gives the angle of a point about the view's centre, 0 at the top and rising clockwise,
     * because atan2 gets the x offset first and the upward offset second. Negative results are
     * shifted into 0 to 360, so a point level with the centre on its left gives 270.
     */
    private float angleAt(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(x - getWidth() / 2f, getHeight() / 2f - y));
        return (float) (angle < 0 ? angle + 360 : angle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float angle = angleAt(event.getX(), event.getY());
        // Each 3.6 degrees is one percent: 90 degrees gives 25, and 359 degrees rounds to 100.
        int newPercentage = Math.round(angle / 3.6f);
        switch (event.getActionMasked()) {
            // Returning true on the down is needed for the view to receive the move and up events
            // that follow.
            case MotionEvent.ACTION_DOWN:
                if (callback != null) {
                    callback.onStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgress(newPercentage, opened);
                if (callback != null) {
                    callback.onProgress(angle, newPercentage / 100f, newPercentage);
                }
                return true;
            case MotionEvent.ACTION_UP:
                setProgress(newPercentage, opened);
                if (callback != null) {
                    callback.onStop(angle, newPercentage / 100f, newPercentage);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        paint.setColor(0x22000000);
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, 0, 360, false, paint);
        // The arc starts at -90, the top, and sweeps clockwise, so 25 percent fills the quarter
        // from the top to the right.
        paint.setColor(opened ? 0xFF2196F3 : 0xFF9E9E9E);
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90, 3.6f * percentage, false, paint);
    }
}
