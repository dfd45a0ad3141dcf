package com.zaltatro.android.app.minigame.rank;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.common.swipeTab.SwipeTabView;

/** The rank page's tab bar: its tabs' titles dark on the page's light background. */
public class RankTabView extends SwipeTabView {

    public RankTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateTabStyle() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(Color.BLACK);
            }
        }
    }
}
