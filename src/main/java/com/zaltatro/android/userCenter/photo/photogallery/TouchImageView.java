/*
 * Zooms an image with a two-finger pinch, keeping the total scale between 1 and MAX_SCALE. The
 * zoom is applied through an image matrix built on top of the fitted matrix. A scale of 1 returns
 * the image to FIT_CENTER.
 */
package com.zaltatro.android.userCenter.photo.photogallery;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A picture that two fingers zoom (from its fitted size up to MAX_SCALE times) about the point
 * between them; resetZoom puts it back to its fitted size.
 */
public class TouchImageView extends ImageView {
    private static final float MAX_SCALE = 4f;

    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector detector;
    /**
     * This is the total zoom relative to the fitted size, not the size of the last step.
     */
    private float scale = 1f;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float next = Math.max(1f, Math.min(MAX_SCALE, scale * d.getScaleFactor()));
                // Only the ratio between the new and old scale is posted, so the matrix follows
                // the clamped total. If scale is 3.5 and the gesture factor is 1.5, next is capped
                // at 4 and factor is about 1.143.
                float factor = next / scale;
                scale = next;
                zoom.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                applyZoom();
                return true;
            }
        });
    }


    public void resetZoom() {
        scale = 1f;
        zoom.reset();
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Touches with several fingers or a pinch in progress are consumed here and are not passed
        // to the image view.
        if (event.getPointerCount() > 1 || detector.isInProgress()) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void applyZoom() {
        if (scale == 1f) {
            resetZoom();
            return;
        }
        // On the first zoom step, the current fitted matrix is copied and the zoom is appended to
        // it, so the picture starts from its fitted place instead of jumping to an unscaled
        // top-left position.
        if (getScaleType() != ScaleType.MATRIX) {
            Matrix fitted = new Matrix(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
            fitted.postConcat(zoom);
            zoom.set(fitted);
        }
        setImageMatrix(zoom);
    }
}
