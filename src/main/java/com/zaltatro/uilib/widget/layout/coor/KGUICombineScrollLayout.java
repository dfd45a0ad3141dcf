package com.zaltatro.uilib.widget.layout.coor;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * Coordinator layout that combines a collapsing header (its AppBarLayout child) with a scrolling
 * list, and tells one listener how far the header has collapsed.
 */
public class KGUICombineScrollLayout extends CoordinatorLayout {

    private AppBarLayout.OnOffsetChangedListener mHeaderOffsetListener;
    private AppBarLayout mHeader;

    public KGUICombineScrollLayout(Context context) {
        this(context, null);
    }

    public KGUICombineScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param keepPrevious false drops the listener set before, true leaves it on the header too
     */
    public void setHeaderOffsetChangedListener(AppBarLayout.OnOffsetChangedListener listener, boolean keepPrevious) {
        if (mHeader != null && mHeaderOffsetListener != null && !keepPrevious) {
            mHeader.removeOnOffsetChangedListener(mHeaderOffsetListener);
        }
        mHeaderOffsetListener = listener;
        if (mHeader != null && listener != null) {
            mHeader.addOnOffsetChangedListener(listener);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mHeader == null && child instanceof AppBarLayout) {
            mHeader = (AppBarLayout) child;
            if (mHeaderOffsetListener != null) {
                mHeader.addOnOffsetChangedListener(mHeaderOffsetListener);
            }
        }
    }
}
