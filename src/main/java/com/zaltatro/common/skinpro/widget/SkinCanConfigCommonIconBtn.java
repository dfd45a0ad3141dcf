/*
 * An ImageView for layouts that forwards each constructor to ImageView and adds setCanChange,
 * taking a flag, and setNormalColor, taking a colour int.
 */
package com.zaltatro.common.skinpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SkinCanConfigCommonIconBtn extends ImageView {
    public SkinCanConfigCommonIconBtn(Context context) {
        super(context);
    }

    /**
     * LayoutInflater calls this form for views declared in XML.
     */
    public SkinCanConfigCommonIconBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defStyleAttr names a theme attribute whose style supplies defaults that the XML attributes
     * override.
     */
    public SkinCanConfigCommonIconBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCanChange(boolean canChange) {
    }

    public void setNormalColor(int normalColor) {
    }
}
