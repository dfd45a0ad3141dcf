/*
 * Draws five horizontal strings with a thumb bitmap and tells two gestures apart. A horizontal
 * drag moves the thumb and sets an int value, and a tap picks a string by its band. xOf and
 * valueAt map between value and x position over the max..min range, with max at the left end.
 * setValue clamps without telling anyone, while touch changes go through changeValue, which alone
 * notifies the listener.
 */
package com.zaltatro.android.app.eq.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The guzheng of the ancient-music effect: its strings, and a thumb that slides along them to set
 * the effect's value (between the range's ends). While chords are enabled, a tap on a string
 * picks that chord (the string's number, from 0 at the top).
 */
public class GuzhengChord extends View {
    static final int STRINGS = 5;

    public interface OnValueChangedListener {
        void onValueChanged(int value);
    }

    public interface OnSelectedListener {
        void onSelected(int chordId);
    }

    private final Paint stringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int min = 0;
    private int value;
    private Bitmap thumb;
    private boolean chordEnabled = true;
    private OnValueChangedListener valueChangedListener;
    private OnSelectedListener selectedListener;
    private float downX;
    private boolean dragging;

    public GuzhengChord(Context context, AttributeSet attrs) {
        super(context, attrs);
        stringPaint.setColor(0xFF8D6E63);
        stringPaint.setStrokeWidth(2f);
    }

    /** The value at the left end (max) and at the right end (min). */
    public void setRange(int max, int min) {
        this.max = max;
        this.min = min;
        invalidate();
    }

    public void setValue(int value) {
        // Clamps between the lower and the higher end, whichever order max and min were given in;
        // no listener is told.
        this.value = Math.max(Math.min(max, min), Math.min(Math.max(max, min), value));
        invalidate();
    }

    public void setThumb(Bitmap thumb) {
        this.thumb = thumb;
        invalidate();
    }

    public void setChordEnabled(boolean chordEnabled) {
        this.chordEnabled = chordEnabled;
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.valueChangedListener = listener;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.selectedListener = listener;
    }

    private float xOf(int v) {
        // With max 100, min 0 and a 500-pixel width, value 40 lies at 500 * 60 / 100 = 300; equal
        // ends put the thumb at 0 to avoid dividing by zero.
        return max == min ? 0 : getWidth() * (float) (max - v) / (max - min);
    }

    private int valueAt(float x) {
        float fraction = getWidth() == 0 ? 0 : Math.max(0f, Math.min(1f, x / getWidth()));
        // The inverse of xOf: x 300 of 500 gives fraction 0.6 and value 100 - 60 = 40; touches
        // outside the view clamp to the ends.
        return Math.round(max - fraction * (max - min));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STRINGS; i++) {
            // Each string sits at the centre of one of five equal bands, the same bands a tap uses
            // to pick a chord.
            float y = getHeight() * (i + 0.5f) / STRINGS;
            canvas.drawLine(0, y, getWidth(), y, stringPaint);
        }
        if (thumb != null) {
            canvas.drawBitmap(thumb, xOf(value) - thumb.getWidth() / 2f, (getHeight() - thumb.getHeight()) / 2f, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move counts as a drag only once it strays more than 8 pixels from the down
                // point; after that, every move updates the value.
                if (dragging || Math.abs(event.getX() - downX) > 8) {
                    dragging = true;
                    changeValue(valueAt(event.getX()));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    changeValue(valueAt(event.getX()));
                } else if (chordEnabled && selectedListener != null && getHeight() > 0) {
                    // A tap at y 120 on a 250-pixel view gives 600 / 250 = 2, the third string;
                    // taps above or below the view are clamped to 0 or 4.
                    int chord = (int) (event.getY() * STRINGS / getHeight());
                    selectedListener.onSelected(Math.max(0, Math.min(STRINGS - 1, chord)));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void changeValue(int newValue) {
        if (newValue != value) {
            value = newValue;
            invalidate();
            if (valueChangedListener != null) {
                valueChangedListener.onValueChanged(newValue);
            }
        }
    }
}
