/*
 * A Button whose setEnabledWithAlpha sets the enabled state and the view's alpha in one call.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class KGTransButton extends Button {
    public Object isSetAlpha;

    public KGTransButton(Context context) {
        super(context);
    }

    public KGTransButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGTransButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The two settings are independent: disabling does not fade the button by itself, so a caller
     * wanting a dimmed disabled look must pass a lower alpha, such as false with 0.3f.
     */
    public void setEnabledWithAlpha(boolean enabled, float alpha) {
        setEnabled(enabled);
        setAlpha(alpha);
    }
}
