/*
 * Draws an arc of the ring in proportion to a progress from 0 to 100, starting at the top and
 * sweeping either way, with a text centred in the view. Each setter stores its value and
 * invalidates, so onDraw works out the arc and the text position from the current size.
 */
package com.zaltatro.android.app.personalfm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills with the progress (0 to 100), clockwise or the opposite way, with a short text
 * in its middle (the FM page's skip countdown).
 */
public class DonutProgress extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private boolean opposite;
    private String text = "";

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        ringPaint.setColor(0xFF1E88E5);
        textPaint.setColor(0xFF333333);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(float progress) {
        // Clamped to 0..100, so 150 draws a full ring and -5 draws none.
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    /** Fills counter-clockwise instead. */
    public void setProgressOpposite(boolean opposite) {
        this.opposite = opposite;
        invalidate();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke width keeps the stroke inside the view: a 2dp stroke at
        // density 2 is 4px, so the inset is 2px.
        float inset = ringPaint.getStrokeWidth() / 2f;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Progress 25 gives a 90° sweep from -90° (the top), ending at the right side, or at the
        // left when opposite.
        float sweep = 360f * progress / 100f;
        canvas.drawArc(oval, -90f, opposite ? -sweep : sweep, false, ringPaint);
        // ascent is negative, so taking away half of descent+ascent lowers the baseline until the
        // glyphs sit centred vertically.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
    }
}
