package com.zaltatro.android.netmusic.bills.special.superior.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The header row of a playlist that leads to all the creator's works; the header binds its tap. */
public class AllCreationHeadView extends LinearLayout {

    public AllCreationHeadView(Context context) {
        super(context);
    }

    public AllCreationHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
