/*
 * An ImageView for layouts that forwards each constructor to ImageView and adds a press flag, an
 * updateSkin call and three setSkinColorType overloads, chosen by the argument's static type.
 */
package com.zaltatro.common.skinpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import com.zaltatro.common.skinpro.entity.SkinColorType;

public class SkinBasicTransIconBtn extends ImageView {
    public SkinBasicTransIconBtn(Context context) {
        super(context);
    }

    /**
     * LayoutInflater calls this form for views declared in XML.
     */
    public SkinBasicTransIconBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinBasicTransIconBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsPressTrans(boolean isPressTrans) {
    }

    /**
     * An untyped setSkinColorType(null) won't compile, because the entity and color package
     * overloads are equally specific; a null needs a cast to pick one.
     */
    public void setSkinColorType(Object type) {
    }

    public void setSkinColorType(SkinColorType type) {
    }

    public void setSkinColorType(com.zaltatro.common.skinpro.color.SkinColorType type) {
    }

    public void updateSkin() {
    }
}
