/*
 * A RelativeLayout with the three standard view constructors. setEnable accepts a flag and changes
 * nothing, so pressing and drawing behave as in the platform class.
 */
package com.zaltatro.common.widget.pressedLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class KGPressedAlphaRelativeLayout extends RelativeLayout {
    public KGPressedAlphaRelativeLayout(Context context) {
        super(context);
    }

    public KGPressedAlphaRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGPressedAlphaRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEnable(boolean enable) {
    }
}
