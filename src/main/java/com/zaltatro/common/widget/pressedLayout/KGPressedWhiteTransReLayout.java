package com.zaltatro.common.widget.pressedLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class KGPressedWhiteTransReLayout extends FrameLayout {
    public android.widget.RelativeLayout.LayoutParams imgCheckParams;

    public android.widget.RelativeLayout.LayoutParams mRightLayoutParams;

    public android.widget.RelativeLayout.LayoutParams secondNameParamas;

    public KGPressedWhiteTransReLayout(Context context) {
        super(context);
    }

    public KGPressedWhiteTransReLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGPressedWhiteTransReLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void updateSkin() {
    }
}
