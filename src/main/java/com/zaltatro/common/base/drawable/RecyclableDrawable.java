package com.zaltatro.common.base.drawable;

public class RecyclableDrawable {
    public void recycle() {
    }

    public void setBounds(int p0, int p1, int p2, int p3) {
    }
}
