package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class KGLoadFailureCommonViewBase extends FrameLayout {
    public KGLoadFailureCommonViewBase(Context context) {
        super(context);
    }

    public KGLoadFailureCommonViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGLoadFailureCommonViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showFailure(int p0, String p1) {
    }
}
