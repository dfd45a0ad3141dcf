/*
 * Instances are built as a TextView, and layouts can name the class directly; the constructors
 * pass everything through to TextView unchanged.
 */
package com.zaltatro.common.skinpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SkinNtTransText extends TextView {
    public SkinNtTransText(Context context) {
        super(context);
    }

    public SkinNtTransText(Context context, AttributeSet attrs) {
        // Needed for inflation from XML, which calls the context-and-attributes constructor.
        super(context, attrs);
    }

    public SkinNtTransText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void updateSkin() {
    }
}
