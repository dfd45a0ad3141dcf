/*
 * Draws a vertical bar of 27 index labels and turns touches on it into letter callbacks. Layout is
 * worked out again on every draw and touch from the view's height and percent: each label gets an
 * equal slot, the block is centred, and a touch's y picks a slot. The letter-change listener is
 * asked during drawing whether each letter is present, and the touching listener hears each
 * touched letter plus one notice when a drag is lifted.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter bar beside a list: "#" and a to z, top to bottom. A touch names the letter under the finger; the
 * chosen letter is drawn highlighted, letters that the list lacks are drawn grey.
 */
public class LetterListView extends View {
    /**
     * Kept lowercase; onDraw shows them uppercased, but callbacks and the chosen-letter match use
     * these exact strings.
     */
    static final String[] LETTERS = {"#", "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n",
            "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String chosenLetter = "";
    private OnLetterChangeListener letterChangeListener;
    private OnTouchingLetterChangedListener touchingListener;
    private int percent = 100;
    /**
     * True once a MOVE is seen in the current gesture; it decides whether lifting the finger sends
     * onScrolledAndHandUp.
     */
    private boolean scrolled;

    public LetterListView(Context context) {
        super(context);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void changeChosenLetter(String letter) {
        chosenLetter = letter;
        invalidate();
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        letterChangeListener = listener;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        touchingListener = listener;
    }

    /** The letters fill this share (in percent) of the bar's height, centred. */
    public void setPercent(int percent) {
        this.percent = percent;
        invalidate();
    }

    private float letterHeight() {
        // Each label's slot height: with a 540 px view and percent 100 it is 540 / 27 = 20 px;
        // with percent 50 it is 10 px.
        return getHeight() * percent / 100f / LETTERS.length;
    }

    private float top() {
        // Centres the block: at 540 px and percent 50 the block is 270 px, so it starts at (540 -
        // 270) / 2 = 135.
        return (getHeight() - letterHeight() * LETTERS.length) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = letterHeight();
        // Text is 80% of the slot height so neighbouring labels do not touch.
        paint.setTextSize(height * 0.8f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LETTERS.length; i++) {
            String letter = LETTERS[i];
            // With no listener every letter counts as present and is drawn dark grey.
            boolean present = letterChangeListener == null || letterChangeListener.onLetterChange(letter);
            // The chosen colour takes precedence over present or absent; the match is exact and
            // case-sensitive, so changeChosenLetter needs the lowercase form or "#".
            paint.setColor(letter.equals(chosenLetter) ? Color.rgb(0, 150, 255) : present ? Color.DKGRAY : Color.LTGRAY);
            // The baseline sits 20% of a slot above the slot's bottom; with 20 px slots and top 0,
            // "#" at i = 0 has its baseline at 16.
            canvas.drawText(letter.toUpperCase(), getWidth() / 2f, top() + height * (i + 1) - height * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Lifting or cancelling ends the gesture before any letter lookup, so it reports no
        // letter; the hand-up notice goes out only after a drag, and scrolled is reset for the
        // next gesture.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (scrolled && touchingListener != null) {
                touchingListener.onScrolledAndHandUp();
            }
            scrolled = false;
            return true;
        }
        float height = letterHeight();
        // Before layout or with percent 0 the slot height is zero, and dividing by it would give
        // no usable index.
        if (height <= 0) {
            return true;
        }
        // With 20 px slots and top 0, a touch at y = 75 gives 75 / 20 = 3, which is "c".
        int index = (int) ((event.getY() - top()) / height);
        // Touches above or below the block are clamped to the first or last slot, so a drag past
        // either end keeps reporting "#" or "z".
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        if (action == MotionEvent.ACTION_MOVE) {
            // Only a MOVE marks the gesture as a drag, so a plain tap reports its letter but sends
            // no hand-up notice.
            scrolled = true;
        }
        if (touchingListener != null) {
            touchingListener.onTouchingLetterChanged(LETTERS[index]);
        }
        // Consuming every event, the DOWN included, keeps the following MOVE and UP events coming
        // to this view.
        return true;
    }

    public interface OnLetterChangeListener {
        /** Whether the list holds rows under the letter. */
        boolean onLetterChange(String letter);
    }
}
