/*
 * Instances are built as a Button, and layouts can name the class directly; each constructor
 * passes its arguments unchanged to Button.
 */
package com.zaltatro.common.skinpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SkinInverseBtn extends Button {
    public SkinInverseBtn(Context context) {
        super(context);
    }

    public SkinInverseBtn(Context context, AttributeSet attrs) {
        // The layout inflater calls this form when the class appears in an XML layout.
        super(context, attrs);
    }

    public SkinInverseBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
