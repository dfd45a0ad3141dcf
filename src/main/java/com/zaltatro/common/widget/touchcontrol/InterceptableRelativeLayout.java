/*
 * A RelativeLayout with the three standard constructors. setIntercept and setInterceptEnabled take
 * their flags without storing them, so touches follow the platform's own dispatch and
 * interception.
 */
package com.zaltatro.common.widget.touchcontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class InterceptableRelativeLayout extends RelativeLayout {
    public InterceptableRelativeLayout(Context context) {
        super(context);
    }

    public InterceptableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIntercept(boolean intercept) {
    }

    public void setInterceptEnabled(boolean interceptEnabled) {
    }
}
