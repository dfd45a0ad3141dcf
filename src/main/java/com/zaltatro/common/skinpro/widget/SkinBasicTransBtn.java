/*
 * An ImageButton for layouts that forwards each constructor to ImageButton and adds setCanAlpha
 * and a no-argument updateSkin.
 */
package com.zaltatro.common.skinpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class SkinBasicTransBtn extends ImageButton {
    public SkinBasicTransBtn(Context context) {
        super(context);
    }

    /**
     * LayoutInflater calls this form for views declared in XML.
     */
    public SkinBasicTransBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinBasicTransBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCanAlpha(boolean canAlpha) {
    }

    public void updateSkin() {
    }
}
