/*
 * Instances are built as a TextView, and layouts can name the class directly; all three
 * constructors forward their arguments to TextView as given.
 */
package com.zaltatro.common.skinpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SkinSecondaryIconText extends TextView {
    public SkinSecondaryIconText(Context context) {
        super(context);
    }

    public SkinSecondaryIconText(Context context, AttributeSet attrs) {
        // The layout inflater creates the view from XML through this constructor.
        super(context, attrs);
    }

    public SkinSecondaryIconText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
