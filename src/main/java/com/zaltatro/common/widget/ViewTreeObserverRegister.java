package com.zaltatro.common.widget;

public class ViewTreeObserverRegister {
    public ViewTreeObserverRegister() {
    }

    public void destroy() {
    }

    public void observe(android.view.View view, Object listener) {
    }
}
