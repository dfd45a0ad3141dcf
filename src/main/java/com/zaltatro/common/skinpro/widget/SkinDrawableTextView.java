/*
 * Instances are built as a TextView, and layouts can name the class directly; the constructors
 * hand context, attributes and style straight to TextView.
 */
package com.zaltatro.common.skinpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SkinDrawableTextView extends TextView {
    public SkinDrawableTextView(Context context) {
        super(context);
    }

    public SkinDrawableTextView(Context context, AttributeSet attrs) {
        // The layout inflater creates views from XML through this two-argument constructor, so
        // layouts naming the class need it.
        super(context, attrs);
    }

    public SkinDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextColorType(com.zaltatro.common.skinpro.color.SkinColorType textColorType) {
    }
}
