/*
 * An ImageSpan that draws its drawable centred between the line's top and bottom.
 */
package com.zaltatro.android.app.tabting.card.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An icon drawn in a line of text, centred on the line's height. */
public class IconImageSpan extends ImageSpan {

    public IconImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // With top 10, bottom 50 and bounds 20 high, the icon moves down to 10 + (40 − 20)/2 = 20;
        // unset bounds would put its top at mid-line.
        canvas.translate(x, top + (bottom - top - drawable.getBounds().height()) / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
