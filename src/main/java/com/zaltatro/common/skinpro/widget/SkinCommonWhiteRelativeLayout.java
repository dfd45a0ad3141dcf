/*
 * A RelativeLayout for layouts that forwards each constructor to RelativeLayout and adds
 * setIsCanPress, which takes a flag.
 */
package com.zaltatro.common.skinpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SkinCommonWhiteRelativeLayout extends RelativeLayout {
    public SkinCommonWhiteRelativeLayout(Context context) {
        super(context);
    }

    /**
     * LayoutInflater calls this form for views declared in XML, so layouts cannot inflate without
     * it.
     */
    public SkinCommonWhiteRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCommonWhiteRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsCanPress(boolean isCanPress) {
    }
}
