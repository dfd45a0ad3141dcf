package com.zaltatro.common.widget.percent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {
    public Object adBean;

    public Object avatarMode;

    public Object callBack;

    public Object listener;

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static class LayoutParams {
        public Object width;

        public LayoutParams(int a0, int a1) {
        }

        public void addRule(int p0) {
        }

        public com.zaltatro.common.widget.percent.PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() { return null;
        }
    }
}
