/*
 * A View subclass whose constructors forward to View's. It keeps no fields, so neither the blurred
 * view (typed Object) nor the overlay colour is stored.
 */
package com.zaltatro.common.widget.blur;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BlurringView extends View {
    public BlurringView(Context context) {
        super(context);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBlurredView(Object blurredView) {
    }

    public void setOverlayColor(int color) {
    }
}
