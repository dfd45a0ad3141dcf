/*
 * Draws a faint full ring and, over it, a rounded blue arc whose sweep is progress/max of 360
 * degrees.
 */
package com.zaltatro.android.app.sleepcountdown;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise from the top as progress goes from 0 to max. */
public class RoundProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 3dp, e.g. 6px at density 2.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFF2196F3);
    }

    public synchronized void setMax(int max) {
        // Max is kept at 1 or more, so the sweep's division never divides by zero.
        this.max = Math.max(1, max);
        invalidate();
    }

    /** Progress is kept between 0 and max. */
    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        // Posts the redraw, so progress may be set from a thread other than the UI one.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the whole stroke inside the view.
        float inset = trackPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, trackPaint);
        // Starts at -90 degrees (the top); e.g. progress 25 of 100 sweeps 90 degrees, round to the
        // right-hand side.
        canvas.drawArc(bounds, -90, 360f * progress / max, false, progressPaint);
    }
}
