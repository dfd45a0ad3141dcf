package com.zaltatro.svplayer.listplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of a list item that holds the item's player view.
 */
public class PlayerFrameLayout extends FrameLayout implements IPlayerFrameLayout {

    public PlayerFrameLayout(Context context) {
        super(context);
    }

    public PlayerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
