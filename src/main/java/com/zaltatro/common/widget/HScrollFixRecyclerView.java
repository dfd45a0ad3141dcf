/*
 * A RecyclerView whose three constructors pass straight to RecyclerView; setDisallowIntercept
 * takes a flag without storing or forwarding it, so touch interception stays as RecyclerView
 * itself handles it.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class HScrollFixRecyclerView extends RecyclerView {
    public HScrollFixRecyclerView(Context context) {
        super(context);
    }

    public HScrollFixRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HScrollFixRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDisallowIntercept(boolean disallowIntercept) {
    }
}
