package com.zaltatro.android.common.widget.title;

import android.view.View;
import android.widget.TextView;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.DisplayUtils;

/** Fades a page's title bar and title in as its list scrolls through the range below its header. */
public class TitleScrollHelper {
    private int scrollRange = 1;
    private View titleBar;
    private TextView titleView;
    private float alpha;

    /** The status bar's height, which the title bar lies under on an immersive page. */
    public static int getStatusBarOffset() {
        return DisplayUtils.getStatusBarHeight(KGCommonApplication.getContext());
    }

    public void setScrollRange(int scrollRange) {
        this.scrollRange = Math.max(1, scrollRange);
    }

    public void setTitleBar(View titleBar) {
        this.titleBar = titleBar;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    /** The title's current opacity, 0 to 1. */
    public float getAlpha() {
        return alpha;
    }

    public void onScrollChanged(int scrolled) {
        alpha = Math.min(1f, Math.max(0f, scrolled / (float) scrollRange));
        if (titleBar != null && titleBar.getBackground() != null) {
            titleBar.getBackground().mutate().setAlpha((int) (alpha * 255));
        }
        if (titleView != null) {
            titleView.setAlpha(alpha);
        }
    }
}
