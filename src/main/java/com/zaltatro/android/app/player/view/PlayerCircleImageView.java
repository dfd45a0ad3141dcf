/*
 * Clips each draw of the image to the largest circle centred in the view, and turns the picture
 * about that centre by customRotate degrees. An animator drives the angle through the setter, and
 * each change triggers a redraw.
 */
package com.zaltatro.android.app.player.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The player's round album disc: the picture clipped to a circle, turned by customRotate degrees. */
public class PlayerCircleImageView extends ImageView {

    private final Path clip = new Path();
    private float customRotate;

    public PlayerCircleImageView(Context context) {
        super(context);
    }

    public PlayerCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The property that the disc's rotation animator drives. */
    public void setCustomRotate(float customRotate) {
        this.customRotate = customRotate;
        invalidate();
    }

    public float getCustomRotate() {
        return customRotate;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.save();
        clip.reset();
        // The radius is the smaller half-side, so a 300 × 200 view gets a circle of radius 100 px.
        clip.addCircle(cx, cy, Math.min(cx, cy), Path.Direction.CW);
        canvas.clipPath(clip);
        // The rotation comes after the clip and turns about the same centre, so the circle stays
        // in place while the picture turns inside it.
        canvas.rotate(customRotate, cx, cy);
        super.onDraw(canvas);
        canvas.restore();
    }
}
