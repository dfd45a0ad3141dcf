package com.zaltatro.common.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class KGCommonButton extends Button {
    public KGCommonButton(Context context) {
        super(context);
    }

    public KGCommonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGCommonButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setButtonState(Object p0) {
    }

    public void setStyle(int p0) {
    }

    public void updateSkin() {
    }
}
