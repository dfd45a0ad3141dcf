/*
 * A TextView for layouts that forwards each constructor to TextView and adds setNormalColor,
 * taking the color package's colour type.
 */
package com.zaltatro.common.skinpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SkinCommonWhiteText extends TextView {
    public SkinCommonWhiteText(Context context) {
        super(context);
    }

    /**
     * LayoutInflater calls this form for views declared in XML.
     */
    public SkinCommonWhiteText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCommonWhiteText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNormalColor(com.zaltatro.common.skinpro.color.SkinColorType type) {
    }
}
