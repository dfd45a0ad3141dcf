/*
 * Rebuilds a rectangular path on each draw and strokes only the first progress percent of its
 * length, measured with PathMeasure.
 */
package com.zaltatro.android.app.lyrics_video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

/** A border round the preview that fills clockwise from the top centre with the export's progress (0..100). */
public class ProgressBorderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path border = new Path();
    private final Path drawn = new Path();
    private int progress;

    public ProgressBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 4);
        paint.setColor(0xFFFFD24D);
    }

    public void setProgress(int progress) {
        // Clamped, so 150 draws the full border and -5 draws nothing.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void reset() {
        setProgress(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress == 0) {
            return;
        }
        // Insetting by half the stroke width keeps the stroke inside the view's bounds.
        float inset = paint.getStrokeWidth() / 2;
        float w = getWidth() - inset;
        float h = getHeight() - inset;
        border.reset();
        // The path runs from the top centre along the top, down the right edge, across the bottom
        // and up the left edge, and close() brings it back to the start.
        border.moveTo(getWidth() / 2f, inset);
        border.lineTo(w, inset);
        border.lineTo(w, h);
        border.lineTo(inset, h);
        border.lineTo(inset, inset);
        border.close();
        PathMeasure measure = new PathMeasure(border, true);
        drawn.reset();
        // Example: a 100 px square with a 4 px stroke has an inset of 2 and a 384 px perimeter.
        // Progress 25 gives 96 px, which covers the right half of the top and the whole right
        // side.
        measure.getSegment(0, measure.getLength() * progress / 100f, drawn, true);
        canvas.drawPath(drawn, paint);
    }
}
