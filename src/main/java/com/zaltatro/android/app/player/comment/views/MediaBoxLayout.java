/*
 * Clips its children's drawing to a rounded rectangle whose corners each have their own radius.
 * The radii array holds an x and a y radius per corner, clockwise from the top left, as
 * Path.addRoundRect expects. The clip path is rebuilt from the current size on every dispatchDraw,
 * so it follows any resize.
 */
package com.zaltatro.android.app.player.comment.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A box round a comment's or dynamic's media (cover and name), its corners clipped to their own radii. */
public class MediaBoxLayout extends LinearLayout {
    private final float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public MediaBoxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * Unlike setCorners, this and setRadiusBottomRight do not invalidate, so the new radius shows
     * only at the next redraw.
     */
    public void setRadiusTopRight(float radius) {
        radii[2] = radii[3] = radius;
    }

    public void setRadiusBottomRight(float radius) {
        radii[4] = radii[5] = radius;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radii, Path.Direction.CW);
        // Save before clipping and restore to that count afterwards, so the clip covers only the
        // children and not whatever the parent draws next.
        int save = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    /** The four corners' radii, clockwise from the top left. */
    public void setCorners(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        invalidate();
    }

    public void setRadius(int radius) {
        setCorners(radius, radius, radius, radius);
    }
}
