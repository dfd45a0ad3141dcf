package com.zaltatro.android.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.type.SkinColorType;
import com.zaltatro.common.swipeTab.SwipeTabView;

/**
 * The horizontal scroller around a page's tab strip when the tabs are wider than the screen: it keeps
 * the selected tab in view as the pages swipe, and takes the skin's tab colour.
 */
public class SwipeTabViewScrollContainer extends HorizontalScrollView {

    public SwipeTabViewScrollContainer(Context context) {
        super(context);
    }

    public SwipeTabViewScrollContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scrolls so that the tab at the position, moved on by the swipe's offset (0..1) toward the next,
     * stands in the middle; smooth or at once.
     */
    public void scrollToTab(SwipeTabView tabView, int position, float offset, boolean smooth) {
        if (tabView == null) {
            return;
        }
        View tab = tabView.getTabItemView(position);
        if (tab == null) {
            return;
        }
        View next = tabView.getTabItemView(position + 1);
        float center = tab.getLeft() + tab.getWidth() / 2F;
        if (next != null) {
            center += (next.getLeft() + next.getWidth() / 2F - center) * offset;
        }
        int x = Math.max(0, (int) (center - getWidth() / 2F));
        if (smooth) {
            smoothScrollTo(x, 0);
        } else {
            scrollTo(x, 0);
        }
    }

    /** The tab strip's background follows the skin's tab colour. */
    public void updateSkin() {
        setBackgroundColor(SkinManager2.getInstance().getColor(SkinColorType.TAB));
    }
}
