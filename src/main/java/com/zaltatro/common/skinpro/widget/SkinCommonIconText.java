/*
 * A TextView for layouts that forwards each constructor to TextView. setSkinColorType takes the
 * entity colour enum and setmNormalColor takes a colour int.
 */
package com.zaltatro.common.skinpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SkinCommonIconText extends TextView {
    public SkinCommonIconText(Context context) {
        super(context);
    }

    /**
     * LayoutInflater calls this form for views declared in XML.
     */
    public SkinCommonIconText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCommonIconText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSkinColorType(com.zaltatro.common.skinpro.entity.SkinColorType type) {
    }

    public void setmNormalColor(int color) {
    }
}
