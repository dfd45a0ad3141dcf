/*
 * Keeps the alpha callers set as the rest value and, while press-translucency is on, shows 0.6 of
 * it when pressed: a rest alpha of 0.5 fades to 0.3.
 */
package com.zaltatro.android.netmusic.bills.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text button of a list's header bar; with press-translucency on, it fades while pressed. */
public class LayBtnTextView extends TextView {

    private static final float PRESSED_ALPHA = 0.6f;
    private boolean pressTrans = true;
    private float restAlpha = 1f;

    public LayBtnTextView(Context context) {
        super(context);
        restAlpha = getAlpha();
    }

    public LayBtnTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        restAlpha = getAlpha();
    }

    public void setIsPressTrans(boolean pressTrans) {
        this.pressTrans = pressTrans;
    }

    @Override
    public void setAlpha(float alpha) {
        // Every outside alpha change becomes the new rest value, so the press fade scales from it.
        restAlpha = alpha;
        super.setAlpha(alpha);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressTrans) {
            // Goes through super so the faded value is not taken as the new rest alpha.
            super.setAlpha(pressed ? restAlpha * PRESSED_ALPHA : restAlpha);
        }
    }
}
