package com.zaltatro.common.widget;

public class OnTouchingLetterChangedListener {
    public OnTouchingLetterChangedListener() {
    }

    public void onScrolledAndHandUp() {
    }

    public void onTouchingLetterChanged(String letter) {
    }

    public Object getContext() { return null;
    }

    public Object getSourcePath() { return null;
    }
}
