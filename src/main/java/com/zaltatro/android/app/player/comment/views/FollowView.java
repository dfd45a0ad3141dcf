package com.zaltatro.android.app.player.comment.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The follow button beside a dynamic's writer. */
public class FollowView extends TextView {

    public FollowView(Context context) {
        super(context);
    }

    public FollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /** In the title bar: the title bar's text colour (titleMode, on the default skin), else white over a skin. */
    public void setTitleMode(boolean titleMode) {
        setTextColor(titleMode ? getResources().getColor(com.zaltatro.android.child.R.color.title_bar_text) : 0xFFFFFFFF);
    }
}
