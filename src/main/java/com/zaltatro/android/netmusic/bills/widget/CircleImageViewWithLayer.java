/*
 * Draws the image through a circular clip when round and then, while pressed, fills the view with
 * the layer colour. Every setter and state change invalidates, so the next onDraw picks up the
 * current round flag, colour and pressed state.
 */
package com.zaltatro.android.netmusic.bills.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An avatar image: clipped to a circle when round, with a colour laid over it while pressed.
 */
public class CircleImageViewWithLayer extends ImageView {

    private final Path clip = new Path();
    private boolean round;
    private int pressedLayerColor;

    public CircleImageViewWithLayer(Context context) {
        super(context);
    }

    public CircleImageViewWithLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsRoundImage(boolean round) {
        this.round = round;
        invalidate();
    }

    public void setPressedLayerColor(int color) {
        this.pressedLayerColor = color;
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Pressing changes only drawable state, so this redraw is what makes the layer appear and
        // vanish.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (round) {
            clip.reset();
            // Largest centred circle: a 100 by 60 view gets centre (50, 30) and radius 30.
            clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
        // Drawn after the image and still inside the clip, so a round avatar gets a round layer;
        // colour 0 means no layer.
        if (isPressed() && pressedLayerColor != 0) {
            canvas.drawColor(pressedLayerColor);
        }
    }
}
