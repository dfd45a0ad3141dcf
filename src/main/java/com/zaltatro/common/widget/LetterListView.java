package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class LetterListView extends ListView {
    public LetterListView(Context context) {
        super(context);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void changeChosenLetter(String letter) {
    }

    public void setOnLetterChangeListener(Object listener) {
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
    }

    public void setPercent(int percent) {
    }

    public interface OnLetterChangeListener {

    }
}
