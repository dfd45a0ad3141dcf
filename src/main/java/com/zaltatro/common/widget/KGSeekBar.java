/*
 * A SeekBar that can be told to ignore all touch input: setDisableTapAndDrag sets a flag that
 * onTouchEvent checks before handing the event to SeekBar. The style, thumb-colour and
 * climax-point methods accept their arguments and leave the bar unchanged, and the nested listener
 * gives each callback an empty default, so implementers override only those they need.
 */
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
        // When disabled, super is never called, so touches neither move the thumb nor change
        // progress, and false tells the parent the event was not consumed; setProgress from code
        // still works either way.
        return !disableTapAndDrag && super.onTouchEvent(event);
    }

    public void correctThumbColor() {
    }

    public void initClimaxPoint() {
    }

    public void initStyle() {
    }

    public void setAudioClimaxPointClickListener(com.zaltatro.common.widget.KGSeekBar.onAudioClimaxPointClickListener listener) {
    }

    public void setClimaxPointPosPercentage(float percentage) {
    }

    public void setHighlightRange(float start, float end, boolean highlight) {
    }

    public interface onAudioClimaxPointClickListener {
        default void hideGuide() {
        }

        default void onClimaxPointClick(int index, float percent) {
        }

        default void onClimaxPointSelected(int index, float percent) {
        }

        default void onPointClick(boolean isClick) {
        }
    }
}
