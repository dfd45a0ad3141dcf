/*
 * Draws its children into an offscreen layer, then erases a gradient strip at the top and another
 * at the bottom, so content thins to transparent at both edges. The three heights are set through
 * chained setters that do not redraw; apply() invalidates once so they take effect together.
 */
package com.zaltatro.android.netmusic.bills.singer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose content fades out at its top and bottom edges: the top fade covers
 * fadeHeight pixels, the bottom one bottomFadeHeight pixels above viewHeight. The values take
 * effect on apply().
 */
public class FadeOverLinearLayout extends LinearLayout {
    private final Paint fadePaint = new Paint();
    private int fadeHeight;
    private int bottomFadeHeight;
    private int viewHeight;

    public FadeOverLinearLayout(Context context) {
        this(context, null);
    }

    public FadeOverLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DST_OUT removes layer pixels in proportion to the paint's alpha: opaque black erases
        // fully, and transparent leaves content untouched.
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public FadeOverLinearLayout setFadeHeight(int fadeHeight) {
        this.fadeHeight = fadeHeight;
        return this;
    }

    public FadeOverLinearLayout setBottomFadeHeight(int bottomFadeHeight) {
        this.bottomFadeHeight = bottomFadeHeight;
        return this;
    }

    public FadeOverLinearLayout setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        return this;
    }

    public void apply() {
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // When both heights are zero or negative, the children draw straight to the canvas without
        // the extra layer.
        if (fadeHeight <= 0 && bottomFadeHeight <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // The layer keeps the erasing to the children's pixels; drawn straight on the canvas,
        // DST_OUT would also erase whatever lies under this view.
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        if (fadeHeight > 0) {
            // The gradient runs from black at the top edge to transparent at fadeHeight, so the
            // top edge is erased fully and the content returns fully at fadeHeight.
            fadePaint.setShader(new LinearGradient(0, 0, 0, fadeHeight, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, getWidth(), fadeHeight, fadePaint);
        }
        // Example: height 400, viewHeight 0 and bottomFadeHeight 50 fade rows 350 to 400;
        // viewHeight 300 moves that strip to rows 250 to 300.
        int bottom = viewHeight > 0 ? viewHeight : getHeight();
        if (bottomFadeHeight > 0) {
            fadePaint.setShader(new LinearGradient(0, bottom - bottomFadeHeight, 0, bottom, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
            canvas.drawRect(0, bottom - bottomFadeHeight, getWidth(), bottom, fadePaint);
        }
        // Composites the faded layer back onto the canvas.
        canvas.restoreToCount(saved);
    }
}
