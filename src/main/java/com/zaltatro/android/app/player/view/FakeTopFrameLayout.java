package com.zaltatro.android.app.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The room above the lyric that the player page's title bar covers; it holds nothing of its own. */
public class FakeTopFrameLayout extends FrameLayout {
    public FakeTopFrameLayout(Context context) {
        super(context);
    }

    public FakeTopFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
