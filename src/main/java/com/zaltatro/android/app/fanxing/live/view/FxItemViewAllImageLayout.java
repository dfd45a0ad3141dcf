package com.zaltatro.android.app.fanxing.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A live room card's cover area: the cover with the marks laid over it. */
public class FxItemViewAllImageLayout extends FrameLayout {

    public FxItemViewAllImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
