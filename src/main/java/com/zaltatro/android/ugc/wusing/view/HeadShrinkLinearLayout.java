package com.zaltatro.android.ugc.wusing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The row of a card's head: the user's name and the lines beside it. */
public class HeadShrinkLinearLayout extends LinearLayout {

    public HeadShrinkLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
