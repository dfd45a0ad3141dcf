/*
 * A TextView whose three constructors pass straight to TextView; it overrides nothing, so its text
 * style comes from layout attributes and calls as for any TextView.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ItalicTextView extends TextView {
    public ItalicTextView(Context context) {
        super(context);
    }

    public ItalicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItalicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
