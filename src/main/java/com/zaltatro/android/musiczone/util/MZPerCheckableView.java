package com.zaltatro.android.musiczone.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/** A checkable switch of the share panel (share in full or in part). */
public class MZPerCheckableView extends CheckBox {

    public MZPerCheckableView(Context context) {
        super(context);
    }

    public MZPerCheckableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
