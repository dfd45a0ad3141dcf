/*
 * An ImageView for layouts that forwards each constructor to ImageView and adds
 * setmNormalColorType, which takes any object, and a no-argument updateSkin.
 */
package com.zaltatro.common.skinpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SkinBasicIconImgView extends ImageView {
    public SkinBasicIconImgView(Context context) {
        super(context);
    }

    /**
     * LayoutInflater calls this form for views declared in XML.
     */
    public SkinBasicIconImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinBasicIconImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmNormalColorType(Object colorType) {
    }

    public void updateSkin() {
    }
}
