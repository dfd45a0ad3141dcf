package com.zaltatro.android.app.player.rightpage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The player's right page, beside the pager: it holds the cards about the song in play. */
public class RightPageLayout extends FrameLayout {
    public RightPageLayout(Context context) {
        super(context);
    }

    public RightPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
