/*
 * A CheckBox for layouts that forwards each constructor to CheckBox and adds setCanSkinEnable,
 * which takes a flag, and a no-argument updateSkin.
 */
package com.zaltatro.common.skinpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class SkinCustomCheckbox extends CheckBox {
    public SkinCustomCheckbox(Context context) {
        super(context);
    }

    /**
     * LayoutInflater calls this form for views declared in XML.
     */
    public SkinCustomCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCustomCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCanSkinEnable(boolean canSkinEnable) {
    }

    public void updateSkin() {
    }
}
