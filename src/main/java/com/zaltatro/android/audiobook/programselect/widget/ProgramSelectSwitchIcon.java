package com.zaltatro.android.audiobook.programselect.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The program select dialog's switch; its selected state is on. */
public class ProgramSelectSwitchIcon extends ImageView {

    public ProgramSelectSwitchIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
