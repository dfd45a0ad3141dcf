package com.zaltatro.common.widget;

/** Hears the letter bar: a letter touched, and the finger lifted after a scroll over the bar. */
public interface OnTouchingLetterChangedListener {

    void onTouchingLetterChanged(String letter);

    void onScrolledAndHandUp();
}
