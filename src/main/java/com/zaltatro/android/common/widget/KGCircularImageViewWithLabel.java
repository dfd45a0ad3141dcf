/*
 * onDraw lets the parent paint the clipped avatar first, then strokes a white ring inside its edge
 * and fills an amber dot towards the lower right. Each setter changes a flag or the ring width and
 * calls invalidate, so the next draw shows the change.
 */
package com.zaltatro.android.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A round avatar with a ring round it and a label mark in its corner, each of which can be
 * switched off.
 */
public class KGCircularImageViewWithLabel extends KGCircularImageView {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showCircle = true;
    private boolean showLabel = true;
    /**
     * The ring's stroke width in pixels; the default of 0 draws no ring even while showCircle is
     * true.
     */
    private int ringWidth;

    public KGCircularImageViewWithLabel(Context context) {
        this(context, null);
    }

    public KGCircularImageViewWithLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
    }

    public void setmIsShowCircle(boolean showCircle) {
        this.showCircle = showCircle;
        invalidate();
    }

    public void setIsShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
        invalidate();
    }

    public void setRingWidth(int ringWidth) {
        this.ringWidth = ringWidth;
        ringPaint.setStrokeWidth(ringWidth);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showCircle && ringWidth > 0) {
            // The stroke is centred on the radius, so the radius is pulled in by half the width to
            // keep the whole ring inside the clip. For example, a 100px view with width 4 gives a
            // radius of 48.
            float radius = Math.min(getWidth(), getHeight()) / 2f - ringWidth / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, ringPaint);
        }
        if (showLabel) {
            float dot = Math.min(getWidth(), getHeight()) / 8f;
            Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            labelPaint.setColor(0xFFFFB300);
            // Puts the dot's centre on the 45-degree diagonal so that the dot touches the avatar's
            // edge. For a 96px view the dot is 12, the offset is (48 - 12) * 0.707, about 25.5,
            // and the centre lies near (73.5, 73.5).
            float offset = (Math.min(getWidth(), getHeight()) / 2f - dot) * (float) Math.sqrt(0.5);
            canvas.drawCircle(getWidth() / 2f + offset, getHeight() / 2f + offset, dot, labelPaint);
        }
    }
}
