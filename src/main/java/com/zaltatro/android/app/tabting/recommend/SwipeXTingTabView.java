package com.zaltatro.android.app.tabting.recommend;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltatro.common.swipeTab.SwipeTabView;

/**
 * The listen tab's header tab strip: a SwipeTabView that the header marks as the one that
 * handles the AI tab itself.
 */
public class SwipeXTingTabView extends SwipeTabView {
    private boolean disposeAI;

    public SwipeXTingTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisposeAI(boolean disposeAI) {
        this.disposeAI = disposeAI;
    }
}
