/*
 * Draws its image as usual and then, while the mask flag is on, fills the whole view with
 * translucent black over it; changing the flag redraws the view at once.
 */
package com.zaltatro.android.app.player.comment.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A comment's still picture, dimmed under a count badge when there are more pictures. */
public class MaskedRoundedImageView extends ImageView {

    private boolean showMask;

    public MaskedRoundedImageView(Context context) {
        super(context);
    }

    public MaskedRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowMask(boolean showMask) {
        this.showMask = showMask;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showMask) {
            // Painted after super.onDraw, so it lies over the image rather than under it.
            canvas.drawColor(0x66000000);
        }
    }
}
