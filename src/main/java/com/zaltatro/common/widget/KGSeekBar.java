package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class KGSeekBar extends SeekBar {
    public KGSeekBar(Context context) {
        super(context);
    }

    public KGSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean disableTapAndDrag;

    /** With true the bar ignores touches: no tap or drag moves it (nothing plays yet). */
    public void setDisableTapAndDrag(boolean disable) {
        this.disableTapAndDrag = disable;
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        return !disableTapAndDrag && super.onTouchEvent(event);
    }

    public void correctThumbColor() {
    }

    public void initClimaxPoint() {
    }

    public void initStyle() {
    }

    public void setAudioClimaxPointClickListener(com.zaltatro.common.widget.KGSeekBar.onAudioClimaxPointClickListener p0) {
    }

    public void setClimaxPointPosPercentage(float p0) {
    }

    public void setHighlightRange(float p0, float p1, boolean p2) {
    }

    public interface onAudioClimaxPointClickListener {
        default void hideGuide() {
        }

        default void onClimaxPointClick(int p0, float p1) {
        }

        default void onClimaxPointSelected(int p0, float p1) {
        }

        default void onPointClick(boolean p0) {
        }
    }
}
