/*
 * A TextView whose text colour is a two-entry ColorStateList, one colour while pressed and another
 * otherwise. Both start as the colour in effect after construction, and the list is rebuilt
 * whenever either setter changes one of them.
 */
package com.zaltatro.android.app.player.comment.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.TextView;

/** A comment page's text button whose colour follows its pressed state. */
public class StateTextView extends TextView {
    private int normalColor;
    private int pressedColor;

    public StateTextView(Context context) {
        this(context, null);
    }

    public StateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalColor = getCurrentTextColor();
        pressedColor = normalColor;
    }

    public void setCurNormalColor(int color) {
        normalColor = color;
        applyColors();
    }

    public void setCurPressedColor(int color) {
        pressedColor = color;
        applyColors();
    }

    private void applyColors() {
        // Order matters: the empty state set matches any state, so it has to come after the
        // pressed entry or it would always win.
        setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{pressedColor, normalColor}));
    }
}
