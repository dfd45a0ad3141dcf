package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The slide header at the top of a pull list: it holds the page's header view over a background
 * and has a resting (default) height; pulling the list down stretches it, letting go restores it.
 */
public class KGSlideHeaderView extends FrameLayout {
    private int defaultHeight;

    public KGSlideHeaderView(Context context) {
        super(context);
    }

    public KGSlideHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGSlideHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getDefaultSlideHeaderViewHeight() {
        return defaultHeight;
    }

    public void setDefaultSlideHeaderViewHeight(int height) {
        defaultHeight = height;
        setSlideHeaderViewHeight(height);
    }

    public int getSlideHeaderViewHeight() {
        ViewGroup.LayoutParams params = getLayoutParams();
        return params != null && params.height >= 0 ? params.height : getHeight();
    }

    public void setSlideHeaderViewHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        setLayoutParams(params);
    }
}
