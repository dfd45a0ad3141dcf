/*
 * Draws the ImageView's own content and then, once setBorderColor has run, a circular outline
 * centred on the view. Before that call it draws only the image.
 */
package com.zaltatro.common.widget.playbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The playing bar's round song avatar, with a border ring in the colour set (none until one is set). */
public class KGMiniPlayingBarAvatarImageView extends ImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean hasBorder;

    public KGMiniPlayingBarAvatarImageView(Context context) {
        super(context);
    }

    public KGMiniPlayingBarAvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGMiniPlayingBarAvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBorderColor(int color) {
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke is one density pixel wide, for example 2 pixels at density 2.
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        borderPaint.setColor(color);
        hasBorder = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the radius, so taking half the shorter side less the stroke
        // keeps the ring inside the view. For example, 48x40 at density 2 gives a radius of 19,
        // with the outer edge at 20.
        float radius = (Math.min(getWidth(), getHeight()) - borderPaint.getStrokeWidth()) / 2f;
        if (hasBorder && radius > 0) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, borderPaint);
        }
    }
}
