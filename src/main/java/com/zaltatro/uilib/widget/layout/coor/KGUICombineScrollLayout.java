package com.zaltatro.uilib.widget.layout.coor;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Coordinator layout that combines a collapsing header (its AppBarLayout child) with a scrolling
 * list, and tells each listener handed in how far the header has collapsed.
 */
public class KGUICombineScrollLayout extends CoordinatorLayout {

    private final List<AppBarLayout.OnOffsetChangedListener> mHeaderOffsetListeners = new ArrayList<>();
    private AppBarLayout mHeader;

    public KGUICombineScrollLayout(Context context) {
        this(context, null);
    }

    public KGUICombineScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds the listener beside those handed in before: a page's own (its title bar) and its lists' (their pull
     * states) all hear the header.
     */
    public void setHeaderOffsetChangedListener(AppBarLayout.OnOffsetChangedListener listener, boolean keepPrevious) {
        if (listener == null) {
            return;
        }
        mHeaderOffsetListeners.add(listener);
        if (mHeader != null) {
            mHeader.addOnOffsetChangedListener(listener);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mHeader == null && child instanceof AppBarLayout) {
            mHeader = (AppBarLayout) child;
            for (AppBarLayout.OnOffsetChangedListener listener : mHeaderOffsetListeners) {
                mHeader.addOnOffsetChangedListener(listener);
            }
        }
    }
}
