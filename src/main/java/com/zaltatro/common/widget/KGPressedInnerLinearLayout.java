/*
 * A LinearLayout whose three constructors pass straight to LinearLayout; setStateChangedEnable
 * takes a flag without storing it, so pressed-state handling stays as LinearLayout does it.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class KGPressedInnerLinearLayout extends LinearLayout {
    public KGPressedInnerLinearLayout(Context context) {
        super(context);
    }

    public KGPressedInnerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGPressedInnerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStateChangedEnable(boolean stateChangedEnable) {
    }
}
