package com.zaltatro.android.netmusic.bills.singer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A list row's rank badge: with no picture it draws a circle in the circle colour (none when 0) and the
 * rank from its tag (an Integer or a String) in the number's colour and size.
 */
public class DiscoverySingerLevelImageView extends ImageView {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DiscoverySingerLevelImageView(Context context) {
        super(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public DiscoverySingerLevelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCirclePaint(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    public void setNumberStyle(int color, int textSizePx) {
        textPaint.setColor(color);
        textPaint.setTextSize(textSizePx);
        invalidate();
    }

    public void setTextColorAndSize(int color, int textSizePx) {
        setNumberStyle(color, textSizePx);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() != null) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (circlePaint.getColor() != 0) {
            canvas.drawCircle(cx, cy, Math.min(cx, cy), circlePaint);
        }
        Object tag = getTag();
        if (tag instanceof Integer || tag instanceof String) {
            canvas.drawText(String.valueOf(tag), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
