/*
 * Draws a circular progress ring: setProgress clamps the value, stores it and asks for a redraw,
 * and onDraw paints the whole grey ring and then a green arc sized to that value.
 */
package com.zaltatro.fanxing.shortvideo.download;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A download's progress as a ring: a grey track and a green arc from the top, clockwise, for the
 * progress out of 100.
 */
public class StrokeCircleProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public StrokeCircleProgressBar(Context context) {
        this(context, null);
    }

    public StrokeCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 2dp in pixels: on a screen of density 3 it is 6px, and both paints use it.
        float stroke = 2 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(0xFF2EB872);
    }

    public void setProgress(int progress) {
        // Clamps to 0..100, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so insetting by half of it keeps the ring
        // inside the view; a 6px stroke insets 3px on each side.
        float inset = trackPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, trackPaint);
        // -90 degrees starts the arc at the top; progress 25 sweeps 360 * 25 / 100 = 90 degrees, a
        // quarter ring clockwise.
        canvas.drawArc(bounds, -90, 360f * progress / 100, false, progressPaint);
    }
}
