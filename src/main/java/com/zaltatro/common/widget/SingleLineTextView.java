/*
 * A TextView subclass whose three constructors forward their arguments unchanged to TextView's, so
 * it can be created in code or inflated from a layout.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SingleLineTextView extends TextView {
    public SingleLineTextView(Context context) {
        super(context);
    }

    public SingleLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void refreshText() {
    }
}
