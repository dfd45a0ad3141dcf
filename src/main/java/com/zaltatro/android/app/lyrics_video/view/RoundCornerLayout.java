/*
 * Clips the children's drawing to a rounded rectangle, rebuilt on each pass from the current size.
 */
package com.zaltatro.android.app.lyrics_video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/** A frame whose children (a cover, a playing video) are clipped to rounded corners of 6dp. */
public class RoundCornerLayout extends FrameLayout {
    private final Path clip = new Path();
    private final float radius;

    public RoundCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6dp in pixels, which is 18 px at a density of 3.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        clip.reset();
        clip.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        // Saving and restoring limits the clip to the children, so whatever the view draws after
        // dispatchDraw is not clipped.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
