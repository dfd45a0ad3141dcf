/*
 * A RelativeLayout that fills itself with the skin's message-box colour (or colour 0 when
 * translucent) and strokes the chosen edges in the skin's line colour in onDraw. setCorners picks
 * the edges and redraws. Skin colours are read only in the constructor and in
 * setBackgroundTranslucent.
 */
package com.zaltatro.android.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zaltatro.common.skinpro.color.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;

/**
 * A tag cell of the discovery grid: a filled cell with lines on the edges that setCorners names
 * (left, top, right, bottom), so that cells side by side share one line; a translucent cell has
 * no fill.
 */
public class SkinTagRelativeLayout extends RelativeLayout {

    private final Paint linePaint = new Paint();
    private boolean left = true;
    private boolean top = true;
    private boolean right = true;
    private boolean bottom = true;
    private boolean translucent;

    public SkinTagRelativeLayout(Context context) {
        this(context, null);
    }

    public SkinTagRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default, so without this the edge lines would never be drawn.
        setWillNotDraw(false);
        // The stroke is one dp, never under 1px: density 3 gives a 3px line.
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        applyColors();
    }

    public void setCorners(boolean left, boolean top, boolean right, boolean bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        invalidate();
    }

    public void setBackgroundTranslucent(boolean translucent) {
        this.translucent = translucent;
        applyColors();
    }

    private void applyColors() {
        linePaint.setColor(SkinManager2.getInstance().getColor(SkinColorType.LINE));
        setBackgroundColor(translucent ? 0 : SkinManager2.getInstance().getColor(SkinColorType.MSG_BOX));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each line is moved in by half the stroke so it lies wholly inside the view: a 3px stroke
        // puts the left line at x=1.5, covering 0 to 3.
        float inset = linePaint.getStrokeWidth() / 2;
        int width = getWidth();
        int height = getHeight();
        if (left) {
            canvas.drawLine(inset, 0, inset, height, linePaint);
        }
        if (top) {
            canvas.drawLine(0, inset, width, inset, linePaint);
        }
        if (right) {
            canvas.drawLine(width - inset, 0, width - inset, height, linePaint);
        }
        if (bottom) {
            canvas.drawLine(0, height - inset, width, height - inset, linePaint);
        }
    }
}
