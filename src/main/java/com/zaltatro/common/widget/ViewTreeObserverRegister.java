package com.zaltatro.common.widget;

public class ViewTreeObserverRegister {
    public ViewTreeObserverRegister() {
    }

    public void destroy() {
    }

    public void observe(Object view, Object listener) {
    }
}
