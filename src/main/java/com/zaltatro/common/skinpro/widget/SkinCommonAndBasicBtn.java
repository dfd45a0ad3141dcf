/*
 * An ImageButton for layouts that forwards each constructor to ImageButton and adds applySkin,
 * which takes two flags.
 */
package com.zaltatro.common.skinpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class SkinCommonAndBasicBtn extends ImageButton {
    public SkinCommonAndBasicBtn(Context context) {
        super(context);
    }

    /**
     * LayoutInflater calls this form for views declared in XML, so layouts cannot inflate without
     * it.
     */
    public SkinCommonAndBasicBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCommonAndBasicBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void applySkin(boolean common, boolean pressed) {
    }
}
