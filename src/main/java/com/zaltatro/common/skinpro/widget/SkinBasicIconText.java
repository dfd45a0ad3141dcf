/*
 * Extends TextView without adding behaviour, forwarding each constructor to TextView.
 */
package com.zaltatro.common.skinpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SkinBasicIconText extends TextView {
    public SkinBasicIconText(Context context) {
        super(context);
    }

    /**
     * Needed for XML inflation, since LayoutInflater calls the (Context, AttributeSet) form.
     */
    public SkinBasicIconText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinBasicIconText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
