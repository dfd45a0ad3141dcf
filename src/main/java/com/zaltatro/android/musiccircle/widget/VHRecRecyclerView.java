package com.zaltatro.android.musiccircle.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A horizontal list inside a vertical one: while a drag is more sideways than up or down, the
 * list keeps it and its parents don't take it over.
 */
public class VHRecRecyclerView extends RecyclerView {
    private float downX;
    private float downY;

    public VHRecRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                boolean sideways = Math.abs(event.getX() - downX) >= Math.abs(event.getY() - downY);
                getParent().requestDisallowInterceptTouchEvent(sideways);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
