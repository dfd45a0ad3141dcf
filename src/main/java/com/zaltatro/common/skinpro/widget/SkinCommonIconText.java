package com.zaltatro.common.skinpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SkinCommonIconText extends TextView {
    public SkinCommonIconText(Context context) {
        super(context);
    }

    public SkinCommonIconText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCommonIconText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSkinColorType(Object p0) {
    }

    public void setmNormalColor(int p0) {
    }
}
