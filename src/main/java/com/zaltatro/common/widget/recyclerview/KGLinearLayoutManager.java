package com.zaltatro.common.widget.recyclerview;

public class KGLinearLayoutManager {
    public KGLinearLayoutManager(Object a0) {
    }

    public KGLinearLayoutManager(Object a0, int a1, boolean a2) {
    }
}
