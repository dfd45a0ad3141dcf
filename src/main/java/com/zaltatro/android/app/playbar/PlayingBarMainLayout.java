/*
 * A FrameLayout that adds nothing of its own; layout inflation builds it through this two-argument
 * constructor.
 */
package com.zaltatro.android.app.playbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The playing bar's round album area. */
public class PlayingBarMainLayout extends FrameLayout {

    /**
     * The only constructor, so code must pass an AttributeSet (null works) to build it.
     */
    public PlayingBarMainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
