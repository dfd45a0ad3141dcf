/*
 * A RecyclerView whose isScrollAble answers, for a pending move of dx and dy pixels, whether the
 * list can still scroll that way on either axis. The one- and two-argument constructors pass null
 * attributes and style 0 down to the three-argument one.
 */
package com.zaltatro.uilib.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.zaltatro.uilib.widget.recyclerview.scroll.IScrollableChild;

/** RecyclerView that tells its nested-scrolling parents whether it can still scroll by a delta. */
public class KGUIRecyclerBaseView extends RecyclerView implements IScrollableChild {

    public KGUIRecyclerBaseView(Context context) {
        this(context, null);
    }

    public KGUIRecyclerBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KGUIRecyclerBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isScrollAble(int dx, int dy) {
        // An axis with a zero delta is skipped, so isScrollAble(0, 0) is false. A nonzero delta is
        // passed as the direction to canScrollHorizontally or canScrollVertically, which test only
        // its sign.
        return (dx != 0 && canScrollHorizontally(dx)) || (dy != 0 && canScrollVertically(dy));
    }
}
