package com.zaltatro.android.netmusic.discovery.flow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text of a flow item's card (its comment and like counts, icon beside). */
public class FunctionTextView extends TextView {

    public FunctionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The liked (or shared) state: the text shows selected. */
    public void setSelect(boolean select) {
        setSelected(select);
    }
}
