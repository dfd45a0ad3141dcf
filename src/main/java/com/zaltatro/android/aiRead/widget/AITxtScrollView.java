package com.zaltatro.android.aiRead.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The scrolling panel of an opus's text. */
public class AITxtScrollView extends ScrollView {
    public AITxtScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
