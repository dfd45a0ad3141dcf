package com.zaltatro.android.common.gifcomment.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The animated picture of a comment. With scroll-remove it stops when its row scrolls away (leaves
 * the window); with focus-on it plays again when the row comes back; with the mask it is dimmed
 * under a count badge.
 */
public class GifCommenRoundImageView extends ImageView {

    private boolean scrollRemove;
    private boolean focusOn;
    private boolean showMask;

    public GifCommenRoundImageView(Context context) {
        super(context);
    }

    public GifCommenRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollRemove(boolean scrollRemove) {
        this.scrollRemove = scrollRemove;
    }

    public void setFocusOn(boolean focusOn) {
        this.focusOn = focusOn;
    }

    public void setShowMask(boolean showMask) {
        this.showMask = showMask;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Drawable drawable = getDrawable();
        if (focusOn && drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        Drawable drawable = getDrawable();
        if (scrollRemove && drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showMask) {
            canvas.drawColor(0x66000000);
        }
    }
}
