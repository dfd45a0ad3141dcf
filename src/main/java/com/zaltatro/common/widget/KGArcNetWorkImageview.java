package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view that shows a picture from the network (loaded into it by the page). */
public class KGArcNetWorkImageview extends ImageView {

    public KGArcNetWorkImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
