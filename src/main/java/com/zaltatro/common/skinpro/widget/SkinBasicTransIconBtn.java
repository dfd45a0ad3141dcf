package com.zaltatro.common.skinpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import com.zaltatro.common.skinpro.entity.SkinColorType;

public class SkinBasicTransIconBtn extends ImageView {
    public SkinBasicTransIconBtn(Context context) {
        super(context);
    }

    public SkinBasicTransIconBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinBasicTransIconBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsPressTrans(boolean p0) {
    }

    public void setSkinColorType(Object p0) {
    }

    public void setSkinColorType(SkinColorType p0) {
    }

    public void setSkinColorType(com.zaltatro.common.skinpro.color.SkinColorType p0) {
    }

    public void updateSkin() {
    }
}
