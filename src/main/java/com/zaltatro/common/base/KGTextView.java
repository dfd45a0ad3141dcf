/*
 * A TextView subclass whose constructors pass straight to TextView; setLeftHeight and setLeftWidth
 * accept a value and leave the view as it is.
 */
package com.zaltatro.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class KGTextView extends TextView {
    public KGTextView(Context context) {
        super(context);
    }

    public KGTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLeftHeight(Object leftHeight) {
    }

    public void setLeftWidth(Object leftWidth) {
    }
}
