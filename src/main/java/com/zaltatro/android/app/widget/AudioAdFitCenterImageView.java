/*
 * Draws an ad image scaled to fit inside the view and, while rounding is on, clips it to a rounded
 * rectangle covering the whole view.
 */
package com.zaltatro.android.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An audio ad's image, fitted to the centre of the view; its corners are rounded by the radius set
 * while rounding is shown.
 */
public class AudioAdFitCenterImageView extends ImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private boolean showRound = true;
    /**
     * Starts at 0, so nothing is rounded until a radius is set even though showRound starts true.
     */
    private float roundPx;

    public AudioAdFitCenterImageView(Context context) {
        this(context, null);
    }

    public AudioAdFitCenterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setShowRound(boolean showRound) {
        this.showRound = showRound;
        invalidate();
    }

    public void setRoundPx(float roundPx) {
        this.roundPx = roundPx;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip is set before super.onDraw so the image is painted inside it; a 200×100 view
        // with roundPx 16 gets corners of radius 16 px, and the bounds ignore padding.
        if (showRound && roundPx > 0) {
            bounds.set(0, 0, getWidth(), getHeight());
            clip.reset();
            clip.addRoundRect(bounds, roundPx, roundPx, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
