package com.zaltatro.common.widget.listview.extra;

public class LoadingLayoutProxy {
    public void setStyle(int style) {
    }
}
