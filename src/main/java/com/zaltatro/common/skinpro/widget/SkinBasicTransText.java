/*
 * A TextView for layouts that forwards each constructor to TextView and adds setPressTrans, which
 * takes a flag.
 */
package com.zaltatro.common.skinpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SkinBasicTransText extends TextView {
    public SkinBasicTransText(Context context) {
        super(context);
    }

    /**
     * LayoutInflater calls this form for views declared in XML.
     */
    public SkinBasicTransText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defStyleAttr names a theme attribute whose style supplies defaults that the XML attributes
     * override.
     */
    public SkinBasicTransText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPressTrans(boolean pressTrans) {
    }
}
