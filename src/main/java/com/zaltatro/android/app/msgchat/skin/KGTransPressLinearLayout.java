/*
 * A LinearLayout that shows it is pressed through its own opacity rather than through a drawable
 * state.
 */
package com.zaltatro.android.app.msgchat.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A row that turns half transparent while pressed. */
public class KGTransPressLinearLayout extends LinearLayout {

    public KGTransPressLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // The alpha is 0.5 while pressed and 1 once released. Because this is the view's own
        // alpha, its children fade with it.
        setAlpha(pressed ? 0.5f : 1f);
    }
}
