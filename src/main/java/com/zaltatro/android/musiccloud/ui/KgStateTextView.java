package com.zaltatro.android.musiccloud.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The upload page's start/pause-all button: state 0 offers to start all, state 1 to pause all. */
public class KgStateTextView extends TextView {
    private int currentState;

    public KgStateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setState(0);
    }

    public void setState(int state) {
        currentState = state;
        setText(state == 1 ? "全部暂停" : "全部开始");
    }

    public int getCurrentState() {
        return currentState;
    }
}
