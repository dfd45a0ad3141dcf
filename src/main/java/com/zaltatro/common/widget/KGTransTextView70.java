/*
 * A TextView under its own name; each of its three constructors passes its arguments straight to
 * TextView, and nothing else is added or overridden.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class KGTransTextView70 extends TextView {
    public KGTransTextView70(Context context) {
        super(context);
    }

    public KGTransTextView70(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGTransTextView70(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
