package com.zaltatro.common.widget.button;

public class StateFactory {
    public static AbsButtonState create(Object p0, int p1, int p2, int p3, boolean p4) { return null;
    }
}
