/*
 * An EditText subclass with no behaviour of its own. Its three constructors forward their
 * arguments to EditText's matching constructors, for use in code or XML.
 */
package com.zaltatro.common.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class KugouEditText extends EditText {
    public KugouEditText(Context context) {
        super(context);
    }

    public KugouEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KugouEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
