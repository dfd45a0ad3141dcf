/*
 * getSize reserves the margin on both sides, and draw shifts the drawable by the left margin and
 * down to the text's vertical middle.
 */
package com.zaltatro.android.mymusic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An icon in a line of text, centred on the text's height, with a margin on each side. */
public class CenterImageSpan extends ImageSpan {

    private final int margin;

    public CenterImageSpan(Context context, int resourceId, int margin) {
        super(context, resourceId);
        this.margin = margin;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // E.g. a 40-pixel-wide drawable with margin 4 takes 48 pixels.
        return super.getSize(paint, text, start, end, fm) + 2 * margin;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Baseline plus half of ascent+descent is the text's middle, since ascent is negative;
        // e.g. y 100, ascent -30 and descent 10 give 90, and a drawable bottom of 24 gives 78.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x + margin, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
