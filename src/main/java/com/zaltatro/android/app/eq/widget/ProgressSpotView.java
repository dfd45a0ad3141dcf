package com.zaltatro.android.app.eq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A speaker's spot on the panorama effect's room: a ring whose filled part is the speaker's level
 * (0 to 100), bright while the speaker is on and grey while it is off.
 */
public class ProgressSpotView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private boolean opened;

    public ProgressSpotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
    }

    public void setProgress(int progress, boolean opened) {
        this.progress = Math.max(0, Math.min(100, progress));
        this.opened = opened;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        paint.setColor(0x33FFFFFF);
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, 0, 360, false, paint);
        paint.setColor(opened ? 0xFF2196F3 : 0xFF9E9E9E);
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90, 360f * progress / 100, false, paint);
    }
}
