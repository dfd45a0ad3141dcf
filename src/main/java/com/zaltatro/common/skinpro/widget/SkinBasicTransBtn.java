package com.zaltatro.common.skinpro.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public class SkinBasicTransBtn extends Button {
    public SkinBasicTransBtn(Context context) {
        super(context);
    }

    public SkinBasicTransBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinBasicTransBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Object getDrawable() { return null;
    }

    public void setCanAlpha(boolean p0) {
    }

    public void setImageDrawable(Drawable p0) {
    }

    public void setImageResource(int p0) {
    }

    public void setScaleType(android.widget.ImageView.ScaleType p0) {
    }

    public void updateSkin() {
    }
}
