/*
 * Draws three rising bars: the first level bars use a lit colour chosen by style, and the rest use
 * a faint one. setSignal stores the level and the style and asks for a redraw.
 */
package com.zaltatro.android.app.player.runmode.map.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The running page's GPS signal: three bars, as many lit as the signal level (0 to 3). */
public class GPSsignLayout extends View {
    static final int BARS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int level;
    /** 1 the run's page style, 2 the muted (hidden signal) style. */
    private int style = 1;

    public GPSsignLayout(Context context) {
        this(context, null);
    }

    public GPSsignLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSignal(int level, int style) {
        // Clamps the level into 0 to 3, so a level of 5 lights 3 bars and a level of -1 lights
        // none.
        this.level = Math.max(0, Math.min(BARS, level));
        this.style = style;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Three bars and two gaps of equal width share the view: at 100 px wide each is 20 px, and
        // the bars start at 0, 40 and 80.
        float barWidth = getWidth() / (BARS * 2f - 1f);
        for (int i = 0; i < BARS; i++) {
            paint.setColor(i < level ? (style == 1 ? 0xFF2E9E5B : 0xFF9E9E9E) : 0x33FFFFFF);
            // Each bar starts a third of the height higher than the last: at 30 px high, bars 0, 1
            // and 2 start at 20, 10 and 0.
            float top = getHeight() * (BARS - 1 - i) / (float) BARS;
            float left = i * 2 * barWidth;
            canvas.drawRect(left, top, left + barWidth, getHeight(), paint);
        }
    }
}
