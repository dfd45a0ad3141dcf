/*
 * Extends LinearLayout without adding behaviour; each of its three constructors passes its
 * arguments straight to the matching LinearLayout one.
 */
package com.zaltatro.common.skinpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BaseTransLinearLayout extends LinearLayout {
    public BaseTransLinearLayout(Context context) {
        super(context);
    }

    /**
     * LayoutInflater builds views declared in XML through this two-argument form, so layouts
     * cannot inflate without it.
     */
    public BaseTransLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTransLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
