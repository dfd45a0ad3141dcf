package com.zaltatro.android.app.player.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The player page's pager of lyric and picture pages. */
public class PlayerViewPager extends ViewPager {
    public PlayerViewPager(Context context) {
        super(context);
    }

    public PlayerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
