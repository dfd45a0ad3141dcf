package com.zaltatro.android.app.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The player card's front layer (layout bnf), over its blurred background. */
public class PlayerPercentRelativeLayout extends RelativeLayout {

    public PlayerPercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
