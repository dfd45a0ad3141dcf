/*
 * A LinearLayout that drops to half opacity while pressed and returns to full opacity on release,
 * by hooking setPressed.
 */
package com.zaltatro.android.app.player.comment.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A row that turns half transparent while pressed. */
public class TransableLinearLayout extends LinearLayout {

    public TransableLinearLayout(Context context) {
        super(context);
    }

    public TransableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        // Super still records the pressed state; the alpha is only added on top of it.
        super.setPressed(pressed);
        setAlpha(pressed ? 0.5F : 1F);
    }
}
