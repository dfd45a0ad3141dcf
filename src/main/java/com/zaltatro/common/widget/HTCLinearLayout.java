/*
 * A LinearLayout under its own name; each of its three constructors passes its arguments straight
 * to LinearLayout, and nothing else is added or overridden.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HTCLinearLayout extends LinearLayout {
    public HTCLinearLayout(Context context) {
        super(context);
    }

    public HTCLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HTCLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
