package com.zaltatro.android.app.common.comment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The bottom bar of a music circle dynamic's row (its like, comment and share counts). */
public class MZBottomLayout extends LinearLayout {

    public MZBottomLayout(Context context) {
        super(context);
    }

    public MZBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
