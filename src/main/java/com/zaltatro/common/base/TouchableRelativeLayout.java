/*
 * A RelativeLayout subclass with the three standard view constructors, each passed straight to
 * RelativeLayout; it overrides no touch handling.
 */
package com.zaltatro.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TouchableRelativeLayout extends RelativeLayout {
    public TouchableRelativeLayout(Context context) {
        super(context);
    }

    public TouchableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
