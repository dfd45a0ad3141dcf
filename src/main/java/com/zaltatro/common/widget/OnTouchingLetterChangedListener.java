package com.zaltatro.common.widget;

public class OnTouchingLetterChangedListener {
    public OnTouchingLetterChangedListener() {
    }

    public void onScrolledAndHandUp() {
    }

    public void onTouchingLetterChanged(String p0) {
    }
}
