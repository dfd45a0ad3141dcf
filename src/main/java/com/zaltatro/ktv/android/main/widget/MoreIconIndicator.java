package com.zaltatro.ktv.android.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The line under the entrance row that marks the "more" grid, drawn in the skin's colour. */
public class MoreIconIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MoreIconIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
