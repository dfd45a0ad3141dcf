package com.zaltatro.android.app.eq.widget;

import android.content.Context;
import android.widget.RadioButton;

/** A listening position in an AR room scene: its number, checked while it is the one chosen. */
public class PositionPointView extends RadioButton {
    private final int position;

    public PositionPointView(Context context, int position) {
        super(context);
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
