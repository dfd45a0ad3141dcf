/*
 * A base for recycler view delegates that answers the three touch hooks with false. A subclass
 * overrides only the hooks it needs, and the others keep returning false.
 */
package com.zaltatro.uilib.widget.recyclerview.delegate.base;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.zaltatro.uilib.widget.baseDelegate.AbsViewDelegate;

/** A recycler view delegate that consumes none of the view's touch events. */
public abstract class AbsRecyclerViewDelegate extends AbsViewDelegate<RecyclerView> implements IRecyclerViewDelegate {

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }
}
