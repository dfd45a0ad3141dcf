/*
 * Keeps a row at a settable resting alpha and switches it to full opacity while pressed;
 * setNormalAlpha and dispatchSetPressed both derive alpha from the current pressed state, so
 * either call order leaves it right.
 */
package com.zaltatro.android.aiRead.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A row drawn at its normal alpha, fully opaque while pressed. */
public class KGPressedAlphaLinearLayout extends LinearLayout {
    private float normalAlpha = 1f;

    public KGPressedAlphaLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNormalAlpha(float alpha) {
        normalAlpha = alpha;
        setAlpha(isPressed() ? 1f : alpha);
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        setAlpha(pressed ? 1f : normalAlpha);
    }
}
