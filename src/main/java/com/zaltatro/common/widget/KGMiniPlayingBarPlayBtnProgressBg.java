/*
 * Draws a ring behind a button in the skin's widget colour. The paint is set up once in the
 * constructor and recoloured by updateSkin, which the constructor also calls so the first draw
 * already has a colour; onDraw paints the ring only while enableCircle is true.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;

/**
 * The ring behind the playing bar's play button (and the bottom tab's avatar): when the circle is
 * enabled it draws a ring in the skin's widget colour, re-read on updateSkin().
 */
public class KGMiniPlayingBarPlayBtnProgressBg extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean enableCircle;
    private boolean enableProgress;

    public KGMiniPlayingBarPlayBtnProgressBg(Context context) {
        this(context, null);
    }

    public KGMiniPlayingBarPlayBtnProgressBg(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KGMiniPlayingBarPlayBtnProgressBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 2 dp converted to pixels, so it looks the same on every screen; at density
        // 3 it is 6 px wide.
        ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        updateSkin();
    }

    public void setEnableCircle(boolean enableCircle) {
        this.enableCircle = enableCircle;
        invalidate();
    }

    public void setEnableProgress(boolean enableProgress) {
        this.enableProgress = enableProgress;
        invalidate();
    }

    public void updateSkin() {
        ringPaint.setColor(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!enableCircle) {
            return;
        }
        // A stroke is centred on its path, so the stroke width is taken off the diameter to keep
        // the ring inside the view; a 48 x 40 px view with a 6 px stroke gives (40 - 6) / 2 = 17.
        float radius = (Math.min(getWidth(), getHeight()) - ringPaint.getStrokeWidth()) / 2f;
        // A view no wider than the stroke gives a zero or negative radius, and then nothing is
        // drawn.
        if (radius > 0) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, ringPaint);
        }
    }
}
