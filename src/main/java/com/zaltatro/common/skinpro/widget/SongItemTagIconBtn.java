package com.zaltatro.common.skinpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SongItemTagIconBtn extends ImageView {
    public SongItemTagIconBtn(Context context) {
        super(context);
    }

    public SongItemTagIconBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SongItemTagIconBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTagStyle(int p0, String p1, int p2, int p3, int p4, int p5, boolean p6, Object p7) {
    }

    public void updateSkin() {
    }
}
