package com.zaltatro.android.app.additionalui;

import android.content.Context;
import android.widget.FrameLayout;

/** The layer over the main pages that holds the playing bar, its panel and the bottom tabs. */
public class AdditionalLayout extends FrameLayout {

    public AdditionalLayout(Context context) {
        super(context);
    }
}
